/*
 * Collects a new phone number and a verification code, and hands them to a presenter that sends
 * the code and binds the number. In initView, both edit fields share one text watcher and both
 * clickable views go through onClick to the presenter, which replies through the contract's View
 * methods below. startCountdown runs a countdown task every second on a java.util.Timer thread,
 * showCountdown moves each update onto the UI thread, and onDestroy cancels the timer.
 */
package com.zaltedex.pos.personal.fragment;

import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltedex.pos.library.base.BaseFragment;
import com.zaltedex.pos.personal.R;
import com.zaltedex.pos.personal.activity.PersonalUserActivity;
import com.zaltedex.pos.personal.contract.PersonalPhoneChangeContract;
import com.zaltedex.pos.personal.presenter.PersonalPhoneChangePresenter;

import java.util.Timer;

/**
 * 修改手机-填写新手机
 */
public class PersonalPhoneChangeFragment extends BaseFragment implements View.OnClickListener, PersonalPhoneChangeContract.View {

    /**
     * These views and the countdown fields are package-private, so helper classes in this package,
     * such as the watcher, task and runnable that get this fragment, can reach them.
     */
    EditText phoneEdit;

    EditText verifyEdit;

    TextView verifyText;

    Button submitButton;

    private PersonalPhoneChangeContract.Presenter presenter ;

    /**
     * One watcher object is added to both phoneEdit and verifyEdit in initView, so an edit in
     * either field reaches the same instance.
     */
    private TextWatcher textWatcher = new PhoneChangeTextWatcher(this);

    // 在主线程刷新倒计时
    static void showCountdown(PersonalPhoneChangeFragment fragment, int seconds) {
        fragment.getActivity().runOnUiThread(new PhoneChangeCountdownRunnable(fragment, seconds));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_personal_phone_change;
    }

    @Override
    protected final void initView(View contentView) {

        phoneEdit = contentView.findViewById(R.id.personal_change_phone_edit);
        verifyEdit = contentView.findViewById(R.id.personal_change_verify_edit);
        verifyText = contentView.findViewById(R.id.personal_change_verify_text);
        submitButton = contentView.findViewById(R.id.personal_change_button);

        phoneEdit.addTextChangedListener(textWatcher);
        verifyEdit.addTextChangedListener(textWatcher);
        submitButton.setOnClickListener(this);
        verifyText.setOnClickListener(this);

        presenter = new PersonalPhoneChangePresenter(this);

    }

    @Override
    public final void onDestroy() {
        // Cancelling stops the Timer thread so no more ticks run against a destroyed fragment.
        // timer is still null if no code was requested while the fragment was alive.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.personal_change_verify_text) {
            // Input is trimmed before the presenter sees it, so spaces around the number never
            // reach the send request.
            presenter.sendVerifyCode(phoneEdit.getText().toString().trim());
        }else if (viewId == R.id.personal_change_button) {
            hideKeyboard();
            presenter.bindPhone(phoneEdit.getText().toString().trim(), verifyEdit.getText().toString().trim());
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

    Timer timer;
    int countdown;
    @Override
    public final void startCountdown() {
        // Each call makes a new Timer and resets countdown to 60. schedule(task, 0, 1000) runs the
        // task at once and then every 1000 ms on the Timer's own thread, which is why updates go
        // through showCountdown and runOnUiThread.
        timer = new Timer();
        countdown = 60;
        PhoneChangeCountdownTask task = new PhoneChangeCountdownTask(this);
        timer.schedule(task, 0 , 1000);
    }

    @Override
    public final void showSendCodeError(String msg) {
        showDialog(msg);
    }

    @Override
    public final void onBindSuccess(String phone) {
        showToast("手机号绑定成功");
        Intent intent = new Intent(getActivity(), PersonalUserActivity.class);
        // The bound number is sent to the user page under the standard phone-number extra key.
        intent.putExtra(Intent.EXTRA_PHONE_NUMBER,phone);
        startActivity(intent);
    }

    @Override
    public final void showBindError(String msg) {
        showDialog(msg);
    }
}
