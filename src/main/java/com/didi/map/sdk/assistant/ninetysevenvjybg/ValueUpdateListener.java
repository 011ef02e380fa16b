/*
 * Forwards each animation frame's current value to AnimationCallback.onProgress.
 */
package com.didi.map.sdk.assistant.ninetysevenvjybg;

import android.animation.ValueAnimator;

/**
 * 更新监听
 */
final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final AnimationCallback callback;

    ValueUpdateListener(AnimationCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (callback != null) {
            // The Integer cast holds because AnimationHelper builds the animator with ofInt;
            // animating 0 to 100 reports values from 0 up to 100.
            callback.onProgress((Integer) animation.getAnimatedValue());
        }
    }
}
