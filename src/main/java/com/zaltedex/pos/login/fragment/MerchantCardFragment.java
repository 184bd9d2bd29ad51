/*
 * Drives the merchant bank-card check: the ID and card number fields gate the next button, and a
 * click sends both, trimmed, to a MerchantCardPresenter. The presenter answers through the
 * MerchantCardContract.View methods. It fills in the holder name and bank, switches the labels for
 * a business account, shows toasts or dialogs, and finally opens the SMS verification page with
 * the merchant's mobile number.
 */
package com.zaltedex.pos.login.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltedex.pos.library.base.BaseFragment;
import com.zaltedex.pos.library.utils.UiUtils;
import com.zaltedex.pos.login.R;
import com.zaltedex.pos.login.activity.MerchantPhoneActivity;
import com.zaltedex.pos.login.contract.MerchantCardContract;
import com.zaltedex.pos.login.model.CheckTerminalResultModel;
import com.zaltedex.pos.login.presenter.MerchantCardPresenter;

/**
 * @description 商户银行卡页面
 */
public class MerchantCardFragment extends BaseFragment implements MerchantCardContract.View {
    // Views
    EditText cardIdEdit;
    EditText cardNoEdit;
    Button nextButton;
    private TextView cardNameTypeText;
    private TextView cardIdTypeText;
    private TextView cardNameText;
    private TextView cardBankText;
    // 输入框监听，控制按钮状态
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Emptiness is tested on the raw text, so spaces alone enable the button, while the
            // click handler trims before sending.
            UiUtils.setButtonEnabled(!TextUtils.isEmpty(cardIdEdit.getText().toString())
                    && !TextUtils.isEmpty(cardNoEdit.getText().toString()), nextButton);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    // presenter
    MerchantCardContract.Presenter presenter;

    @Override
    protected final int getLayoutId() {
        return R.layout.login_fragment_merchant_card;
    }

    @Override
    protected final void initView(View rootView) {
        // 查找Views
        cardNameTypeText = rootView.findViewById(R.id.login_card_name_type_text);
        cardIdTypeText = rootView.findViewById(R.id.login_card_id_type_text);
        cardNameText = rootView.findViewById(R.id.login_card_name_text);
        cardBankText = rootView.findViewById(R.id.login_card_bank_text);
        cardIdEdit = rootView.findViewById(R.id.login_card_id_edit);
        cardNoEdit = rootView.findViewById(R.id.login_card_no_edit);
        nextButton = rootView.findViewById(R.id.login_card_next_button);


        // 设置监听
        cardIdEdit.addTextChangedListener(textWatcher);
        cardNoEdit.addTextChangedListener(textWatcher);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 验证
                hideKeyboard();
                // The keyboard is hidden first; the presenter receives the trimmed ID and then the
                // trimmed card number, in that order.
                presenter.verifyCard(cardIdEdit.getText().toString().trim(), cardNoEdit.getText().toString().trim());
            }
        });

        // 初始化Presenter
        presenter = new MerchantCardPresenter(getActivity(), this);
        // start runs once all views and listeners are bound, so callbacks such as showCardInfo can
        // write to them straight away.
        presenter.start();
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
    public final void showCardInfo(String name, String cardBank, int certiType) {
        // 设置信息
        cardNameText.setText(name);
        cardBankText.setText(cardBank);
        // 设置为对公账户
        if (certiType == CheckTerminalResultModel.TYPE_BUSINESS) {
            cardNameTypeText.setText(getString(R.string.login_identity_business_name));
            cardIdTypeText.setText(getString(R.string.login_identity_business_no));
        }
    }

    @Override
    public final void navigateToPhone(String merchantMobileNo) {
        // 跳转短信验证页面
        Intent intent = new Intent(getActivity(), MerchantPhoneActivity.class);
        // The number goes under the extra key phoneNumber; this fragment does not finish its
        // activity, so back returns to the card page.
        intent.putExtra("phoneNumber", merchantMobileNo);
        startActivity(intent);
    }

    @Override
    public final void showError(String msg) {
        showDialog(msg);
    }
}
