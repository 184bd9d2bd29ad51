/*
 * Routes the delete button on the terminal detail page to showDeleteDialog, so a click asks for
 * confirmation rather than deleting.
 */
package com.zaltedex.pos.personal.fragment;

import android.view.View;

class TerminalDeleteClickListener implements View.OnClickListener {
    private final PersonalTerminalDetailFragment fragment;

    TerminalDeleteClickListener(PersonalTerminalDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PersonalTerminalDetailFragment.showDeleteDialog(fragment);
    }
}
