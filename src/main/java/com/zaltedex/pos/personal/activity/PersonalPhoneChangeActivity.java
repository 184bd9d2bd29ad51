/*
 * Hosts the change-login-phone screen by giving SingleFragmentActivity a new
 * PersonalPhoneChangeFragment as its only content.
 */
package com.zaltedex.pos.personal.activity;

import android.support.v4.app.Fragment;

import com.zaltedex.pos.library.base.SingleFragmentActivity;
import com.zaltedex.pos.personal.fragment.PersonalPhoneChangeFragment;

/**
 * 修改登录手机号
 */
public class PersonalPhoneChangeActivity extends SingleFragmentActivity {
    @Override
    public final Fragment createFragment() {
        return new PersonalPhoneChangeFragment();
    }
}
