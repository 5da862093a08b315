/*
 * Presenter named by LoginContract's @Implement annotation; it extends LoadEveryLogicImpl over
 * Classify, and its onLogin body is empty.
 */
package com.melladex.yingpu.presenter;

import com.android.core.model.LoadEveryLogicImpl;
import com.melladex.yingpu.model.repo.Classify;

public class LoginPresenter extends LoadEveryLogicImpl<Classify> implements LoginContract {
    @Override
    public void onLogin(String username, String password) {
    }

}
