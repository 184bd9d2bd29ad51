/*
 * Routes a click on the chat page's back control to the fragment's exit dialog instead of leaving
 * the page at once.
 */
package com.zaltedex.pos.personal.fragment;

import android.view.View;

class ChatBackListener implements View.OnClickListener {
    private final PersonalChatFragment fragment;

    ChatBackListener(PersonalChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showExitDialog();
    }
}
