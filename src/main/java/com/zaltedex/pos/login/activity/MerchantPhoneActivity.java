/*
 * Screen hosting a new MerchantPhoneFragment as its single fragment. It also overrides key
 * handling so the hardware back key cannot take the user off this page.
 */
package com.zaltedex.pos.login.activity;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.zaltedex.pos.library.base.SingleFragmentActivity;
import com.zaltedex.pos.login.fragment.MerchantPhoneFragment;

public class MerchantPhoneActivity extends SingleFragmentActivity {

    @Override public final Fragment createFragment() {
        return new MerchantPhoneFragment();
    }

    /**
     * Back returns false before super runs, so the default back action never starts and the page
     * stays. Every other key goes through the superclass as usual.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
