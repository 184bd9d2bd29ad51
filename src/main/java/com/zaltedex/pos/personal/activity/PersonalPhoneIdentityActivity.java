/*
 * Hosts the identity check before a login phone change by giving SingleFragmentActivity a new
 * PersonalPhoneIdentityFragment to show.
 */
package com.zaltedex.pos.personal.activity;

import android.support.v4.app.Fragment;

import com.zaltedex.pos.library.base.SingleFragmentActivity;
import com.zaltedex.pos.personal.fragment.PersonalPhoneIdentityFragment;

/**
 * 修改登录手机号 验证身份页面
 */
public class PersonalPhoneIdentityActivity extends SingleFragmentActivity {
    @Override
    public final Fragment createFragment() {
        return new PersonalPhoneIdentityFragment();
    }
}
