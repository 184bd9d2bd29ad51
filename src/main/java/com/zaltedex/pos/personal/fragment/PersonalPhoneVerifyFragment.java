/*
 * Lets the user enter the verification code sent to a phone number and submit it, with a fallback
 * link for users who did not get the code. initView builds the presenter from the hosting
 * activity's intent and starts it; the presenter fills in the phone text and the title and reports
 * send, verify and navigation results through the View methods. Sending a code can start a
 * 60-second countdown driven by a java.util.Timer whose ticks reach the UI through showCountdown,
 * and onDestroy cancels it. onClick dispatches every click by view id.
 */
package com.zaltedex.pos.personal.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltedex.pos.library.base.BaseFragment;
import com.zaltedex.pos.library.ui.TitleBar;
import com.zaltedex.pos.library.utils.SimpleTextWatcher;
import com.zaltedex.pos.personal.R;
import com.zaltedex.pos.personal.activity.PersonalPhoneChangeActivity;
import com.zaltedex.pos.personal.activity.PersonalPhoneIdentityActivity;
import com.zaltedex.pos.personal.activity.PersonalSetNewActivity;
import com.zaltedex.pos.personal.contract.PersonalPhoneVerifyContract;
import com.zaltedex.pos.personal.presenter.PersonalPhoneVerifyPresenter;

import java.util.Timer;

/**
 * 填写验证码
 */
public class PersonalPhoneVerifyFragment extends BaseFragment implements View.OnClickListener, PersonalPhoneVerifyContract.View {

    private EditText codeEdit;

    /**
     * Package-private, like submitButton and the countdown fields, so the watcher, task and
     * runnable in this package that receive this fragment can reach them.
     */
    TextView sendCodeText;

    private TextView warnText;

    Button submitButton;

    private TitleBar titleBar;

    private PersonalPhoneVerifyContract.Presenter presenter;

    private SimpleTextWatcher textWatcher = new PhoneVerifyTextWatcher(this);

    // 在主线程刷新倒计时
    static void showCountdown(PersonalPhoneVerifyFragment fragment, int seconds) {
        fragment.getActivity().runOnUiThread(new PhoneVerifyCountdownRunnable(fragment, seconds));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_personal_phone_verify;
    }

    @Override
    protected final void initView(View contentView) {

        codeEdit = contentView.findViewById(R.id.personal_phone_verify_edit);
        sendCodeText = contentView.findViewById(R.id.personal_phone_verify_text);
        warnText = contentView.findViewById(R.id.personal_phone_verify_warn);
        submitButton = contentView.findViewById(R.id.personal_phone_verify_button);
        titleBar = contentView.findViewById(R.id.personal_phone_title_bar);

        sendCodeText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // The "not received" view is only clicked, never stored, so it is looked up and wired in
        // one step.
        contentView.findViewById(R.id.personal_phone_verify_unreceiver).setOnClickListener(this);
        codeEdit.addTextChangedListener(textWatcher);

        presenter = new PersonalPhoneVerifyPresenter(getActivity().getIntent(),this);

        presenter.start();
    }

    @Override
    public final void onDestroy() {
        // Cancelling stops the Timer thread. timer stays null when no code was sent while this
        // fragment existed.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.personal_phone_verify_text) {
            // No phone is passed here, unlike on the phone-change page. The presenter already got
            // the activity intent when it was built.
            presenter.sendVerifyCode();

        } else if (id == R.id.personal_phone_verify_button) {

            hideKeyboard();
            presenter.verifyCode(codeEdit.getText().toString().trim());

        } else if (id == R.id.personal_phone_verify_unreceiver) {

            hideKeyboard();
            Intent intent = new Intent(getActivity(), PersonalPhoneIdentityActivity.class);
            // Passes on the reset flag this page was launched with, or false when it is missing,
            // so the identity page continues the same flow. The reset page sets it to true.
            intent.putExtra("isRestPassword", getActivity().getIntent().getBooleanExtra("isRestPassword", false));
            startActivity(intent);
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
    public final void showPhone(String phone) {

        // String.format writes a null argument as the text "null", so null is turned into an empty
        // string first and the phone slot in the warning is left blank.
        if (phone == null) phone = "";

        String text = String.format(getResources().getString(R.string.login_verify_phone), phone);
        warnText.setText(text);
    }

    @Override
    public final void showResetPasswordTitle() {
        titleBar.setTitleText("修改密码");
    }

    Timer timer;
    int countdown;
    @Override
    public final void startCountdown() {
        // Same scheme as the phone-change page: countdown starts at 60, and the task runs at once
        // and then every 1000 ms on the Timer's background thread.
        timer = new Timer();
        countdown = 60;
        PhoneVerifyCountdownTask task = new PhoneVerifyCountdownTask(this);
        timer.schedule(task, 0 , 1000);
    }

    @Override
    public final void showSendCodeError(String msg) {
        showDialog(msg);
    }

    @Override
    public final void openSetNewPassword() {
        openPage(PersonalSetNewActivity.class);
    }

    @Override
    public final void openPhoneChange() {
        openPage(PersonalPhoneChangeActivity.class);
    }

    @Override
    public final void showVerifyError(String msg) {
        showDialog(msg);
    }
}
