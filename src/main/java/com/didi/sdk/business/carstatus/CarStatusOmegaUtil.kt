package com.didi.sdk.business.carstatus

import com.didi.sdk.business.api.EventTracker

class CarStatusOmegaUtil{
    companion object{

        /**
         * JvmStatic lets Java callers invoke this as a static method.
         */
        @JvmStatic
        fun kf_home_orderInErrCard_sw(){ EventTracker.getInstance().trackEvent("kf_home_orderInErrCard_sw", null) }

    }
}
