/*
 * Hosts the personal-info fragment and keeps a reference to it, so a phone number delivered in a
 * later intent can refresh the shown phone.
 */
package com.zaltedex.pos.personal.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zaltedex.pos.library.base.SingleFragmentActivity;
import com.zaltedex.pos.personal.fragment.PersonalUserFragment;

/**
 * 个人信息
 */
public class PersonalUserActivity extends SingleFragmentActivity {

    private PersonalUserFragment fragment;

    @Override
    public final Fragment createFragment() {
        fragment = new PersonalUserFragment();
        return fragment;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
        // Values of four characters or fewer are ignored. For example, "1234" changes nothing,
        // while any longer string is passed to updatePhone.
        if (phoneNumber != null && phoneNumber.length() > 4) {
            fragment.updatePhone(phoneNumber);
        }
    }
}
