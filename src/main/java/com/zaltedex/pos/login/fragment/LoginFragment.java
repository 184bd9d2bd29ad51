/*
 * Runs the login screen: the two text fields gate the login button, and a layout listener keeps
 * the form scrolled into view when the scroll view shrinks. Clicks either open the merchant,
 * cashier or forgotten-account pages or pass the trimmed credentials to a LoginPresenter. The
 * presenter is built in initView with the host activity and this fragment. It answers through the
 * LoginContract.View methods below to fill the username, show loading, dialogs or errors, and move
 * on to cashier login or the main screen.
 */
package com.zaltedex.pos.login.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltedex.pos.library.base.BaseFragment;
import com.zaltedex.pos.library.utils.UiUtils;
import com.zaltedex.pos.login.R;
import com.zaltedex.pos.login.activity.CashierLoginActivity;
import com.zaltedex.pos.login.activity.ForgetAccountActivity;
import com.zaltedex.pos.login.activity.MerchantRegisterActivity;
import com.zaltedex.pos.login.contract.LoginContract;
import com.zaltedex.pos.login.presenter.LoginPresenter;

/**
 * @description 登录页面
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener, LoginContract.View {
    // Views
    EditText usernameEdit;
    EditText passwordEdit;
    Button loginButton;
    ScrollView loginScroll;
    // presenter
    private LoginContract.Presenter presenter;
    // 输入框监听，控制按钮状态
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both fields share this watcher, so an edit in either one re-checks the pair; the
            // setText in setUsername lands here too and updates the button.
            updateLoginButton();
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
            // Only a smaller bottom edge triggers a scroll: bottom 1200 to 700 scrolls, 700 back
            // to 1200 does not. Posting with a 100 ms delay runs fullScroll after the current
            // layout pass instead of inside it.
            if (bottom < oldBottom) {
                loginScroll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loginScroll.fullScroll(View.FOCUS_DOWN);
                    }
                }, 100);

            }
        }
    };

    // 用户名和密码均不为空时，登录按钮可用
    private void updateLoginButton() {
        // Trimming makes fields that hold only spaces count as empty, so they keep the button
        // disabled.
        String username = usernameEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if (username.length() > 0 && password.length() > 0) {
            UiUtils.setButtonEnabled(true, loginButton);
        } else {
            UiUtils.setButtonEnabled(false, loginButton);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.login_fragment_login;
    }

    @Override
    protected final void initView(View rootView) {
        // 查找Views
        usernameEdit = rootView.findViewById(R.id.login_username_edit);
        passwordEdit = rootView.findViewById(R.id.login_password_edit);
        loginButton = rootView.findViewById(R.id.login_login_button);
        loginScroll = rootView.findViewById(R.id.login_login_scroll);

        // 设置监听
        loginButton.setOnClickListener(this);
        rootView.findViewById(R.id.login_forget_text).setOnClickListener(this);
        rootView.findViewById(R.id.login_pos_button).setOnClickListener(this);
        rootView.findViewById(R.id.login_cashier_button).setOnClickListener(this);

        // Until one of these watchers first fires, the button keeps whatever enabled state the
        // layout gives it.
        usernameEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
        loginScroll.addOnLayoutChangeListener(layoutChangeListener);

        // 初始化Presenter
        presenter = new LoginPresenter(getActivity(), this);
        // start is called last, after every view and listener is bound, so anything it calls back,
        // such as setUsername, finds the fields ready.
        presenter.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_pos_button) {
            // 商户登录页面
            openPage(MerchantRegisterActivity.class);
        } else if (id == R.id.login_cashier_button) {
            // 店员登录页面
            openPage(CashierLoginActivity.class);
        } else if (id == R.id.login_forget_text) {
            // 忘记账户页面
            Intent intent = new Intent(getActivity(), ForgetAccountActivity.class);
            // The trimmed username, even when empty, goes to the forgotten-account page under the
            // extra key userAccount.
            intent.putExtra("userAccount", usernameEdit.getText().toString().trim());
            startActivity(intent);
        } else if (id == R.id.login_login_button) {
            // 登录
            hideKeyboard();
            // The keyboard is hidden before the request; the presenter gets the same trimmed
            // values the button check looks at.
            presenter.login(usernameEdit.getText().toString().trim(), passwordEdit.getText().toString().trim());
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
    public final void setUsername(String username) {
        usernameEdit.setText(username);
    }

    @Override
    public final void showTimeoutWarning() {
        showDialog(getString(R.string.out_time_warn));
    }

    @Override
    public final void navigateToCashierLogin() {
        openPage(CashierLoginActivity.class);
    }

    @Override
    public final void navigateToMain() {
        // 跳转主页，需要回调方法作为参数
        ARouter.getInstance().build("/main/MainActivity").navigation(getActivity(), new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                // 跳转成功，关闭当前页面
                getActivity().finish();
            }
        });
    }

    @Override
    public final void showError(String error) {
        showDialog(error);
    }
}
