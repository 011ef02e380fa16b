/*
 * Offers one companion method, callable from Java as a static method through @JvmStatic.
 */
package com.didi.sdk.business.carstatus

class CarStatusOmegaUtil{
    companion object{

        @JvmStatic
        fun kf_home_orderInErrCard_sw(){}

    }
}
