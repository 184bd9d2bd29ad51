/*
 * Supplies a new BillDetailFragment each time the SingleFragmentActivity base calls
 * createFragment, and adds nothing else.
 */
package com.zaltedex.pos.bill.activity;

import android.support.v4.app.Fragment;

import com.zaltedex.pos.bill.fragment.BillDetailFragment;
import com.zaltedex.pos.library.base.SingleFragmentActivity;

/**
 * 类名: BillDetailActivity</br>
 * 描述: 交易详情Activity</br>
 */
public class BillDetailActivity extends SingleFragmentActivity {

    @Override
    public final Fragment createFragment() {
        return new BillDetailFragment();
    }
}
