/*
 * Screen whose only job is to supply a new MerchantRegisterFragment to the single-fragment base
 * activity.
 */
package com.zaltedex.pos.login.activity;

import android.support.v4.app.Fragment;

import com.zaltedex.pos.library.base.SingleFragmentActivity;
import com.zaltedex.pos.login.fragment.MerchantRegisterFragment;

public class MerchantRegisterActivity extends SingleFragmentActivity {

    @Override public final Fragment createFragment() {
        return new MerchantRegisterFragment();
    }
}
