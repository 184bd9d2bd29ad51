/*
 * Hosts the withdrawal message detail by giving SingleFragmentActivity a new
 * WithdrawalsDetailFragment as its only content.
 */
package com.zaltedex.pos.personal.activity;

import android.support.v4.app.Fragment;

import com.zaltedex.pos.library.base.SingleFragmentActivity;
import com.zaltedex.pos.personal.fragment.WithdrawalsDetailFragment;

/**
 * 消息提现详情
 */
public class WithdrawalsDetailActivity extends SingleFragmentActivity {
    @Override
    public final Fragment createFragment() {
        return new WithdrawalsDetailFragment();
    }
}
