/*
 * Declares the login action that a presenter implements.
 */
package com.melladex.yingpu.presenter;

import com.android.core.model.annotation.Implement;

@Implement(LoginPresenter.class)
public interface LoginContract {
    void onLogin(String username, String password);
}
