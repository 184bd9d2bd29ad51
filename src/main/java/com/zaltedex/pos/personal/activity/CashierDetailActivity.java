/*
 * Hosts the cashier detail screen by giving SingleFragmentActivity a new CashierDetailFragment as
 * its only content.
 */
package com.zaltedex.pos.personal.activity;

import android.support.v4.app.Fragment;

import com.zaltedex.pos.library.base.SingleFragmentActivity;
import com.zaltedex.pos.personal.fragment.CashierDetailFragment;

/**
 * 收银员详情页面
 */
public class CashierDetailActivity extends SingleFragmentActivity {
    @Override
    public final Fragment createFragment() {
        return new CashierDetailFragment();
    }
}
