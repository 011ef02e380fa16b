/*
 * Runs a 300 ms integer ValueAnimator from one value to another. It relays the start, the end and
 * each intermediate value to one AnimationCallback, which may be null.
 */
package com.didi.map.sdk.assistant.ninetysevenvjybg;

import android.animation.ValueAnimator;

/**
 * 只做 int 属性变换
 */
public class AnimationHelper {

    private static final int DURATION_MS = 300;

    public static void animateInt(int from, int to, AnimationCallback callback) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(new ValueUpdateListener(callback));
        animator.addListener(new AnimationListener(callback));
        animator.start();
    }

}
