/*
 * Hosts the personal-center home by giving SingleFragmentActivity a new PersonalMainFragment as
 * its only content.
 */
package com.zaltedex.pos.personal.activity;

import android.support.v4.app.Fragment;

import com.zaltedex.pos.library.base.SingleFragmentActivity;
import com.zaltedex.pos.personal.fragment.PersonalMainFragment;

/**
* 个人中心首页
*/
public class PersonalMainActivity extends SingleFragmentActivity {
    @Override
    public final Fragment createFragment() {
        return new PersonalMainFragment();
    }
}
