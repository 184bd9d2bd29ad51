/*
 * Supplies a new BillMainFragment each time the SingleFragmentActivity base calls createFragment,
 * and adds nothing else.
 */
package com.zaltedex.pos.bill.activity;

import android.support.v4.app.Fragment;

import com.zaltedex.pos.bill.fragment.BillMainFragment;
import com.zaltedex.pos.library.base.SingleFragmentActivity;

/**
 * 类名: BillMainActivity</br>
 * 描述: 账单主页面</br>
 */
public class BillMainActivity extends SingleFragmentActivity {

    @Override
    public final Fragment createFragment() {
        return new BillMainFragment();
    }
}
