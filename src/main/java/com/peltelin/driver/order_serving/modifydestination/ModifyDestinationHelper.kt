package com.peltelin.driver.order_serving.modifydestination

import android.content.Intent
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel

/**
 * Reads the "dataModel" extra; a missing extra and an extra of another type both give null through
 * the safe cast.
 */
object ModifyDestinationHelper {
    /** The changed destination a broadcast carries, or null when it carries none. */
    @JvmStatic
    fun parseResult(intent: Intent): ModifyDestinationResultModel? =
        intent.getSerializableExtra("dataModel") as? ModifyDestinationResultModel
}
