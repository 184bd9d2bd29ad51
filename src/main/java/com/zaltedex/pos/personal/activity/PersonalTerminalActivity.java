/*
 * Hosts terminal management by giving SingleFragmentActivity a new PersonalTerminalFragment; the
 * ARouter path lets other modules open it by path instead of by class.
 */
package com.zaltedex.pos.personal.activity;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaltedex.pos.library.base.SingleFragmentActivity;
import com.zaltedex.pos.personal.fragment.PersonalTerminalFragment;

/**
 * 终端管理
 */
@Route(path = "/personal/PersonalTerminalActivity")
public class PersonalTerminalActivity extends SingleFragmentActivity {
    @Override
    public final Fragment createFragment() {
        return new PersonalTerminalFragment();
    }
}
