/*
 * First step of the forgotten-password flow: the user enters a merchant account, prefilled from
 * the launching intent's userAccount extra. initView attaches a text watcher and a click listener
 * from this package. queryMerchantInfo shows a loading indicator and posts the account to the
 * merchant lookup endpoint through HttpManager. The reply, parsed as CheckTerminalResultModel,
 * goes to a ForgetAccountCallback that also holds the fragment and the account.
 */
package com.zaltedex.pos.login.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zaltedex.pos.library.base.BaseFragment;
import com.zaltedex.pos.library.http.HttpManager;
import com.zaltedex.pos.login.R;
import com.zaltedex.pos.login.model.CheckTerminalResultModel;

import java.util.HashMap;

public class ForgetAccountFragment extends BaseFragment {

    EditText accountEdit;
    Button accountButton;

    // Looks up the merchant behind the entered account
    static void queryMerchantInfo(ForgetAccountFragment fragment, String account) {
        fragment.showLoading();
        ForgetAccountCallback callback = new ForgetAccountCallback(fragment, account);
        HashMap<String, String> params = new HashMap<>();
        params.put("merAccount", account);
        // The request carries only the merAccount parameter, and the reply is parsed into
        // CheckTerminalResultModel before it reaches the callback.
        HttpManager.request(47, "/common/queryMerInfoByMerAccount", params, CheckTerminalResultModel.class,
                callback);
    }

    @Override protected final int getLayoutId() {
        return R.layout.login_fragment_forget_account;
    }

    @Override protected final void initView(View view) {
        accountEdit = view.findViewById(R.id.login_forget_account_edit);
        accountButton = view.findViewById(R.id.login_forget_account_button);

        accountEdit.addTextChangedListener(new ForgetAccountTextWatcher(this));
        accountButton.setOnClickListener(new ForgetAccountClickListener(this));

        // getStringExtra returns null when the extra is missing, and setText(null) leaves the
        // field empty.
        String account = getActivity().getIntent().getStringExtra("userAccount");
        accountEdit.setText(account);
    }
}
