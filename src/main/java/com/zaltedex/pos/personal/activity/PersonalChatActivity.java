/*
 * Hosts the customer-service chat fragment and keeps a reference to it so the back key can ask
 * that fragment for an exit confirmation.
 */
package com.zaltedex.pos.personal.activity;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.zaltedex.pos.library.base.SingleFragmentActivity;
import com.zaltedex.pos.personal.fragment.PersonalChatFragment;

/**
 * 客服对话界面
 */
public class PersonalChatActivity extends SingleFragmentActivity {

    private PersonalChatFragment fragment;

    @Override
    public final Fragment createFragment() {
        fragment = new PersonalChatFragment();
        return fragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For back, super.onKeyDown is not called, so the default back handling does not run here
        // and the page stays open until the fragment's dialog acts.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.showExitDialog();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
