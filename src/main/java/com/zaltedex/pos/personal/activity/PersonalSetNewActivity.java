/*
 * Hosts the change-password screen by giving SingleFragmentActivity a new PersonalSetNewFragment
 * as its only content.
 */
package com.zaltedex.pos.personal.activity;

import android.support.v4.app.Fragment;

import com.zaltedex.pos.library.base.SingleFragmentActivity;
import com.zaltedex.pos.personal.fragment.PersonalSetNewFragment;

/**
 * 修改密码
 */
public class PersonalSetNewActivity extends SingleFragmentActivity {
    @Override
    public final Fragment createFragment() {
        return new PersonalSetNewFragment();
    }
}
