/*
 * Lets a listener implement only onOk and still be passed wherever PayDialog takes an
 * ActionListener.
 */
package com.didi.payment.base.view.dialog;

import com.didi.payment.base.view.PayDialog;

/** The confirm of a pay dialog: its OK button runs onOk. */
public interface OnOkListener extends PayDialog.ActionListener {
    void onOk();

    @Override
    default void onClick() {
        onOk();
    }
}
