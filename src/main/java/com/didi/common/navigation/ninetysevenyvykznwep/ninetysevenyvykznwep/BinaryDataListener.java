package com.didi.common.navigation.ninetysevenyvykznwep.ninetysevenyvykznwep;

/**
 * 接收Common的二进制数据处理回调
 */
public interface BinaryDataListener {

    /**
     * 有二进制数据回传
     *
     * @param dataType
     *            数据类型
     * @param buffer
     *            需要处理的数据信息
     * @return 处理结果
     */
    boolean onBinaryData(long dataType, byte[] buffer);
}
