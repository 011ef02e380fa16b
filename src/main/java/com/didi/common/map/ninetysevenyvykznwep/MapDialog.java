/*
 * Builds Android dialogs for an owning Activity, choosing the dialog by an integer kind taken from
 * the DIALOG_KIND constants, along with a progress type. getDialogKind returns a kind for a given
 * Context, which callers can feed back into createDialog.
 */
package com.didi.common.map.ninetysevenyvykznwep;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public interface MapDialog {
    int DIALOG_KIND_0 = 0;
    int DIALOG_KIND_1 = 1;
    int DIALOG_KIND_2 = 2;
    int DIALOG_KIND_3 = 3;
    int DIALOG_KIND_4 = 4;
    int DIALOG_KIND_5 = 5;
    int DIALOG_KIND_6 = 6;
    int DIALOG_KIND_7 = 7;
    int DIALOG_KIND_8 = 8;
    int DIALOG_KIND_9 = 9;
    int DIALOG_KIND_10 = 10;
    int DIALOG_KIND_11 = 11;
    int DIALOG_KIND_13 = 13;
    int DIALOG_KIND_14 = 14;
    int DIALOG_KIND_15 = 15;
    int DIALOG_KIND_16 = 16;
    int DIALOG_KIND_17 = 17;
    int DIALOG_KIND_18 = 18;
    int DIALOG_KIND_19 = 19;
    int DIALOG_KIND_20 = 20;

    Dialog createDialog(Activity owner, int kind, int progressType);

    /**
     * Same as the three-argument form, plus a listener through which the caller hears when the
     * dialog is cancelled.
     */
    Dialog createDialog(Activity owner, int kind, int progressType, DialogInterface.OnCancelListener cancelListener);

    int getDialogKind(Context context);
}
