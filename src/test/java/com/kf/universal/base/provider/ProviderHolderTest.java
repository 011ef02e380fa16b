/*
 * Checks the map that AppServiceHolder's service returns once ProviderHolder has a ParamsProvider
 * registered: the provider's token under "token", plus the host's own params.
 */
package com.kf.universal.base.provider;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.kf.universal.base.holder.AppServiceHolder;
import com.kf.universal.base.provider.api.ParamsProvider;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class ProviderHolderTest {

    /**
     * Builds a provider that ignores the context and always returns the given token and the same
     * params object.
     */
    private static ParamsProvider host(String token, HashMap<String, Object> params) {
        return new ParamsProvider() {
            @Override
            public String getToken(Context context) {
                return token;
            }

            @Override
            public HashMap<String, Object> getParams(Context context) {
                return params;
            }
        };
    }

    @Test
    public void registeredParamsCarryTheTokenAndHostEntriesReplaceIt() {
        HashMap<String, Object> hostParams = new HashMap<>();
        hostParams.put("city_id", 7);
        ProviderHolder.getInstance().registerParams(host("tk", hostParams));
        Map<String, Object> params = AppServiceHolder.getService().getParams(null);
        assertEquals("tk", params.get("token"));
        assertEquals(7, params.get("city_id"));

        // The host map is read again on each getParams call, so a "token" entry added later
        // overrides the provider's token.
        hostParams.put("token", "host");
        assertEquals("host", AppServiceHolder.getService().getParams(null).get("token"));
    }

    @Test
    public void nullHostParamsAddNothingAndNoProviderGivesAnEmptyToken() {
        // Null host params contribute nothing, leaving only the token entry.
        ProviderHolder.getInstance().registerParams(host("tk", null));
        assertEquals(Map.of("token", "tk"), AppServiceHolder.getService().getParams(null));

        // With no provider registered, the token falls back to an empty string rather than being
        // left out.
        ProviderHolder.getInstance().registerParams(null);
        assertEquals(Map.of("token", ""), AppServiceHolder.getService().getParams(null));
    }
}
