/*
 * Presenter for a third-party login screen built on the base presenter. Starting login only copies
 * the view's current state into the presenter.
 */
package com.didi.unifylogin.base.ninetyseventyoap;

import android.content.Context;

public class ThirdPartyLoginPresenter<V extends com.didi.unifylogin.base.view.contract.LoginBaseView> extends LoginBasePresenter<V> implements ThirdPartyActions {
    public ThirdPartyLoginPresenter(V v, Context context) {
        super(v, context);
    }

    @Override
    public void startLogin() {
        setState(view.getState());
    }
}
