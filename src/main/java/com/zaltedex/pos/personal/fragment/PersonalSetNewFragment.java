/*
 * Lets the user set a new password. The watcher, click listener and API callback classes each get
 * this fragment, and the static helpers here check and submit the password, then on success show a
 * toast and open the user page.
 */
package com.zaltedex.pos.personal.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zaltedex.pos.library.base.BaseFragment;
import com.zaltedex.pos.personal.R;
import com.zaltedex.pos.personal.activity.PersonalUserActivity;
import com.zaltedex.pos.personal.api.PersonalApi;

/**
 * @desc 设置新密码
 */
public class PersonalSetNewFragment extends BaseFragment {

    EditText newPwdEdit;

    Button submitButton;

    // 新密码设置成功后回到用户信息页
    static void onSetPasswordSuccess(PersonalSetNewFragment fragment) {
        fragment.showToast("密码修改成功");
        fragment.openPage(PersonalUserActivity.class);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_personal_set_new;
    }

    @Override
    protected final void initView(View contentView) {

        newPwdEdit = contentView.findViewById(R.id.login_forget_reset_edit);
        submitButton = contentView.findViewById(R.id.login_forget_reset_button);

        newPwdEdit.addTextChangedListener(new SetNewTextWatcher(this));

        submitButton.setOnClickListener(new SetNewClickListener(this));
    }

    // 密码须为 6-20 位，且同时包含字母和数字
    static void submitPassword(PersonalSetNewFragment fragment, String password) {
        // For example, "abc123" passes, while "abcdef" and "123456" fail. The lookaheads only test
        // the leading run of letters or digits, and \w allows underscores, so "_abc12" fails while
        // "a1____" passes.
        if (!password.matches("^(?=[a-zA-Z]*\\d)(?=\\d*[a-zA-Z])\\w{6,20}$")) {
            fragment.showToast(fragment.getString(R.string.login_set_pass_warn));
        } else {
            // Loading is shown before the request, and the result comes back in
            // SetNewPasswordCallback, which holds this fragment.
            fragment.showLoading();
            PersonalApi.setNewPassword(password, new SetNewPasswordCallback(fragment));
        }
    }

}
