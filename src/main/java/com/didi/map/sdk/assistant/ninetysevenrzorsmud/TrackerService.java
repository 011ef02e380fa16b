package com.didi.map.sdk.assistant.ninetysevenrzorsmud;

import com.didichuxing.foundation.spi.annotation.ServiceInterface;

/**
 * 一个埋点接口
 */
@ServiceInterface
public interface TrackerService {

    /**
     * 发送埋点
     *
     * @param event  埋点名称
     * @param params 埋点参数
     */
    void track(String event, String params);
}
