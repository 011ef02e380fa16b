package com.didi.sdk.foundation.net.biz;

/**
 * Controls which params a request carries, by a config from the toggle service.
 */
public class RequestParamsController {
    /**
     * A params control config.
     */
    public static class Config {
        /**
         * An operation that removes params from a request.
         */
        public interface RemoveParamOpI {
        }
    }
}
