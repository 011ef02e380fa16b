/*
 * Holds compile-time string constants that name configuration toggles and the keys read inside
 * them. They sit in a companion object, so callers reach them through the class name without an
 * instance.
 */
package com.didi.sdk.foundation.net.apollo

class NetApolloToggles {
    companion object {
        const val KFDRIVER_REQUEST_PARAMS_CONTROL = "hhdriver_request_params_control"
        /**
         * The white-list and black-list keys share the request-params-control prefix. The
         * black-list key's value is the plain string config.
         */
        const val KFDRIVER_REQUEST_PARAMS_CONTROL_KEY_WHITE_CONFIG = "white_list_config"
        const val KFDRIVER_REQUEST_PARAMS_CONTROL_KEY_BLACK_CONFIG = "config"


        const val KFDRIVER_JSON_EXCEPTION_ADAPTER = "hhdriver_json_exception_adapter"

        /**
         * The keys from here through the set key are type names, one per kind of value, under the
         * json-exception-adapter prefix.
         */
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_STRING = "string"

        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_INT = "int"

        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_SHORT = "short"

        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_LONG = "long"

        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_BOOLEAN = "boolean"

        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_DOUBLE = "double"

        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_FLOAT = "float"

        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_MAP = "map"

        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_LIST = "list"

        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_SET = "set"

        /**
         * These four keys differ only in letter case, so a case-sensitive string comparison treats
         * each one as a separate key.
         */
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_JsonArray = "JsonArray"

        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_JSONArray = "JSONArray"

        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_JsonObject = "JsonObject"

        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_JSONObject = "JSONObject"

        // cache max age key
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_MAX_AGE = "cache_max_age"

        const val KFDRIVER_IDC_DEGRADE = "hhdriver_idc_degrade"
    }
}
