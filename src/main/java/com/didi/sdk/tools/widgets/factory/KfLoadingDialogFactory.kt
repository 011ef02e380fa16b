/*
 * Extension point for building a KfLoadingDialog from a context and a dim flag.
 */
package com.didi.sdk.tools.widgets.factory

import android.content.Context

/**
 * Loading扩展接口
 */
interface KfLoadingDialogFactory {

    fun create(context: Context, dimEnable: Boolean): KfLoadingDialog
}
