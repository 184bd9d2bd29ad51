/*
 * Handles the cashier action sheet: the first entry logs out at once through
 * QuitConfirmListener.logout, with no confirm dialog, and any other position does nothing.
 */
package com.zaltedex.pos.personal.fragment;

import com.zaltedex.pos.library.ui.ActionSheetDialog;

/** 收银员菜单：退出登录 */
class PersonalMenuDialogListener implements ActionSheetDialog.OnItemClickListener {
    private final PersonalMainFragment fragment;

    PersonalMenuDialogListener(PersonalMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        if (position == 0) {
            QuitConfirmListener.logout(fragment.getActivity());
        }
    }
}
