package com.didi.map.sdk.assistant.ninetysevenrzorsmud;

/**
 * 一个埋点接口
 */
@com.didichuxing.foundation.ninetysevenjgbgbqosh.ninetysevenyvykznwep.ninetysevenjgbgbqosh_2
public interface TrackerService {

    /**
     * 发送埋点
     *
     * @param event  埋点名称
     * @param params 埋点参数
     */
    void track(String event, String params);
}
