/*
 * Tests MapVendorResolver: the vendor it gives for a requested vendor and an app's package name,
 * how two packages follow Apollo toggles, and the settings it reads from toggles. tearDown clears
 * Apollo so each test starts with every toggle off.
 */
package com.didi.common.vendor;

import static com.didi.common.map.MapVendor.*;
import static com.didi.common.vendor.MapVendorResolver.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.ContextWrapper;

import com.didichuxing.apollo.sdk.Apollo;

import org.junit.After;
import org.junit.Test;

import java.util.Collections;

public class MapVendorResolverTest {

    @After
    public void tearDown() {
        Apollo.clear();
    }

    /** A context whose application has the given package name. */
    private static Context app(final String packageName) {
        // A ContextWrapper over null whose getApplicationContext returns the wrapper itself, so
        // only the given package name reaches the resolver; any other context method would fail on
        // the null base.
        return new ContextWrapper(null) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public String getPackageName() {
                return packageName;
            }
        };
    }

    @Test
    public void resolvesVendorByPackageName() {
        // The package decides the result. The same rider package keeps one requested vendor but
        // maps another, a third package changes its request too, this app's own package keeps its
        // request, and a null context returns the request unchanged.
        assertEquals(GOOGLE, resolveVendor(GOOGLE, app("com.huaxiaozhu.rider")));
        assertEquals(DIDI, resolveVendor(TENCENT, app("com.huaxiaozhu.rider")));
        assertEquals(GOOGLE, resolveVendor(DIDI, app("com.x.didiglobal.y")));
        assertEquals(TENCENT, resolveVendor(TENCENT, app("com.peltelin.driver")));
        assertEquals(DMAP_ONLY, resolveVendor(DMAP_ONLY, null));
    }

    @Test
    public void toggleGatedPackagesFollowTheirToggle() {
        // With the toggles off, the driver package is mapped away from the requested vendor and
        // the provider package keeps it; once both toggles are on, each result changes.
        assertEquals(DIDI, resolveVendor(GOOGLE, app("com.huaxiaozhu.driver")));
        assertEquals(GOOGLE, resolveVendor(GOOGLE, app("com.didichuxing.provider")));

        Apollo.setToggle("didimap_android_new_map_type_toggle", true, null);
        Apollo.setToggle("sofa_driver_didi_map", true, null);
        assertEquals(TENCENT, resolveVendor(GOOGLE, app("com.huaxiaozhu.driver")));
        assertEquals(DIDI, resolveVendor(GOOGLE, app("com.didichuxing.provider")));
    }

    @Test
    public void settingsFollowTheirTogglesAndDefaults() {
        // Without toggles the defaults hold: the map-type toggle is off, the navi feature is
        // empty, and the tile setting is on for the rider package but off for the driver one.
        assertFalse(isMapTypeToggleOn());
        assertEquals("", getNaviFeature());
        assertTrue(isHawaiiGoogleTileEnabled(app("com.huaxiaozhu.rider")));
        assertFalse(isHawaiiGoogleTileEnabled(app("com.huaxiaozhu.driver")));

        // Turning the tile toggle off disables it for the rider package, and a navi toggle that is
        // on but has no params still gives an empty feature.
        Apollo.setToggle("didimap_android_map_type_toggle", true, null);
        Apollo.setToggle("didimap_android_hwi_navi_feature_toggle", true, null);
        Apollo.setToggle("hawaii_show_google_tile_toggle", false, null);
        assertTrue(isMapTypeToggleOn());
        assertEquals("", getNaviFeature());
        assertFalse(isHawaiiGoogleTileEnabled(app("com.huaxiaozhu.rider")));

        // A NAVI_FEATURE param is read through, so the feature becomes lane.
        Apollo.setToggle("didimap_android_hwi_navi_feature_toggle", true, Collections.singletonMap("NAVI_FEATURE", "lane"));
        assertEquals("lane", getNaviFeature());
    }
}
