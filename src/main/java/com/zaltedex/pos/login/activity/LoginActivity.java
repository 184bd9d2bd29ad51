/*
 * Login screen whose createFragment supplies a new LoginFragment, which holds all of its logic.
 */
package com.zaltedex.pos.login.activity;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaltedex.pos.library.base.SingleFragmentActivity;
import com.zaltedex.pos.login.fragment.LoginFragment;

/**
 * Path other modules use to open this screen through ARouter.
 */
@Route(path = "/login/LoginActivity")
public class LoginActivity extends SingleFragmentActivity {

    @Override public final Fragment createFragment() {
        return new LoginFragment();
    }
}
