/*
 * Hosts the withdrawal message list by giving SingleFragmentActivity a new WithdrawalsListFragment
 * as its only content.
 */
package com.zaltedex.pos.personal.activity;

import android.support.v4.app.Fragment;

import com.zaltedex.pos.library.base.SingleFragmentActivity;
import com.zaltedex.pos.personal.fragment.WithdrawalsListFragment;

/**
 * 消息提现列表
 */
public class WithdrawalsListActivity extends SingleFragmentActivity {
    @Override
    public final Fragment createFragment() {
        return new WithdrawalsListFragment();
    }
}
