/*
 * Logs the user out, either from the quit dialog's confirm button or from other listeners through
 * the static logout. Both paths share one sequence.
 */
package com.zaltedex.pos.personal.fragment;

import android.app.Activity;
import android.content.DialogInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltedex.pos.library.utils.AppManager;
import com.zaltedex.pos.library.utils.UserManager;

class QuitConfirmListener implements DialogInterface.OnClickListener {
    private final PersonalUserFragment fragment;

    QuitConfirmListener(PersonalUserFragment fragment) {
        this.fragment = fragment;
    }

    /** Clears the user, opens the login page and closes every other page. */
    static void logout(Activity activity) {
        UserManager.getInstance().logout();
        // The login page is reached by ARouter path and started from the given activity before
        // AppManager closes the stack.
        ARouter.getInstance().build("/login/LoginActivity").navigation(activity);
        AppManager.getInstance().finishAllActivity();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button index passed to this handler logs out.
        logout(fragment.getActivity());
    }
}
