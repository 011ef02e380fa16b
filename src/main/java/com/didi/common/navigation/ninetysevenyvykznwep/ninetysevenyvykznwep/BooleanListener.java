package com.didi.common.navigation.ninetysevenyvykznwep.ninetysevenyvykznwep;

/**
 * 接收Common的状态回调
 */
public interface BooleanListener {

    /**
     * 状态回调
     *
     * @param result
     *            状态值
     */
    void onBooleanChanged(boolean result);
}
