package com.didi.sdk.business.view.dialog

import android.content.Context
import com.didi.sdk.business.api.OnlineStateServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData

/**
 * The notice of a refused switch: with both texts, left is cancel and right is submit; a single
 * text shows as the cancel button.
 */
class CarStatusDialog(context: Context, data: SetOnlineStatusData) : KfDialog(context, data.title, data.content,
        if (data.left_text.isNullOrEmpty()) data.right_text else data.left_text,
        data.right_text.takeUnless { data.left_text.isNullOrEmpty() })
