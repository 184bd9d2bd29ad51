package com.zaltedex.pos.library.http;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.zaltedex.dialog.DialogBuilder;
import com.zaltedex.pos.library.base.BaseFragment;

/**
 * The answer of one gateway call for a page: the page's loading ends, then success is handed to
 * onSuccess and a failure is told to the user, in a dialog or a toast.
 */
public abstract class NormalNetCallback<T> {
    protected final Activity activity;
    private final boolean errorDialog;

    public NormalNetCallback(Activity activity, boolean errorDialog) {
        this.activity = activity;
        this.errorDialog = errorDialog;
    }

    protected abstract void onSuccess(T result);

    /**
     * @param code the gateway's code, or null when no answer came
     */
    protected void onFailure(String code, String message) {
        if (errorDialog) {
            new DialogBuilder(activity).setMessage(message).create().show();
        } else {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    final void onAnswer(String code, String message, T data) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BaseFragment && fragment.getView() != null) {
                    ((BaseFragment) fragment).hideLoading();
                }
            }
        }
        if (message == null) {
            onSuccess(data);
        } else {
            onFailure(code, message);
        }
    }
}
