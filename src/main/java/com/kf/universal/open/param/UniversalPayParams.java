/*
 * A plain mutable holder whose public fields are read and written directly with no checks;
 * PayParamsStore keeps the current one.
 */
package com.kf.universal.open.param;

/**
 * The params the host hands in to start a payment.
 */
public class UniversalPayParams {
    /** Business id. */
    public int bid;
    /** Order id. */
    public String oid;
    public int orderStatus;
    public String carLevel;
    /** True for an order paid before the trip. */
    public boolean isPrepay;
    public int source;
}
