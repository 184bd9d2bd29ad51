package com.zaltedex.pos.login.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.zaltedex.pos.library.http.NormalNetCallback;
import com.zaltedex.pos.login.contract.BaseView;

/**
 * A gateway answer for a login page: a refusal is shown by the page's showError.
 */
abstract class ViewCallback<T> extends NormalNetCallback<T> {
    private final BaseView view;

    ViewCallback(Activity activity, BaseView view) {
        super(activity, true);
        this.view = view;
    }

    /** For presenters given an Intent: the view is the page's fragment. */
    ViewCallback(BaseView view) {
        this(((Fragment) view).getActivity(), view);
    }

    @Override
    protected void onFailure(String code, String message) {
        view.showError(message);
    }
}
