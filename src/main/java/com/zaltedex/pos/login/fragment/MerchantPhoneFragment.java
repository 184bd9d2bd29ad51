/*
 * Runs SMS verification for a merchant: a phone number and code enable the finish button, and
 * tapping the send-code text asks a MerchantPhonePresenter for a code. The presenter, built from
 * the host activity's Intent, answers through the MerchantPhoneContract.View methods. The finish
 * button has two roles, chosen by whether the code input is visible: first it submits the code,
 * and after showVerifySuccess hides that input it completes the flow and opens the main screen. A
 * java.util.Timer counts the resend label down from a background thread, and onDestroy cancels it.
 */
package com.zaltedex.pos.login.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltedex.pos.library.base.BaseFragment;
import com.zaltedex.pos.library.utils.UiUtils;
import com.zaltedex.pos.login.R;
import com.zaltedex.pos.login.contract.MerchantPhoneContract;
import com.zaltedex.pos.login.presenter.MerchantPhonePresenter;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @description 商户短信验证页面
 */
public class MerchantPhoneFragment extends BaseFragment implements View.OnClickListener, MerchantPhoneContract.View {
    // Views
    EditText phoneEdit;
    EditText verificationEdit;
    TextView sendCodeText;
    Button finishButton;
    ScrollView phoneScroll;
    // 验证码输入布局
    private LinearLayout verificationInputLayout;
    // 输入验证码警告
    private TextView verificationWarnText;
    // presenter
    private MerchantPhoneContract.Presenter presenter;
    // 输入框监听
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 表单有效
            UiUtils.setButtonEnabled(!TextUtils.isEmpty(phoneEdit.getText().toString())
                    && !TextUtils.isEmpty(verificationEdit.getText().toString()), finishButton);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    // 布局变更监听，控制ScrollView滚动
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                   int oldTop, int oldRight, int oldBottom) {
            // Same rule as the login page: only a smaller bottom edge leads to the delayed scroll
            // to the end.
            if (bottom < oldBottom) {
                phoneScroll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        phoneScroll.fullScroll(View.FOCUS_DOWN);
                    }
                }, 100);

            }
        }
    };
    // 发送验证码倒计时
    Timer countDownTimer;
    int countdownSeconds;

    // 在主线程刷新倒计时显示
    private void updateCountdown(final int seconds) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Receives the value before the decrement. The first tick shows 60, then 59 down
                // to 1 once a second. The 61st tick, at about 60 s, passes 0, restores the resend
                // text and cancels the timer.
                if (seconds > 0) {
                    sendCodeText.setText(String.valueOf(seconds));
                } else {
                    sendCodeText.setText(getString(R.string.login_phone_resend));
                    // 取消倒计时
                    countDownTimer.cancel();
                }
            }
        });
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.login_fragment_merchant_phone;
    }

    @Override
    protected final void initView(View rootView) {
        phoneEdit = rootView.findViewById(R.id.login_phone_edit);
        verificationEdit = rootView.findViewById(R.id.login_verification_edit);
        sendCodeText = rootView.findViewById(R.id.login_verification_text);
        finishButton = rootView.findViewById(R.id.login_phone_finish_button);
        phoneScroll = rootView.findViewById(R.id.login_phone_scroll);
        verificationInputLayout = rootView.findViewById(R.id.login_verification_input_linear);
        verificationWarnText = rootView.findViewById(R.id.login_verification_warn_text);

        phoneEdit.addTextChangedListener(textWatcher);
        verificationEdit.addTextChangedListener(textWatcher);
        phoneScroll.addOnLayoutChangeListener(layoutChangeListener);

        sendCodeText.setOnClickListener(this);
        finishButton.setOnClickListener(this);

        // 初始化Presenter
        presenter = new MerchantPhonePresenter(getActivity().getIntent(), this);
        presenter.start();
    }

    @Override
    public final void onDestroy() {
        // The timer stays null until startCountdown first runs; cancelling here stops ticks that
        // would otherwise post to a destroyed fragment.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_verification_text) {
            // 发送验证码
            presenter.sendCode(phoneEdit.getText().toString().trim());
        } else if (id == R.id.login_phone_finish_button) {
            // Visibility of the code input is the only record of whether verification has
            // succeeded, because showVerifySuccess sets it to GONE.
            if (verificationInputLayout.getVisibility() == View.VISIBLE) {
                hideKeyboard();
                // 验证短信验证码
                presenter.verify(phoneEdit.getText().toString().trim(),
                        verificationEdit.getText().toString().trim());
            } else {
                // 已验证，完成并跳转主页
                presenter.complete();
                // complete runs first, then this fragment navigates by itself instead of waiting
                // for a presenter callback.
                navigateToMain();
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
    public final void showVerifySuccess(String phoneNo) {
        // 隐藏验证码输入
        verificationInputLayout.setVisibility(View.GONE);
        // The phone number fills the placeholder in the success string. The button is enabled here
        // directly rather than through the text watcher.
        String warnString = String.format(getResources().getString(R.string.login_merchant_verify_success)
                , phoneNo);
        verificationWarnText.setText(warnString);
        UiUtils.setButtonEnabled(true, finishButton);
    }

    @Override
    public final void startCountdown() {
        countDownTimer = new Timer();
        // The counter is reset to 60 on each start; a delay of 0 with a period of 1000 ms fires
        // the first tick at once.
        countdownSeconds = 60;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The post-decrement runs on the timer thread, so the UI receives 60 first while
                // the field already holds 59 for the next tick.
                updateCountdown(countdownSeconds--);
            }
        };
        countDownTimer.schedule(timerTask, 0L, 1000L);
    }

    @Override
    public final void showError(String error) {
        // 显示弹窗
        showDialog(error);
    }

    @Override
    public final void navigateToMain() {
        // 跳转主页，清空任务栈
        ARouter.getInstance().build("/main/MainActivity")
                .withBoolean("extra_first_login", true)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }

    @Override
    public final void showWarning(String warn) {
        // 显示弹窗
        showDialog(warn);
    }
}
