/*
 * Entry point where the host registers its parameter and header providers. The object comes from
 * InstanceCache rather than from the private constructor. registerParams wraps the given provider
 * in a UniversalParamsProvider and stores it through AppServiceHolder. registerHeaders stores the
 * header provider through AppModuleHolder unchanged.
 */
package com.kf.universal.base.provider;

import com.kf.universal.base.holder.AppModuleHolder;
import com.kf.universal.base.holder.AppServiceHolder;
import com.kf.universal.base.provider.api.HeaderProvider;
import com.kf.universal.base.provider.api.ParamsProvider;
import com.kf.universal.base.cache.InstanceCache;

/**
 * 参数和头部信息的提供入口
 */
public class ProviderHolder {

    public static ProviderHolder getInstance() {
        return InstanceCache.getInstance(ProviderHolder.class);
    }

    private ProviderHolder() {

    }

    /**
     * A null provider is accepted here: the wrapper then returns an empty token and a map holding
     * only that token entry.
     */
    public void registerParams(ParamsProvider provider) {
        AppServiceHolder.setService(new UniversalParamsProvider(this, provider));
    }

    public void registerHeaders(HeaderProvider provider) {
        AppModuleHolder.setModule(provider);
    }

}
