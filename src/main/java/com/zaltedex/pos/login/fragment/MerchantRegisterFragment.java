/*
 * Checks a terminal number before merchant registration. The button is enabled once the field
 * holds non-space text, and a click posts the trimmed number to the terminal lookup endpoint. A
 * reply carrying both the name and bank-info marks is forwarded to the bank-card page. This
 * fragment has no presenter and calls HttpManager directly.
 */
package com.zaltedex.pos.login.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zaltedex.pos.library.base.BaseFragment;
import com.zaltedex.pos.library.http.HttpManager;
import com.zaltedex.pos.library.http.NormalNetCallback;
import com.zaltedex.pos.library.utils.UiUtils;
import com.zaltedex.pos.login.R;
import com.zaltedex.pos.login.activity.MerchantCardActivity;
import com.zaltedex.pos.login.model.CheckTerminalResultModel;

import java.util.HashMap;

/**
 * @description 商户验证页面
 */
public class MerchantRegisterFragment extends BaseFragment {
    // Views
    EditText terminalEdit;
    Button nextButton;

    // 请求网络，验证终端号是否有效
    private void checkTerminal() {
        showLoading();
        // The field is read once here and sent as the only request parameter, terminalNo.
        String terminalNo = terminalEdit.getText().toString().trim();
        NormalNetCallback<CheckTerminalResultModel> callback = new NormalNetCallback<CheckTerminalResultModel>(getActivity(),
                true) {
            @Override
            protected void onSuccess(CheckTerminalResultModel resultModel) {
                // A null result is dropped: nothing is shown and the page stays as it is.
                if (resultModel != null) {
                    onTerminalChecked(resultModel);
                }
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("terminalNo", terminalNo);
        // The reply is parsed into CheckTerminalResultModel before onSuccess receives it.
        HttpManager.request(44, "/common/queryMerByTerminalNo", params, CheckTerminalResultModel.class, callback);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.login_fragment_merchant_register;
    }

    @Override
    protected final void initView(View rootView) {
        // 查找Views
        terminalEdit = rootView.findViewById(R.id.login_merchant_terminal_edit);

        // 终端号输入框监听，控制验证按钮状态
        terminalEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces alone leave the button disabled. nextButton is assigned later in
                // initView, which works only because this runs on later edits.
                UiUtils.setButtonEnabled(s.toString().trim().length() > 0, nextButton);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 验证按钮监听
        nextButton = rootView.findViewById(R.id.login_merchant_next_button);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkTerminal();
            }
        });
    }

    // 有姓名和银行卡信息时跳转绑定卡信息页面，否则提示
    private void onTerminalChecked(CheckTerminalResultModel resultModel) {
        // Both marks must be non-null: a reply with a name mark but no bank-info mark shows the
        // missing-information dialog instead of navigating.
        if (resultModel.getNameMark() != null && resultModel.getBankInfoMark() != null) {
            // The terminal number is read from the field again at this point and stored in the
            // model. The whole model then goes to the card page under the extra key result.
            resultModel.setTerminalNo(terminalEdit.getText().toString().trim());
            startActivity(new Intent(getActivity(), MerchantCardActivity.class).putExtra("result", resultModel));
        } else {
            showDialog(getString(R.string.login_without_validate_info));
        }
    }
}
