/*
 * New-password step of the reset flow. The button listener and text watcher are classes from this
 * package. resetPassword checks the format locally and only then shows loading and calls
 * LoginApi.resetPassword with a ResetPasswordCallback. onResetSuccess chooses the next page from
 * the flags on the launching intent.
 */
package com.zaltedex.pos.login.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zaltedex.pos.library.base.BaseFragment;
import com.zaltedex.pos.login.R;
import com.zaltedex.pos.login.activity.ForgetFirstSuccessActivity;
import com.zaltedex.pos.login.activity.ForgetSuccessActivity;
import com.zaltedex.pos.login.api.LoginApi;

public class ForgetResetFragment extends BaseFragment {

    EditText resetEdit;
    Button resetButton;

    // Opens the success page that fits the first-login flag
    static void onResetSuccess(ForgetResetFragment fragment) {
        // First-login resets open the first-success page and finish this activity, so back cannot
        // return to the password form. Other resets keep this page on the stack and pass setPhone
        // on to ForgetSuccessActivity, which gets false when the extra is absent.
        if (fragment.getActivity().getIntent().getBooleanExtra("extra_first_login", false)) {
            fragment.openPage(ForgetFirstSuccessActivity.class);
            fragment.getActivity().finish();
        } else {
            fragment.openPage(new Intent(fragment.getActivity(), ForgetSuccessActivity.class)
                    .putExtra("setPhone", fragment.getActivity().getIntent().getBooleanExtra("setPhone", false)));
        }
    }

    @Override protected final int getLayoutId() {
        return R.layout.login_fragment_forget_reset;
    }

    @Override protected final void initView(View view) {
        resetEdit = view.findViewById(R.id.login_forget_reset_edit);
        resetButton = view.findViewById(R.id.login_forget_reset_button);

        resetEdit.addTextChangedListener(new ResetTextWatcher(this));
        resetButton.setOnClickListener(new ResetClickListener(this));
    }

    // Password must be 6-20 word characters with at least one letter and one digit
    static void resetPassword(ForgetResetFragment fragment, String password) {
        // The first character that is not a letter must be a digit, and the first that is not a
        // digit must be a letter. So "abc123" and "ab1_cd" pass, while "123456", "abcdef" and
        // "abc_12" fail. The underscore in the last one comes before any digit.
        if (!password.matches("^(?=[a-zA-Z]*\\d)(?=\\d*[a-zA-Z])\\w{6,20}$")) {
            // A bad format only shows a toast: no loading indicator and no request.
            fragment.showToast(fragment.getString(R.string.login_set_pass_warn));
        } else {
            fragment.showLoading();
            LoginApi.resetPassword(password, new ResetPasswordCallback(fragment));
        }
    }
}
