/*
 * A single shared instance, reached through getInstance, that reads the on switch from
 * QualityConfig and forwards each metric map to OmegaSDK.
 */
package com.didichuxing.mas.sdk.quality.report.backend;

import com.didichuxing.mas.sdk.quality.collect.sample.config.QualityConfig;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.Map;

/** Where quality metrics go: each report is sent as the analytics event "quality_" + its type. */
public class ReportBackend {
    private static final ReportBackend INSTANCE = new ReportBackend();

    public static ReportBackend getInstance() {
        return INSTANCE;
    }

    /** Quality reporting is on while QualityConfig.enabled is. */
    public boolean isEnabled() {
        return QualityConfig.enabled;
    }

    public void report(String type, Map<String, Object> metrics) {
        // A type of "memory" becomes the event "quality_memory"; this method does not consult
        // isEnabled.
        OmegaSDK.trackEvent("quality_" + type, metrics);
    }
}
