/*
 * Exercises ActivityLauncher.with for both a FragmentActivity and a plain Activity. start launches
 * the given class for a result, and the answer delivered through Robolectric's shadow reaches the
 * ResultCallback, which records only the result code. For a FragmentActivity, the launcher keeps a
 * RouterFragmentCompat tagged "ActivityLauncher" in the support fragment manager.
 */
package com.kf.universal.base.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityLauncherTest {
    /**
     * JUnit creates a new instance per test, so this list starts empty in each test.
     */
    private final List<Integer> results = new ArrayList<>();
    private final ActivityLauncher.ResultCallback callback = (resultCode, data) -> results.add(resultCode);

    private void launchAndAnswer(Activity activity, ActivityLauncher launcher) {
        launcher.start(Activity.class, callback);
        // The started intent must target the class passed to start. receiveResult then answers
        // that same intent with code 42, which the shadow routes back to the request that launched
        // it.
        Intent started = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        shadowOf(activity).receiveResult(started, 42, null);
    }

    @Test
    public void fragmentActivityResultReachesTheCallbackOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        launchAndAnswer(activity, ActivityLauncher.with(activity));
        // Exactly one entry shows the callback ran once for the single answer.
        assertEquals(List.of(42), results);

        RouterFragmentCompat fragment = (RouterFragmentCompat) activity.getSupportFragmentManager()
                .findFragmentByTag("ActivityLauncher");
        // A second launcher shares the one fragment; an unknown or repeated code is ignored.
        ActivityLauncher.with(activity);
        assertSame(fragment, activity.getSupportFragmentManager().getFragments().get(0));
        fragment.onActivityResult(12345, 1, null);
        assertEquals(List.of(42), results);
    }

    @Test
    public void platformActivityResultReachesTheCallback() {
        // The plain Activity has no support fragment manager, yet the same code 42 still reaches
        // the callback.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        launchAndAnswer(activity, ActivityLauncher.with(activity));
        assertEquals(List.of(42), results);
    }
}
