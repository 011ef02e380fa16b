/*
 * Covers several poibase pieces: MapPerfTracker's one analytics event per cycle, PoiLogger's file
 * format and main-looper sink, ProductCategory matching, and ApiRequest's proxied RPC callbacks.
 * The logging toggle is set once in @BeforeClass, ahead of any test touching PoiLogger. Each test
 * starts with the tracker and sent events cleared. Each ends by resetting the log sink, toggles,
 * LogConfig.debug and the product category, all static fields that would otherwise carry into
 * later tests.
 */
package com.sdk.poibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;
import com.sdk.poibase.model.HttpListener;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.dropoff.DropOffPointInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class PoiBaseTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void enableLogBeforePoiLoggerLoads() {
        Apollo.setToggle("poibase_log_enable_switch", true, null);
    }

    @Before
    public void setUp() {
        MapPerfTracker.getInstance().clear();
        Omega.sentEvents().clear();
    }

    @After
    public void tearDown() {
        PoiLogger.setLogSink(null);
        Apollo.clear();
        LogConfig.debug = false;
        ProductCategory.getInstance().category = ProductCategory.defaultCategory;
    }

    @Test
    public void annotationUpdateSendsOneEventPerCycleWithFills() {
        // A connected Wi-Fi network whose type name is set by reflection to WIFI, so the event's
        // net_type has a known value.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
        MapPerfTracker tracker = MapPerfTracker.getInstance();
        tracker.recordMapCreate();
        // Of two pin requests and two annotation updates, the event keeps the first of each: 77 at
        // longitude 116.3, and 99. Only one event is sent, so the later calls in the same cycle
        // add nothing.
        tracker.recordPinRequest(116.3, 39.9, 77L);
        tracker.recordPinRequest(1, 2, 88L);
        tracker.recordAnnotationUpdate(116.4, 40.0, 99L);
        tracker.recordAnnotationUpdate(3, 4, 100L);

        assertEquals(1, Omega.sentEvents().size());
        Event event = Omega.sentEvents().get(0);
        assertEquals("map_element_show_time", event.getName());
        assertEquals(77L, event.getAllAttrs().get(MapPerfTracker.PIN_REQUEST_TIME));
        assertEquals(116.3, event.getAllAttrs().get(MapPerfTracker.PIN_REQUEST_LNG));
        assertEquals(99L, event.getAllAttrs().get(MapPerfTracker.ANNOTATION_UPDATE_TIME));
        // Map create time is a Long. Stages never recorded, map show and first location error, are
        // filled with the Integer −1, which is what assertEquals compares against.
        assertTrue(event.getAllAttrs().get(MapPerfTracker.MAP_CREATE_TIME) instanceof Long);
        assertEquals(-1, event.getAllAttrs().get(MapPerfTracker.MAP_SHOW_TIME));
        assertEquals(-1, event.getAllAttrs().get(MapPerfTracker.LOC_FIRST_ERR_TIME));
        assertEquals("WIFI", event.getAllAttrs().get("net_type"));

        // clear() starts a new cycle, so a lone annotation update sends a second event with its
        // own time 100.
        tracker.clear();
        tracker.recordAnnotationUpdate(3, 4, 100L);
        assertEquals(2, Omega.sentEvents().size());
        assertEquals(100L, Omega.sentEvents().get(1).getAllAttrs().get(MapPerfTracker.ANNOTATION_UPDATE_TIME));
    }

    @Test
    public void levelsGoToTheLogFile() throws IOException {
        // Each level writes its letter, a slash, the tag, a colon and the message. A throwable
        // adds its toString on the next line. Only the first seven lines are compared, so anything
        // after them goes unchecked.
        File file = folder.newFile("poi.log");
        PoiLogger.setLogFile(file);
        PoiLogger.logInfo("Poi", "i");
        PoiLogger.logDebug("Poi", "d");
        PoiLogger.logWarn("Poi", "w");
        PoiLogger.logError("Poi", "e");
        PoiLogger.logVerbose("Poi", "v");
        PoiLogger.logInfo("Poi", "x", new IOException("boom"));

        List<String> lines = Files.readAllLines(file.toPath());
        assertEquals(Arrays.asList("I/Poi: i", "D/Poi: d", "W/Poi: w", "E/Poi: e", "V/Poi: v", "I/Poi: x",
                "java.io.IOException: boom"), lines.subList(0, 7));
    }

    @Test
    public void postReachesSinkOnMainLooperOnlyInDebug() {
        List<CharSequence> sink = new ArrayList<>();
        PoiLogger.setLogSink(sink::add);
        // The true flag routes the line to the sink. With LogConfig.debug false nothing arrives,
        // even after idling.
        PoiLogger.logWarn("Poi", "quiet", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, sink.size());

        LogConfig.debug = true;
        long before;
        long after;
        // With debug on, the line is posted to the main looper, so the sink stays empty until
        // idle(). The loop repeats until before and after fall in the same second, so millis can
        // be bounded. For example, before ending in 5120 ms and after in 5123 ms give 120 ≤ millis
        // ≤ 123. A call across a second boundary would wrap and fail the check.
        do {
            sink.clear();
            before = new Date().getTime();
            PoiLogger.logWarn("Poi", "loud", true);
            after = new Date().getTime();
            assertEquals(0, sink.size());
            shadowOf(Looper.getMainLooper()).idle();
        } while (before / 1000 != after / 1000);

        assertEquals(1, sink.size());
        // The sink line is #, then hours:minutes:seconds.millis, the tag in brackets, and the
        // message ending in a newline.
        Matcher matcher = Pattern.compile("#\\d\\d:\\d\\d:\\d\\d\\.(\\d{3}) \\[Poi] loud\n").matcher(sink.get(0));
        assertTrue(sink.get(0).toString(), matcher.matches());
        int millis = Integer.parseInt(matcher.group(1));
        assertTrue(millis >= before % 1000 && millis <= after % 1000);
    }

    @Test
    public void productCategoryMatches() {
        // With the default category, "", default and all all fail to match. With allCategory,
        // null, default and all match, while other values such as x do not.
        ProductCategory category = ProductCategory.getInstance();
        assertFalse(category.matches(""));
        assertFalse(category.matches("default"));
        assertFalse(category.matches("all"));

        category.category = ProductCategory.allCategory;
        assertTrue(category.matches(null));
        assertTrue(category.matches("default"));
        assertTrue(category.matches("all"));
        assertFalse(category.matches("x"));
    }

    /**
     * An RpcService whose last parameter is the callback the fake implementation drives.
     */
    interface PoiApi extends RpcService {
        String fetch(String query, RpcService.Callback callback);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void callbacksHandProxiedResultsToTheirListener() {
        List<Object> got = new ArrayList<>();
        HttpListener<Object> listener = new HttpListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                got.add(result);
            }

            @Override
            public void onFail(IOException e) {
                got.add(e);
            }
        };
        HttpResultBase result = new HttpResultBase();
        DropOffPointInfo points = new DropOffPointInfo();
        IOException failure = new IOException("down");
        ApiRequest request = new ApiRequest();
        // The lambda plays the remote side. For fail it calls onFailure, for drop it answers with
        // the DropOffPointInfo, and otherwise it answers with the HttpResultBase. Each call
        // returns its query, so the proxy's return value can be checked.
        PoiApi api = request.proxy(PoiApi.class, (query, callback) -> {
            if (query.equals("fail")) {
                callback.onFailure(failure);
            } else {
                callback.onSuccess(query.equals("drop") ? points : result);
            }
            return query;
        });

        assertEquals("poi", api.fetch("poi", request.callback(listener)));
        api.fetch("drop", request.dropOffCallback(listener));
        api.fetch("fail", request.callback(listener));
        api.fetch("fail", request.dropOffCallback(listener));
        // Both callback factories accept a null listener; these calls add nothing to got and must
        // not throw.
        api.fetch("poi", request.callback(null));
        api.fetch("fail", request.dropOffCallback(null));
        // onSuccess on a ResultCallback reaches onResult with the same value, which is why r ends
        // the list.
        new ResultCallback<String>() {
            @Override
            public void onResult(String obj) {
                got.add(obj);
            }

            @Override
            public void onError(IOException e) {
                got.add(e);
            }
        }.onSuccess("r");

        assertEquals(Arrays.asList(result, points, failure, failure, "r"), got);
    }
}
