/*
 * Final page of a normal password reset, offering a phone-and-verification-code form. It is the
 * view half of a presenter pair. ForgetSuccessPresenterImpl is built from the launching intent,
 * clicks pass trimmed inputs to it, and it drives the page through the ForgetSuccessView methods.
 * A Timer-driven countdown reaches the views only through postCountdown and is cancelled in
 * onDestroy. navigateToMain resets the task to the main screen.
 */
package com.zaltedex.pos.login.fragment;

import android.content.Intent;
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
import com.zaltedex.pos.login.contract.forgetsuccess.ForgetSuccessPresenter;
import com.zaltedex.pos.login.contract.forgetsuccess.ForgetSuccessView;
import com.zaltedex.pos.login.presenter.ForgetSuccessPresenterImpl;

import java.util.Timer;

public class ForgetSuccessFragment extends BaseFragment
        implements View.OnClickListener, ForgetSuccessView {

    private ForgetSuccessPresenter presenter;
    private LinearLayout phoneLayout;
    /**
     * The phone input and warning blocks, both hidden by showVerifyStep.
     */
    private LinearLayout warnLayout;

    /**
     * Stays null until startCountdown runs, which is why onDestroy checks it before cancelling.
     */
    Timer timer;
    /**
     * Seconds left on the code countdown, reset to 60 by each startCountdown.
     */
    int countdown;

    EditText phoneEdit;
    EditText verifyEdit;
    TextView verifyText;
    Button finishButton;
    ScrollView scrollView;

    /**
     * One watcher serves both input fields.
     */
    private TextWatcher textWatcher = new ForgetSuccessTextWatcher(this);
    /**
     * Registered on the scroll view in initView, so it hears every layout change of that view,
     * such as size changes.
     */
    private View.OnLayoutChangeListener layoutChangeListener =
            new ForgetSuccessLayoutChangeListener(this);

    // Updates the countdown on the UI thread
    static void postCountdown(ForgetSuccessFragment fragment, int seconds) {
        // Timer ticks arrive on a background thread, while views may only be changed on the UI
        // thread, so the update is posted there.
        fragment.getActivity().runOnUiThread(new ForgetSuccessCountdownRunnable(fragment, seconds));
    }

    @Override protected final int getLayoutId() {
        return R.layout.login_fragment_forget_success;
    }

    @Override protected final void initView(View view) {
        phoneEdit = view.findViewById(R.id.login_phone_edit);
        verifyEdit = view.findViewById(R.id.login_verification_edit);
        verifyText = view.findViewById(R.id.login_verification_text);
        finishButton = view.findViewById(R.id.login_phone_finish_button);
        scrollView = view.findViewById(R.id.login_forget_success_scroll);
        phoneLayout = view.findViewById(R.id.login_forget_success_phone);
        warnLayout = view.findViewById(R.id.login_forget_success_warn);

        phoneEdit.addTextChangedListener(textWatcher);
        verifyEdit.addTextChangedListener(textWatcher);
        verifyText.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        scrollView.addOnLayoutChangeListener(layoutChangeListener);

        // The presenter receives the activity's intent, so extras such as the setPhone flag from
        // ForgetResetFragment reach it. It starts only after every view and listener is in place.
        presenter = new ForgetSuccessPresenterImpl(getActivity().getIntent(), this);
        presenter.start();
    }

    @Override public final void onDestroy() {
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @Override public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.login_verification_text) {
            // The trimmed phone is passed on unchecked, and an empty field arrives as an empty
            // string.
            presenter.sendVerifyCode(phoneEdit.getText().toString().trim());
        } else if (id == R.id.login_phone_finish_button) {
            String phone = phoneEdit.getText().toString().trim();
            String verify = verifyEdit.getText().toString().trim();
            // Both values are trimmed before submitting, so surrounding spaces never reach the
            // presenter.
            presenter.submit(phone, verify);
        }
    }

    @Override public final void showLoading() {
        super.showLoading();
    }

    @Override public final void hideLoading() {
        super.hideLoading();
    }

    @Override public final void showMessage(String message) {
        showToast(message);
    }

    @Override public final void showVerifyStep() {
        // GONE takes both blocks out of the layout entirely, and the finish button is enabled
        // directly through UiUtils.
        phoneLayout.setVisibility(View.GONE);
        warnLayout.setVisibility(View.GONE);
        UiUtils.setButtonEnabled(true, finishButton);
    }

    @Override public final void showError(String error) {
        showDialog(error);
    }

    @Override public final void startCountdown() {
        timer = new Timer();
        // Delay 0 runs the first tick at once, then one tick every 1000 ms on the Timer thread.
        countdown = 60;
        ForgetSuccessCountdownTask task = new ForgetSuccessCountdownTask(this);
        timer.schedule(task, 0, 1000);
    }

    @Override public final void showWarning(String warn) {
        showDialog(warn);
    }

    @Override public final void navigateToMain() {
        // NEW_TASK with CLEAR_TASK clears the back stack, so back cannot return to the reset
        // pages.
        ARouter.getInstance().build("/main/MainActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }
}
