/*
 * Turns Animator lifecycle events into AnimationCallback calls. Start and end are forwarded;
 * cancel and repeat are ignored.
 */
package com.didi.map.sdk.assistant.ninetysevenvjybg;

import android.animation.Animator;

/**
 * 动画状态监听
 */
final class AnimationListener implements Animator.AnimatorListener {

    final AnimationCallback callback;

    AnimationListener(AnimationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // A null callback is allowed, and the event is then dropped.
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (callback != null) {
            callback.onEnd();
        }
    }

    /**
     * Nothing is forwarded here, but Android still calls onAnimationEnd after a cancel, so onEnd
     * still fires.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
