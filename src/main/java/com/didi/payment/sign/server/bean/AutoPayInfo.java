/*
 * Auto-pay state of a channel, as SignStatus carries it.
 */
package com.didi.payment.sign.server.bean;

public class AutoPayInfo {
    /** True while auto-pay is switched off. */
    public boolean closed;
}
