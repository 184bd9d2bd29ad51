/*
 * Hosts the terminal detail screen by giving SingleFragmentActivity a new
 * PersonalTerminalDetailFragment as its only content.
 */
package com.zaltedex.pos.personal.activity;

import android.support.v4.app.Fragment;

import com.zaltedex.pos.library.base.SingleFragmentActivity;
import com.zaltedex.pos.personal.fragment.PersonalTerminalDetailFragment;

/**
 * 终端详情
 */
public class PersonalTerminalDetailActivity extends SingleFragmentActivity {
    @Override
    public final Fragment createFragment() {
        return new PersonalTerminalDetailFragment();
    }
}
