/*
 * Exercises three tracking paths. OmegaEventTracker hands event data to the first listener
 * registered for an app id and also sends it as an analytics event. StatReporter posts only some
 * reports to a stats server whose base URL comes from the HttpHelper system property.
 * CrossPlatformTracker emits engine events named for Hummer. Helpers build BundleConfig values and
 * read back the newest sent event.
 */
package com.didi.mait.sdk.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.crossplatform.track.EngineTracker;
import com.didi.mait.sdk.Mait;
import com.didi.mait.sdk.bean.BundleConfig;
import com.didi.mait.sdk.http.HttpHelper;
import com.didi.mait.stats.StatServer;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MaitTrackingTest {

    @After
    public void tearDown() {
        // Clears the host property so no later test posts to this test's closed server.
        System.clearProperty(HttpHelper.HOST_URL_PROPERTY);
    }

    /**
     * Newest sent event. It throws if nothing was sent.
     */
    private static Event lastEvent() {
        List<Event> sent = Omega.sentEvents();
        return sent.get(sent.size() - 1);
    }

    /**
     * Builds a mandatory config with one module per id, versioned id + ".0". For example,
     * config("1", 3, 5) gives modules 3:3.0 and 5:5.0.
     */
    private static BundleConfig config(String version, long... moduleIds) {
        BundleConfig config = new BundleConfig();
        config.version = version;
        config.isMandatory = 1;
        config.modules = new ArrayList<>();
        for (long id : moduleIds) {
            BundleConfig.Module module = new BundleConfig.Module();
            module.id = id;
            module.version = id + ".0";
            config.modules.add(module);
        }
        return config;
    }

    @Test
    public void eventsReachTheFirstRegisteredListenerThenAnalytics() {
        List<Map<String, Object>> heard = new ArrayList<>();
        EventDispatcher.registerListener("app_omega", (name, data) -> heard.add(data));
        // This second listener throws if it is ever called, so the test proves only the first
        // listener registered for an app id is used.
        EventDispatcher.registerListener("app_omega", (name, data) -> { throw new AssertionError(name); });
        BundleConfig cur = config("2.0");

        // A null old config is recorded as the string "null", and the current config as its
        // toString().
        OmegaEventTracker.trackRemoteInstall("app_omega", "9.1", null, cur, 1, 0, 30L);
        Event event = lastEvent();
        assertEquals(OmegaEventTracker.REMOTE_INSTALL_EVENT, event.getName());
        assertEquals(heard.get(0), event.getAllAttrs());
        assertEquals("null", event.getAllAttrs().get(OmegaEventTracker.OLD_CONFIG_KEY));
        assertEquals(cur.toString(), event.getAllAttrs().get(OmegaEventTracker.CUR_CONFIG_KEY));
        // The mandatory attribute is the config's int 1 when a current config exists, and false
        // when it is null.
        assertEquals(1, event.getAllAttrs().get(OmegaEventTracker.IS_MANDATORY_KEY));

        OmegaEventTracker.trackRemoteInstall("app_omega", "9.1", null, null, 1, 0, 30L);
        assertEquals("null", lastEvent().getAllAttrs().get(OmegaEventTracker.CUR_CONFIG_KEY));
        assertEquals(false, lastEvent().getAllAttrs().get(OmegaEventTracker.IS_MANDATORY_KEY));

        // This trackLoad call reaches neither analytics nor the listener: the event count is
        // unchanged and heard holds only the two installs.
        int count = Omega.sentEvents().size();
        OmegaEventTracker.trackLoad("app_omega", "", false, true, 1L);
        assertEquals(count, Omega.sentEvents().size());
        assertEquals(2, heard.size());
    }

    @Test
    public void statReportsReachTheStatsServerOnlyWhenFlaggedAndNotSkipped() throws Exception {
        try (StatServer server = new StatServer()) {
            System.setProperty(HttpHelper.HOST_URL_PROPERTY, server.url());
            Mait.userAgent = "test-agent";
            BundleConfig old = config("1.0", 3);
            // Only the last report may reach the server. The first passes 0 in the argument after
            // the status. The next three pass 1 but carry statuses -100, -101 and -121.
            StatReporter.reportLocalInstall("app_stat", "9.1", old, null, 0, 0, 1);
            StatReporter.reportLocalInstall("app_stat", "9.1", old, null, -100, 1, 1);
            StatReporter.reportLocalInstall("app_stat", "9.1", old, null, -101, 1, 1);
            StatReporter.reportRemoteInstall("app_stat", "9.1", old, null, -121, 1, 1);
            StatReporter.reportRemoteInstall("app_stat", "9.1", old, null, -1, 1, 1);

            // Waits up to 10,000 ms for the first request.
            StatServer.Request request = server.poll(10_000);
            assertEquals("POST", request.method);
            assertEquals("/golden/stat", request.path);
            // The referer is the fixed HOST_URL, even though requests go to the local server.
            assertEquals(StatReporter.HOST_URL, request.headers.getFirst("referer"));
            JSONObject body = new JSONObject(request.body);
            assertEquals("mait_tracker", body.getString("pn"));
            assertEquals("test-agent", body.getString("ua"));
            assertEquals("android", body.getString("ot"));
            assertEquals("tech_mait_sdk_remote_install", body.getString("e"));
            JSONObject attrs = new JSONObject(body.getString("attrs"));
            assertEquals("1.0", attrs.getString("static_version"));
            // Module details come from the old config: id 3 at version 3.0 gives "3:3.0".
            assertEquals("3:3.0", attrs.getString("modules"));
            assertEquals(-1, attrs.getInt("status"));
        }
    }

    @Test
    public void modulesToStringJoinsIdAndVersion() {
        // Modules are joined as id:version with commas. Both an empty module list and a null
        // config give "".
        assertEquals("3:3.0,5:5.0", StatReporter.modulesToString(config("1", 3, 5)));
        assertEquals("", StatReporter.modulesToString(config("1")));
        assertEquals("", StatReporter.modulesToString(null));
    }

    @Test
    public void crossPlatformTrackingNamesTheHummerEngine() {
        // A failed update records success false, the error code as the string "-1", and the
        // duration as the Long 12.
        CrossPlatformTracker.trackUpdateConfig("app_cp", "0.9", false, -1, 12L);
        Map<String, Object> attrs = lastEvent().getAllAttrs();
        assertEquals(EngineTracker.EVENT_NAME, lastEvent().getName());
        assertEquals(Arrays.asList("Hummer", "app_cp", "0.9", "UPDATE_CONFIG", false, "-1", 12L),
                Arrays.asList(attrs.get("engine_name"), attrs.get("app_id"), attrs.get("engine_version"),
                        attrs.get("name"), attrs.get("success"), attrs.get("error_code"), attrs.get("duration")));
        // Item tracking also records the item's url.
        CrossPlatformTracker.trackItem("app_cp", "0.9", "bundle", "bundle/b.zip", true, 0, 5L);
        assertEquals("bundle/b.zip", lastEvent().getAllAttrs().get("url"));
        assertTrue((Boolean) lastEvent().getAllAttrs().get("success"));
    }
}
