/*
 * Changes the login password using the old and new values, and offers a forgot-password route. A
 * shared watcher keeps the confirm button enabled only while both fields are long enough, through
 * updateButtonState. The confirm click sends both trimmed values to the presenter, which reports
 * back through showResetError or onResetSuccess. The forgot link chooses the next page from the
 * phone-number extra in the launching intent, which the user-info page fills from its phone label.
 */
package com.zaltedex.pos.personal.fragment;

import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.blankj.utilcode.util.RegexUtils;
import com.zaltedex.pos.library.base.BaseFragment;
import com.zaltedex.pos.library.utils.UiUtils;
import com.zaltedex.pos.personal.R;
import com.zaltedex.pos.personal.activity.PersonalPhoneIdentityActivity;
import com.zaltedex.pos.personal.activity.PersonalPhoneVerifyActivity;
import com.zaltedex.pos.personal.contract.PersonalResetContract;
import com.zaltedex.pos.personal.presenter.PersonalResetPresenter;

/**
 * 个人中心-修改密码
 */
public class PersonalResetFragment extends BaseFragment implements View.OnClickListener, PersonalResetContract.View {

    /**
     * Package-private so that the static updateButtonState and the watcher class in this package
     * can read the fields and toggle the button.
     */
    EditText originEdit;

    EditText newEdit;

    Button sureButton;

    private PersonalResetContract.Presenter presenter;

    private TextWatcher textWatcher = new ResetTextWatcher(this);

    // 两次输入都不少于 6 位时才可提交
    static void updateButtonState(PersonalResetFragment fragment) {
        String originText = fragment.originEdit.getText().toString().trim();
        String newText = fragment.newEdit.getText().toString().trim();
        // Lengths are measured after trimming. For example, "abc123" with "12345" keeps the button
        // disabled, and "  abc12 " counts as five characters.
        if (originText.length() >= 6 && newText.length() >= 6) {
            UiUtils.setButtonEnabled(true, fragment.sureButton);
        } else {
            UiUtils.setButtonEnabled(false, fragment.sureButton);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_personal_reset;
    }

    @Override
    protected final void initView(View contentView) {

        originEdit = contentView.findViewById(R.id.personal_reset_origin_edit);
        newEdit = contentView.findViewById(R.id.personal_reset_new_edit);
        sureButton = contentView.findViewById(R.id.personal_reset_sure_button);

        originEdit.addTextChangedListener(textWatcher);
        newEdit.addTextChangedListener(textWatcher);
        sureButton.setOnClickListener(this);
        contentView.findViewById(R.id.personal_reset_forget_text).setOnClickListener(this);

        presenter = new PersonalResetPresenter(this);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.personal_reset_sure_button) {

            hideKeyboard();
            presenter.resetPassword(originEdit.getText().toString().trim(),
                        newEdit.getText().toString().trim());

        } else if (id == R.id.personal_reset_forget_text) {

            String phone = getActivity().getIntent().getStringExtra(Intent.EXTRA_PHONE_NUMBER);

            // The pattern accepts exactly eleven digits with a leading 1. A match goes to code
            // verification with the number attached; anything else goes to the identity-check
            // page. Both intents set isRestPassword to true, and the verify page passes that flag
            // on to the identity page.
            if (RegexUtils.isMatch("^[1]\\d{10}$", phone)) {

                Intent intent = new Intent(getActivity(), PersonalPhoneVerifyActivity.class);

                intent.putExtra("isRestPassword", true);
                intent.putExtra(Intent.EXTRA_PHONE_NUMBER, phone);
                startActivity(intent);

            } else {
                Intent intent = new Intent(getActivity(), PersonalPhoneIdentityActivity.class);

                intent.putExtra("isRestPassword", true);
                startActivity(intent);
            }

        }
    }

    @Override
    public final void showLoading() {
        super.showLoading();
    }

    @Override
    public final void hideLoading() {
        super.hideLoading();
    }

    @Override
    public final void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public final void showResetError(String msg) {
        // Unlike the other error callbacks in these pages, a reset error is shown as a toast, not
        // a dialog.
        showToast(msg);
    }

    @Override
    public final void onResetSuccess() {
        showToast("密码修改成功");
        // Closes the reset screen right after the success toast is shown.
        getActivity().finish();
    }
}
