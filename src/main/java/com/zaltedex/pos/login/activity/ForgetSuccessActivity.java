/*
 * Screen opened after a regular password reset. It hosts a ForgetSuccessFragment and overrides key
 * handling so the hardware back key does not leave the page.
 */
package com.zaltedex.pos.login.activity;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.zaltedex.pos.library.base.SingleFragmentActivity;
import com.zaltedex.pos.login.fragment.ForgetSuccessFragment;

public class ForgetSuccessActivity extends SingleFragmentActivity {

    @Override public final Fragment createFragment() {
        return new ForgetSuccessFragment();
    }

    /**
     * Returning false for back without calling super skips the activity's default back handling,
     * so the page stays open. Every other key still takes the normal path.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
