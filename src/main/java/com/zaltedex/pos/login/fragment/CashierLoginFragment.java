/*
 * Cashier login by phone and verification code, written as the view half of a presenter pair.
 * initView binds the widgets, attaches one shared text watcher to both inputs, then builds
 * CashierLoginPresenterImpl and starts it. Clicks pass the trimmed inputs to the presenter, which
 * answers through the CashierLoginView methods below with loading, toasts, dialogs or a countdown.
 * The countdown runs on a java.util.Timer thread, reaches the views only through postCountdown,
 * and is cancelled in onDestroy. navigateToMain replaces the whole task with the main screen.
 */
package com.zaltedex.pos.login.fragment;

import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltedex.pos.library.base.BaseFragment;
import com.zaltedex.pos.login.R;
import com.zaltedex.pos.login.contract.cashierlogin.CashierLoginPresenter;
import com.zaltedex.pos.login.contract.cashierlogin.CashierLoginView;
import com.zaltedex.pos.login.presenter.CashierLoginPresenterImpl;

import java.util.Timer;

public class CashierLoginFragment extends BaseFragment
        implements View.OnClickListener, CashierLoginView {

    private CashierLoginPresenter presenter;

    /**
     * Package-private, so the other classes of this package can reach these views and the
     * countdown state.
     */
    EditText phoneEdit;
    EditText verifyEdit;
    TextView verifyText;
    Button finishButton;

    /**
     * Stays null until startCountdown runs, which is why onDestroy checks it before cancelling.
     */
    Timer timer;
    /**
     * Seconds left on the code countdown; startCountdown sets it to 60 each time.
     */
    int countdown;

    /**
     * One watcher instance serves both input fields, so an edit in either one reaches the same
     * handler.
     */
    private TextWatcher textWatcher = new PhoneTextWatcher(this);

    // Updates the countdown on the UI thread
    static void postCountdown(CashierLoginFragment fragment, int seconds) {
        // Timer tasks run on the Timer's own background thread, and Android views may only be
        // changed on the UI thread, so each update is posted there.
        fragment.getActivity().runOnUiThread(new CountdownRunnable(fragment, seconds));
    }

    @Override protected final int getLayoutId() {
        return R.layout.login_fragment_cashier_login;
    }

    @Override protected final void initView(View view) {
        phoneEdit = view.findViewById(R.id.login_cashier_phone_edit);
        verifyEdit = view.findViewById(R.id.login_cashier_verify_edit);
        verifyText = view.findViewById(R.id.login_cashier_verify_text);
        finishButton = view.findViewById(R.id.login_cashier_finish_button);

        phoneEdit.addTextChangedListener(textWatcher);
        verifyEdit.addTextChangedListener(textWatcher);
        verifyText.setOnClickListener(this);
        finishButton.setOnClickListener(this);

        // The presenter is built and started last, so any call it makes back into setPhone or
        // other view methods finds the widgets already bound.
        presenter = new CashierLoginPresenterImpl(getActivity(), this);
        presenter.start();
    }

    @Override public final void onDestroy() {
        // Cancelling stops further ticks, so the task does not keep posting updates for a
        // destroyed fragment.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @Override public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.login_cashier_verify_text) {
            hideKeyboard();
            // Only the trimmed phone is sent. An empty field reaches the presenter as an empty
            // string, because the fragment checks nothing itself.
            presenter.sendVerifyCode(phoneEdit.getText().toString().trim());
        } else if (id == R.id.login_cashier_finish_button) {
            hideKeyboard();
            String phone = phoneEdit.getText().toString().trim();
            String verify = verifyEdit.getText().toString().trim();
            // Both values are trimmed, so a code typed as " 1234 " reaches the presenter as
            // "1234".
            presenter.login(phone, verify);
        }
    }

    @Override public final void showLoading() {
        super.showLoading();
    }

    @Override public final void hideLoading() {
        super.hideLoading();
    }

    @Override public final void showMessage(String text) {
        showToast(text);
    }

    @Override public final void setPhone(String phone) {
        phoneEdit.setText(phone);
    }

    @Override public final void showError(String error) {
        showDialog(error);
    }

    @Override public final void startCountdown() {
        timer = new Timer();
        // Delay 0 makes the first tick run at once. The 1000 ms period then gives one tick per
        // second on the Timer thread.
        countdown = 60;
        CountdownTask task = new CountdownTask(this);
        timer.schedule(task, 0, 1000);
    }

    @Override public final void showWarning(String warn) {
        showDialog(warn);
    }

    @Override public final void navigateToMain() {
        // NEW_TASK with CLEAR_TASK empties the current task before the main screen starts, so back
        // cannot return to this login page.
        ARouter.getInstance().build("/main/MainActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }

}
