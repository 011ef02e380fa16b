/*
 * Drives SceneManager and SceneLauncher against the in-process SceneServer fake and the
 * ServiceProvider registry. setUp gives "face" and "pwd" server configs and component
 * implementations. Each implementation records the Bundle it is handed and answers code 0 with
 * {"by": name}. Each test sets a scene or fault on the server and starts a run, then checks the
 * single listener callback, the recorded bundles, the server call counters and the sent analytics
 * events. All of this state is static or per instance, so tearDown clears the registries, and
 * callers clear results between runs.
 */
package com.didi.greatwall.frame.ninetysevenyvykznwep;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.didi.greatwall.frame.component.interceptor.BundleInterceptor;
import com.didi.greatwall.protocol.Component;
import com.didi.greatwall.server.SceneServer;
import com.didichuxing.foundation.spi.ServiceProvider;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SceneTest {
    /**
     * Request paths that SceneServer.calls counts and that failNext makes fail.
     */
    private static final String START = "/scene/start", INIT = "/component/init";
    /**
     * One entry per listener callback, stored as {code, data}.
     */
    private final List<Object[]> results = new ArrayList<>();
    /**
     * Bundles in the order the components were invoked, so index 0 belongs to the first component
     * in the scene.
     */
    private final List<Bundle> created = new ArrayList<>();

    @Before
    public void setUp() {
        // Code 100000 makes this component's init succeed. The params map holds one value each of
        // String, int, double, boolean and string list, so the launcher test can check how each
        // type lands in the Bundle.
        SceneServer.putComponent("face", 100000, Map.of("title", List.of("Look up")),
                Map.of("level", "2", "digits", 6, "ratio", 1.5, "on", true, "tags", List.of("a")));
        SceneServer.putComponent("pwd", 100000, Collections.emptyMap(), Collections.emptyMap());
        component("face");
        component("pwd");
        // The interceptor is registered for "face" only, so only the first bundle carries the
        // flag.
        ServiceProvider.register(BundleInterceptor.class, "face", b -> { b.putBoolean("intercepted", true); return b; });
        // Cleared so the event assertions see only this test's events.
        Omega.sentEvents().clear();
    }

    @After
    public void tearDown() {
        SceneServer.clear();
        ServiceProvider.clear();
    }

    private void component(String name) {
        // The fake answers synchronously, so run() can check for exactly one result right after
        // start returns.
        ServiceProvider.register(Component.class, name, (context, bundle, listener) -> {
            created.add(bundle);
            listener.onResult(0, new JSONObject(Map.of("by", name)));
        });
    }

    /**
     * Requires exactly one callback in total, so a second run in the same test needs
     * results.clear() first.
     */
    private Object[] run(String sceneId) {
        Bundle bundle = new Bundle();
        bundle.putString("sceneId", sceneId);
        new SceneManager().start(RuntimeEnvironment.getApplication(), bundle, (code, data) -> results.add(new Object[]{code, data}));
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void runsComponentsInOrderAndMergesResults() throws Exception {
        // Code 100001 makes the scene run its components. Each component's JSON answer is merged
        // under its own name.
        SceneServer.putScene("s", 100001, "face", "pwd");
        Object[] result = run("s");
        assertEquals(0, result[0]);
        assertEquals("{\"face\":{\"by\":\"face\"},\"pwd\":{\"by\":\"pwd\"}}", result[1].toString());
        // A component's server params arrive nested under "key" plus its name, here "keyface".
        Bundle face = created.get(0).getBundle("keyface");
        assertEquals(List.of("Look up"), face.getStringArrayList("title"));
        assertEquals("2", face.getString("level"));
        assertEquals(true, created.get(0).getBoolean("intercepted"));
        assertEquals(false, created.get(1).getBoolean("intercepted"));
        // Expected order: two events with code 100000, one with cmd CITGRP and no code, and the
        // scene's 100001 last. Reordering the tracking calls breaks this.
        List<Object> codes = new ArrayList<>();
        for (Event e : Omega.sentEvents()) codes.add(e.getAllAttrs().get("cmd") + ":" + e.getAllAttrs().get("code"));
        assertEquals(Arrays.asList("null:100000", "null:100000", "CITGRP:null", "null:100001"), codes);
    }

    @Test
    public void startAnswersFinishOrFailWithCodeAndMsg() {
        // A scene with code 100000 finishes at once with (0, null) and never requests component
        // init.
        SceneServer.putScene("done", 100000, "face");
        assertArrayEquals(new Object[]{0, null}, run("done"));
        assertEquals(0, SceneServer.calls(INIT));
        results.clear();
        // An unknown scene answers with code 100004 and "not found", wrapped under "result".
        assertEquals("{\"result\":{\"code\":100004,\"msg\":\"not found\"}}", run("missing")[1].toString());
        results.clear();
        // A failed start ends in (4, null) even with status 200.
        SceneServer.failNext(START, 200);
        assertArrayEquals(new Object[]{4, null}, run("done"));
    }

    @Test
    public void startRetriesAtMostTwice() {
        // Code 100002 is retried: one call plus two retries gives 3 start calls, then code 4.
        SceneServer.putScene("s", 100002, "face");
        assertEquals(4, run("s")[0]);
        assertEquals(3, SceneServer.calls(START));
        results.clear();
        SceneServer.putScene("s", 100001, "face");
        // Two queued failures and a third success raise the counter from 3 to 6 and end with code
        // 0.
        SceneServer.failNext(START, 500, 503);
        assertEquals(0, run("s")[0]);
        assertEquals(6, SceneServer.calls(START));
        results.clear();
        // This single -1 failure already ends in (4, null), unlike the 500 and 503 pair above.
        SceneServer.failNext(START, -1);
        assertArrayEquals(new Object[]{4, null}, run("s"));
    }

    @Test
    public void componentFailuresReachListener() throws Exception {
        SceneServer.putScene("s", 100001, "face", "pwd");
        // Overriding "pwd" to 100005 makes the second init fail, and its code and "failed" message
        // reach the listener.
        SceneServer.putComponent("pwd", 100005, Collections.emptyMap(), Collections.emptyMap());
        Object[] result = run("s");
        assertEquals(4, result[0]);
        assertEquals(100005, ((JSONObject) result[1]).getInt("code"));
        assertEquals("failed", ((JSONObject) result[1]).getString("msg"));
        // Transport failures -1, 503 and 200 on init all give code 4 with one shared message,
        // which differs from the server-side "failed".
        for (int transport : new int[]{-1, 503, 200}) {
            results.clear();
            SceneServer.failNext(INIT, transport);
            result = run("s");
            assertEquals(4, result[0]);
            assertEquals("执行过程中，发生网络请求错误", ((JSONObject) result[1]).getString("msg"));
        }
        results.clear();
        SceneServer.putScene("s", 100001, "fails");
        // A component answering code 3 with null data passes that code through as the scene
        // result.
        ServiceProvider.register(Component.class, "fails", (c, b, l) -> l.onResult(3, null));
        SceneServer.putComponent("fails", 100000, Collections.emptyMap(), Collections.emptyMap());
        assertEquals(3, run("s")[0]);
    }

    /**
     * Runs a single component by name with an empty bundle. It reads only the first result, so
     * tests clear results between launches.
     */
    private Object[] launch() {
        new SceneLauncher().launch(RuntimeEnvironment.getApplication(), new Bundle(), "face", (code, data) -> results.add(new Object[]{code, data}));
        return results.get(0);
    }

    @Test
    public void launchesHeadComponentWithRetries() throws Exception {
        // Two failures and then a success take 3 init calls.
        SceneServer.failNext(INIT, -1, 500);
        assertEquals("{\"by\":\"face\"}", launch()[1].toString());
        assertEquals(3, SceneServer.calls(INIT));
        assertEquals(true, created.get(0).getBoolean("intercepted"));
        Bundle params = created.get(0).getBundle("keyface");
        assertEquals("2", params.getString("level"));
        assertEquals(6, params.getInt("digits"));
        // The double is read back through getSerializable, so 1.5 compares as a boxed Double.
        assertEquals(1.5, params.getSerializable("ratio"));
        assertEquals(true, params.getBoolean("on"));
        assertEquals(List.of("a"), params.getStringArrayList("tags"));
        results.clear();
        // Three -1 failures use up all attempts: the counter goes from 3 to 6 and the error
        // message comes back.
        SceneServer.failNext(INIT, -1, -1, -1);
        assertEquals("执行过程中，发生网络请求错误", ((JSONObject) launch()[1]).getString("msg"));
        assertEquals(6, SceneServer.calls(INIT));
        results.clear();
        // A 404 is not retried and creates no component: created stays at 1 and the counter at 7.
        SceneServer.failNext(INIT, 404);
        assertEquals("其他错误", ((JSONObject) launch()[1]).getString("msg"));
        assertEquals(1, created.size());
        results.clear();
        // A server failure code gives the same message as the 404, again with one call, bringing
        // the counter to 8.
        SceneServer.putComponent("face", 100005, Collections.emptyMap(), Collections.emptyMap());
        assertEquals("其他错误", ((JSONObject) launch()[1]).getString("msg"));
        assertEquals(8, SceneServer.calls(INIT));
    }
}
