/*
 * Tests four assistant helpers. An EventBus built with the generated subscriber index must deliver
 * an ActionEvent's result and a RestartEvent to the AssistantEventSubscriber callbacks.
 * TrackerManager must forward track calls to the last TrackerService registered.
 * NavFunctions.isValidFunction is checked against accepted and rejected names.
 * AnimationHelper.animateInt must report start, rising progress and end while the paused main
 * looper is advanced.
 */
package com.didi.map.sdk.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.map.sdk.assistant.event.ActionEvent;
import com.didi.map.sdk.assistant.event.EventSubscriberIndex;
import com.didi.map.sdk.assistant.event.RestartEvent;
import com.didi.map.sdk.assistant.function.NavFunctions;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ninetysevenrzorsmud.TrackerManager;
import com.didi.map.sdk.assistant.ninetysevenrzorsmud.TrackerService;
import com.didi.map.sdk.assistant.ninetysevenvjybg.AnimationCallback;
import com.didi.map.sdk.assistant.ninetysevenvjybg.AnimationHelper;
import com.didichuxing.foundation.spi.ServiceProvider;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AssistantTest {

    @After
    public void tearDown() {
        // Registrations are static, so they are cleared after each test.
        ServiceProvider.clear();
    }

    @Test
    public void indexedBusDeliversActionResultAndRestart() {
        List<ActionResult> results = new ArrayList<>();
        // A one-slot array lets the lambda increment the count.
        int[] restarts = {0};
        // The bus is built from the generated index, so delivery depends on the index listing the
        // subscriber's methods.
        EventBus bus = EventBus.builder().addIndex(new EventSubscriberIndex()).build();
        bus.register(new AssistantEventSubscriber(results::add, () -> restarts[0]++));

        ActionResult result = new ActionResult();
        // The ActionEvent is posted with STATE_TWO, and its result must reach the callback as the
        // same instance, exactly once.
        bus.post(new ActionEvent(result, ActionEvent.STATE_TWO));
        bus.post(new RestartEvent());

        assertEquals(Collections.singletonList(result), results);
        assertEquals(1, restarts[0]);
    }

    @Test
    public void trackReachesTheLastLoadedService() {
        List<String> first = new ArrayList<>();
        List<String> last = new ArrayList<>();
        // Both services are registered without a name. Only the later one may receive the call,
        // which gets the event name joined directly to the params string.
        ServiceProvider.register(TrackerService.class, null, (event, params) -> first.add(event + params));
        ServiceProvider.register(TrackerService.class, null, (event, params) -> last.add(event + params));

        TrackerManager.getInstance().track("voice_sw", "{\"page\":1}");

        assertEquals(Collections.emptyList(), first);
        assertEquals(Collections.singletonList("voice_sw{\"page\":1}"), last);
    }

    @Test
    public void validFunctions() {
        for (String function : Arrays.asList(NavFunctions.NaviFunctions.FUNC_START, NavFunctions.NaviFunctions.MODE_SWITCH,
                NavFunctions.NaviFunctions.POI_START, NavFunctions.SuggestionFunctions.REC_FUNC_START,
                NavFunctions.SystemFunctions.SHUTDOWN)) {
            assertTrue(function, NavFunctions.isValidFunction(function));
        }
        // Besides unknown names, the IGNORE and EXCEPTION system functions are rejected.
        for (String function : Arrays.asList(NavFunctions.SystemFunctions.IGNORE, NavFunctions.SystemFunctions.EXCEPTION, "unknown")) {
            assertFalse(function, NavFunctions.isValidFunction(function));
        }
    }

    @Test
    public void animateIntReportsStartProgressAndEndOnMainLooper() {
        List<Object> seen = new ArrayList<>();
        AnimationHelper.animateInt(10, 40, new AnimationCallback() {
            @Override
            public void onStart() {
                seen.add("start");
            }

            @Override
            public void onProgress(int value) {
                seen.add(value);
            }

            @Override
            public void onEnd() {
                seen.add("end");
            }
        });
        // Advances the paused main looper by 400 ms so the animation runs to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        assertEquals("start", seen.get(0));
        // Progress starts at 10, ends at 40 and never decreases in between.
        assertEquals(10, seen.get(1));
        assertEquals(40, seen.get(seen.size() - 2));
        assertEquals("end", seen.get(seen.size() - 1));
        for (int i = 2; i < seen.size() - 1; i++) {
            assertTrue((Integer) seen.get(i - 1) <= (Integer) seen.get(i));
        }
    }
}
