package com.didi.sdk.business.api.serving.model;

/**
 * The serving state of the current order that RecordServiceProvider reports.
 */
public final class ServingStatus {
}
