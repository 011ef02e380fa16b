package com.didi.common.navigation.ninetysevenyvykznwep.ninetysevenyvykznwep;

/**
 * 处理Common的进度回调
 */
public interface ProgressListener {

    /**
     * 返回进度百分比数据
     *
     * @param progress
     *            进度百分比
     */
    void onProgress(float progress);
}
