/*
 * Hosts the identity check before a password reset by giving SingleFragmentActivity a new
 * PersonalResetFragment to show.
 */
package com.zaltedex.pos.personal.activity;

import android.support.v4.app.Fragment;

import com.zaltedex.pos.library.base.SingleFragmentActivity;
import com.zaltedex.pos.personal.fragment.PersonalResetFragment;

/**
 * 重置密码验证身份界面
 */

public class PersonalResetActivity extends SingleFragmentActivity {
    @Override
    public final Fragment createFragment() {
        return new PersonalResetFragment();
    }
}
