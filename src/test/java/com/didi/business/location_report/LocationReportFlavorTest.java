/*
 * Tests LocationReportFlavor's settings against Apollo toggles and their params. Each test sets
 * toggles, reads the settings through static imports and checks them. tearDown clears Apollo so
 * that no toggle leaks into the next test.
 */
package com.didi.business.location_report;

import static com.didi.business.location_report.LocationReportFlavor.*;
import static org.junit.Assert.*;

import com.didichuxing.apollo.sdk.Apollo;

import org.junit.After;
import org.junit.Test;

import java.util.Collections;

public class LocationReportFlavorTest {

    @After
    public void tearDown() {
        Apollo.clear();
    }

    @Test
    public void settingsFollowTogglesAndParams() {
        // With all four toggles on and their params set, the upload count and the location age
        // come from the params, the two flags turn true, and the biz type is the constant 10001.
        Apollo.setToggle("driver_upload_location_max_number", true, Collections.singletonMap("upload_max", 300));
        Apollo.setToggle("hhdriver_location_report_validate", true, Collections.singletonMap("loc_age_v2", 60));
        Apollo.setToggle("hhdriver_location_reporter_billing_no_phone", true, null);
        Apollo.setToggle("hhdriver_collect_filter_switch", true, null);

        assertEquals(300, getPointCountForEachUpload());
        assertEquals(60, getMaxLocAgeInSeconds());
        assertTrue(shouldAppendPhoneInBillInfo());
        assertTrue(isCollectStatusFilterEnable());
        assertEquals(Integer.valueOf(10001), getBizType());
    }

    @Test
    public void togglesOffGiveDefaults() {
        // Toggles that are off give the defaults even when a param is present: 500 points, no age
        // limit as Integer.MAX_VALUE, and both flags false.
        Apollo.setToggle("driver_upload_location_max_number", false, Collections.singletonMap("upload_max", 300));

        assertEquals(500, getPointCountForEachUpload());
        assertEquals(Integer.MAX_VALUE, getMaxLocAgeInSeconds());
        assertFalse(shouldAppendPhoneInBillInfo());
        assertFalse(isCollectStatusFilterEnable());
    }

    @Test
    public void togglesOnWithoutParamsFallBack() {
        // A toggle that is on without the expected key falls back: no params gives 500, and
        // loc_age in place of loc_age_v2 gives Integer.MAX_VALUE.
        Apollo.setToggle("driver_upload_location_max_number", true, null);
        Apollo.setToggle("hhdriver_location_report_validate", true, Collections.singletonMap("loc_age", 60));

        assertEquals(500, getPointCountForEachUpload());
        assertEquals(Integer.MAX_VALUE, getMaxLocAgeInSeconds());
    }
}
