/*
 * The page contract a presenter drives, adding state reading, info and error messages and a
 * two-button dialog to ThirdPartyLoginView.
 */
package com.didi.unifylogin.base.view.contract;

import android.view.View;

import com.didi.unifylogin.base.ninetyseventyoap.ThirdPartyLoginView;
import com.didi.unifylogin.utils.LoginState;

/** A login page, handed in by the app that uses this library. */
public interface LoginBaseView extends ThirdPartyLoginView {
    /**
     * The current state lives in the page; LoginBasePresenter changes it through the inherited
     * setState and switchState.
     */
    LoginState getState();

    void showInfo(String info);

    void showError(int textId);

    /** A dialog with a title, the positive button's text, a hint and the negative button's text. */
    void showDialog(String title, String positive, String hint, String negative,
                    View.OnClickListener onPositive, View.OnClickListener onNegative);
}
