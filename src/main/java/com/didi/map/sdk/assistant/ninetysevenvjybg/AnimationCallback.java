package com.didi.map.sdk.assistant.ninetysevenvjybg;

/**
 * 动画过程回调
 */
public class AnimationCallback {
    /**
     * 开始
     */
    public void onStart() {
    }

    /**
     * 结束
     */
    public void onEnd() {
    }

    /**
     * 过程回调
     * @param value 当前值
     */
    public void onProgress(int value) {
    }
}
