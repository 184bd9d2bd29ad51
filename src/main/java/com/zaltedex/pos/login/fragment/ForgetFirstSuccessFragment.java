/*
 * Confirmation page after a first-login password reset. It formats the phone saved under
 * key_login_phone into the success message, then attaches the finish button's listener.
 */
package com.zaltedex.pos.login.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaltedex.pos.library.base.BaseFragment;
import com.zaltedex.pos.library.utils.PreferenceUtils;
import com.zaltedex.pos.login.R;

public class ForgetFirstSuccessFragment extends BaseFragment {

    @Override protected final int getLayoutId() {
        return R.layout.login_fragment_forget_success_first;
    }

    @Override protected final void initView(View rootView) {
        TextView successText = rootView.findViewById(R.id.login_first_success_text);
        Button finishButton = rootView.findViewById(R.id.login_first_success_button);
        // Falls back to an empty string when no phone was saved, so the message is still
        // formatted, only without a number.
        String phone = PreferenceUtils.getInstance(getActivity()).getString("key_login_phone", "");
        successText.setText(String.format(getResources().getString(R.string.login_first_reset_success), phone));

        finishButton.setOnClickListener(new ForgetFirstSuccessClickListener(this));
    }
}
