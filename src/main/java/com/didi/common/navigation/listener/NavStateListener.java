package com.didi.common.navigation.listener;

/**
 * 导航状态监听
 */
public interface NavStateListener {

    /**
     * Values passed as stateType to onEvent. Only 1, 2 and 3 are declared.
     */
    int STATE_ONE = 1;

    int STATE_TWO = 2;

    int STATE_THREE = 3;

    /**
     * 导航状态的回调
     * 
     * @param stateType
     *            状态类型
     * @param stateMessage
     *            状态消息
     */
    void onEvent(int stateType, String stateMessage);
}
