/*
 * Handles the phone-number action sheet on the user page. Only the first entry acts: it opens
 * PersonalPhoneVerifyActivity so the current number is checked before it can be changed.
 */
package com.zaltedex.pos.personal.fragment;

import android.content.Intent;

import com.zaltedex.pos.library.ui.ActionSheetDialog;
import com.zaltedex.pos.personal.activity.PersonalPhoneVerifyActivity;

/** 手机号菜单：修改先验证原手机 */
class PhoneActionListener implements ActionSheetDialog.OnItemClickListener {
    private final PersonalUserFragment fragment;

    PhoneActionListener(PersonalUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        if (position == 0) {
            Intent intent = new Intent(fragment.getActivity(), PersonalPhoneVerifyActivity.class);
            // The number shown on the page travels under Intent.EXTRA_PHONE_NUMBER, the same key
            // PersonalPhoneVerifyPresenter.start reads a phone from.
            intent.putExtra(Intent.EXTRA_PHONE_NUMBER, fragment.phoneText.getText().toString());
            fragment.openPage(intent);
        }
    }
}
