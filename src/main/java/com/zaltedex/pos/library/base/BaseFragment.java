/*
 * Base for fragments whose layout and setup come from subclasses. The final onCreateView builds a
 * non-cancelable loading dialog, inflates getLayoutId() without attaching it to the container, and
 * passes the root to initView before returning it. Subclasses also get final helpers for toasts,
 * message dialogs, opening activities and hiding the keyboard, most of which use getActivity().
 */
package com.zaltedex.pos.library.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.zaltedex.dialog.DialogBuilder;
import com.zaltedex.dialog.LoadingDialog;

public abstract class BaseFragment extends Fragment {
    private LoadingDialog loadingDialog;

    /**
     * 初始化视图
     */
    protected abstract void initView(View view);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new dialog is made each time the view is created, so showLoading and hideLoading act
        // on the current one.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setCancelable(false);
        View rootView = inflater.inflate(getLayoutId(), container, false);
        initView(rootView);
        return rootView;
    }

    /**
     * Toast提示
     */
    public final void showToast(String message) {
        // Skipped when the fragment is detached or its activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing())
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * dialog提示
     */
    public final void showDialog(String str) {
        // Expects the fragment to be attached, because getActivity() is passed straight to the
        // builder.
        new DialogBuilder(getActivity())
                .setMessage(str)
                .create().show();
    }

    public final void openPage(Class cls) {
        openPage(new Intent(getActivity(), cls));
    }

    public final void openPage(Intent intent) {
        startActivity(intent);
    }

    public final void hideKeyboard() {
        // peekDecorView returns null before the window's decor exists, and then nothing is hidden.
        // getActivity() must be non-null here.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Call only after the view is created, because loadingDialog is set in onCreateView.
     */
    public void showLoading() {
        loadingDialog.show();
    }

    public void hideLoading() {
        // Dismisses only while attached, so a late callback after the fragment is removed does
        // nothing.
        if (isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 获取布局id
     */
    protected abstract int getLayoutId();

}
