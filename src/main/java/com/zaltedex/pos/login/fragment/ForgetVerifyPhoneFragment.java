/*
 * Verification-code step of the reset flow: the user requests a code, types it and submits it, and
 * a separate link reports that no code arrived. As the view for ForgetVerifyPhonePresenterImpl, it
 * forwards the three clicks to requestCode, submitCode and reportUnreceived. The presenter answers
 * through showSentTo, startCountdown, navigateToReset, navigateToIdentity with a
 * CheckTerminalResultModel, or showNoValidateInfo. The Timer-driven countdown reaches the views
 * only through postCountdown and is cancelled in onDestroy.
 */
package com.zaltedex.pos.login.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltedex.pos.library.base.BaseFragment;
import com.zaltedex.pos.login.R;
import com.zaltedex.pos.login.activity.ForgetResetActivity;
import com.zaltedex.pos.login.activity.ForgetVerifyIdentityActivity;
import com.zaltedex.pos.login.contract.verifyphone.ForgetVerifyPhonePresenter;
import com.zaltedex.pos.login.contract.verifyphone.ForgetVerifyPhoneView;
import com.zaltedex.pos.login.model.CheckTerminalResultModel;
import com.zaltedex.pos.login.presenter.ForgetVerifyPhonePresenterImpl;

import java.util.Timer;

public class ForgetVerifyPhoneFragment extends BaseFragment
        implements View.OnClickListener, ForgetVerifyPhoneView {

    private ForgetVerifyPhonePresenter presenter;
    private EditText codeEdit;
    private TextView warnText;

    /**
     * Package-private, so the other classes of this package can reach the button, the send text
     * and the countdown state.
     */
    Button nextButton;
    /**
     * Stays null until startCountdown runs, so onDestroy checks it before cancelling.
     */
    Timer timer;
    /**
     * Seconds left before a new code can be requested, set to 60 by startCountdown.
     */
    int countdown;
    TextView sendText;

    // Updates the countdown on the UI thread
    static void postCountdown(ForgetVerifyPhoneFragment fragment, int seconds) {
        // Timer ticks arrive on a background thread, so the view update is posted to the UI
        // thread.
        fragment.getActivity().runOnUiThread(new ForgetVerifyPhoneCountdownRunnable(fragment, seconds));
    }

    @Override protected final int getLayoutId() {
        return R.layout.login_fragment_forget_verify_phone;
    }

    @Override protected final void initView(View view) {
        codeEdit = view.findViewById(R.id.login_forget_verify_edit);
        sendText = view.findViewById(R.id.login_forget_verify_text);
        warnText = view.findViewById(R.id.login_forget_verify_warn);
        nextButton = view.findViewById(R.id.login_forget_verify_button);

        sendText.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // Kept as a plain View because only its clicks matter; onClick routes its id to
        // reportUnreceived.
        View unreceived = view.findViewById(R.id.login_forget_verify_unreceiver);
        unreceived.setOnClickListener(this);

        codeEdit.addTextChangedListener(new ForgetVerifyPhoneTextWatcher(this));

        presenter = new ForgetVerifyPhonePresenterImpl(getActivity(), this);
        // Started last, so a call back into showSentTo or other view methods finds the widgets
        // bound.
        presenter.start();
    }

    @Override public final void onDestroy() {
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @Override public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.login_forget_verify_text) {
            // Requesting a code takes nothing from the page, since the target phone is not entered
            // here.
            presenter.requestCode();
        } else if (id == R.id.login_forget_verify_button) {
            hideKeyboard();
            // The keyboard is hidden before submitting, and the trimmed code is passed on even
            // when it is empty.
            presenter.submitCode(codeEdit.getText().toString().trim());
        } else if (id == R.id.login_forget_verify_unreceiver) {
            presenter.reportUnreceived();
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

    @Override public final void showSentTo(String phone) {
        // The phone is placed into the login_verify_phone format string from resources.
        String warn = String.format(getResources().getString(R.string.login_verify_phone), phone);
        warnText.setText(warn);
    }

    @Override public final void startCountdown() {
        timer = new Timer();
        // Delay 0 runs the first tick at once, then one tick every 1000 ms on the Timer thread.
        countdown = 60;
        ForgetVerifyPhoneCountdownTask task = new ForgetVerifyPhoneCountdownTask(this);
        timer.schedule(task, 0, 1000);
    }

    @Override public final void showError(String error) {
        showDialog(error);
    }

    @Override public final void navigateToReset() {
        // setPhone false, unlike the identity route, so the final success page later receives
        // false.
        openPage(new Intent(getActivity(), ForgetResetActivity.class).putExtra("setPhone", false));
    }

    @Override public final void showWarning(String warn) {
        showDialog(warn);
    }

    @Override public final void navigateToIdentity(CheckTerminalResultModel resultModel) {
        Intent intent = new Intent(getActivity(), ForgetVerifyIdentityActivity.class);
        // The model travels as an intent extra, so CheckTerminalResultModel must be Serializable
        // or Parcelable for putExtra to accept it.
        intent.putExtra("resultModel", resultModel);
        openPage(intent);
    }

    @Override public final void showNoValidateInfo() {
        // A fixed string resource is shown as a dialog.
        showDialog(getString(R.string.login_without_validate_info));
    }
}
