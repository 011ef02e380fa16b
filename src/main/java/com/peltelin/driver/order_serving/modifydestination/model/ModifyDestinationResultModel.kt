package com.peltelin.driver.order_serving.modifydestination.model

import java.io.Serializable

/** A destination of order [oid] that the passenger changed. */
class ModifyDestinationResultModel(val oid: String?) : Serializable
