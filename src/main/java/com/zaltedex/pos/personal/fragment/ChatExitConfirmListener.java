/*
 * Acts as the chat exit dialog's confirm handler by finishing the hosting activity, whatever
 * button index it is given.
 */
package com.zaltedex.pos.personal.fragment;

import android.content.DialogInterface;

class ChatExitConfirmListener implements DialogInterface.OnClickListener {
    private final PersonalChatFragment fragment;

    ChatExitConfirmListener(PersonalChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.getActivity().finish();
    }
}
