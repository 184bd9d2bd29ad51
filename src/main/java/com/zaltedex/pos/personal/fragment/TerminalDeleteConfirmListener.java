/*
 * Acts as the delete dialog's confirm handler and starts the delete through requestDeleteTerminal,
 * whatever button index it is given.
 */
package com.zaltedex.pos.personal.fragment;

import android.content.DialogInterface;

class TerminalDeleteConfirmListener implements DialogInterface.OnClickListener {
    private final PersonalTerminalDetailFragment fragment;

    TerminalDeleteConfirmListener(PersonalTerminalDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PersonalTerminalDetailFragment.requestDeleteTerminal(fragment);
    }
}
