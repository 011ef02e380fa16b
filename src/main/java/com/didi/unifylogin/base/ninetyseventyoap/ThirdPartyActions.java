/*
 * A single-method contract: startLogin begins the page's third-party login.
 */
package com.didi.unifylogin.base.ninetyseventyoap;

/** What a third-party login page asks its presenter. */
public interface ThirdPartyActions {
    void startLogin();
}
