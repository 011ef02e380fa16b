package com.didi.sdk.business.api.serving.model;

/**
 * The serving state of the current order that RecordServiceProvider reports; the first commit
 * reads none of its members.
 */
public final class ServingStatus {
}
