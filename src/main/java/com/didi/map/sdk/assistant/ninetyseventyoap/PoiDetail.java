/*
 * Describes a trip by its start, destination, pass-through points and title, each point given as
 * base POI info.
 */
package com.didi.map.sdk.assistant.ninetyseventyoap;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.List;

public interface PoiDetail {
    // 获取起点
    RpcPoiBaseInfo getStartPoi();
    // 获取目的地
    RpcPoiBaseInfo getEndPoi();
    // 获取途经点
    List<RpcPoiBaseInfo> getPassPois();
    // 获取标题
    String getTitle();
}
