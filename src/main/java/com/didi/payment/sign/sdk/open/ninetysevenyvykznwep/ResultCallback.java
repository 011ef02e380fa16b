/*
 * After a refused sign or query, text is the answer's token; after a network failure it is null.
 */
package com.didi.payment.sign.sdk.open.ninetysevenyvykznwep;

/**
 * A sign API result. stage: 0 done, 1 waiting for the user's confirmation in the pay app, -2 the
 * network failed (the caller may retry), -5 refused; code: the message to show; text: the data.
 */
public interface ResultCallback {
    void onResult(int stage, String code, String text);
}
