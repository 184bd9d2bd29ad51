/*
 * Hosts the cashier list by giving SingleFragmentActivity a new CashierListFragment; the ARouter
 * path lets other modules open it by path instead of by class.
 */
package com.zaltedex.pos.personal.activity;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaltedex.pos.library.base.SingleFragmentActivity;
import com.zaltedex.pos.personal.fragment.CashierListFragment;

/**
 * 收银员列表页面
 */
@Route(path = "/personal/CashierListActivity")
public class CashierListActivity extends SingleFragmentActivity {
    @Override
    public final Fragment createFragment() {
        return new CashierListFragment();
    }
}
