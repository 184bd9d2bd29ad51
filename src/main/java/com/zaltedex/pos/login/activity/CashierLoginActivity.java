/*
 * Screen whose createFragment hands a new CashierLoginFragment to the single-fragment base
 * activity, so all cashier login logic lives in that fragment.
 */
package com.zaltedex.pos.login.activity;

import android.support.v4.app.Fragment;

import com.zaltedex.pos.library.base.SingleFragmentActivity;
import com.zaltedex.pos.login.fragment.CashierLoginFragment;

public class CashierLoginActivity extends SingleFragmentActivity {

    @Override public final Fragment createFragment() {
        return new CashierLoginFragment();
    }
}
