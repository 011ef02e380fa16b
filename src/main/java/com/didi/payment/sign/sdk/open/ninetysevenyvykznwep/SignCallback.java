/*
 * SignApiHolder.sign calls onStart before its request, onRealSign in place of a pending result,
 * and onFinish after a signed one. With the defaults, onStart runs onPullStart and onRealSign runs
 * onFinish, so overriding just those two covers a whole flow.
 */
package com.didi.payment.sign.sdk.open.ninetysevenyvykznwep;

/**
 * The steps of a sign flow around its results. A callback follows the steps it overrides: the
 * start (onStart, or onPullStart as the Kotlin callbacks name it), the real sign in the pay app
 * and the finish. onFinish comes after a signed result, not after a network failure or a refusal,
 * which the caller may retry.
 */
public interface SignCallback extends ResultCallback {
    default void onStart() {
        onPullStart();
    }

    default void onPullStart() {
    }

    /** The sign waits for the user in the pay app; a callback that does not follow it ends its flow here. */
    default void onRealSign() {
        onFinish();
    }

    default void onFinish() {
    }
}
