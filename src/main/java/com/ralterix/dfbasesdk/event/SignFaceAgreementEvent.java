/*
 * Immutable answer value; the no-argument constructor delegates with 0, the unsigned value.
 */
package com.ralterix.dfbasesdk.event;

/** The face agreement's answer: agree 1 when signed; the page closed without an answer gives 0. */
public class SignFaceAgreementEvent {
    public final int agree;

    public SignFaceAgreementEvent() {
        this(0);
    }

    public SignFaceAgreementEvent(int agree) {
        this.agree = agree;
    }
}
