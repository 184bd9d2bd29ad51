/*
 * Supplies a new BillSearchFragment each time the SingleFragmentActivity base calls
 * createFragment, and adds nothing else.
 */
package com.zaltedex.pos.bill.activity;

import android.support.v4.app.Fragment;

import com.zaltedex.pos.bill.fragment.BillSearchFragment;
import com.zaltedex.pos.library.base.SingleFragmentActivity;

/**
 * 类名: BillSearchActivity</br>
 * 描述: 账单搜索Activity</br>
 */
public class BillSearchActivity extends SingleFragmentActivity {
    @Override
    public final Fragment createFragment() {
        return new BillSearchFragment();
    }
}
