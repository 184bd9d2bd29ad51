/*
 * Identity-check step of the reset flow, asking for an ID number and a card number. It borrows the
 * merchant-card layout, sets its own button and title texts, and acts as the view for
 * ForgetVerifyIdentityPresenterImpl. That presenter is built with the activity and started at the
 * end of initView. It fills the read-only fields through showCardInfo and moves on through
 * navigateToReset, which opens the reset page with setPhone set to true.
 */
package com.zaltedex.pos.login.fragment;

import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltedex.pos.library.base.BaseFragment;
import com.zaltedex.pos.library.ui.TitleBar;
import com.zaltedex.pos.login.R;
import com.zaltedex.pos.login.activity.ForgetResetActivity;
import com.zaltedex.pos.login.contract.verifyidentity.ForgetVerifyIdentityPresenter;
import com.zaltedex.pos.login.contract.verifyidentity.ForgetVerifyIdentityView;
import com.zaltedex.pos.login.model.CheckTerminalResultModel;
import com.zaltedex.pos.login.presenter.ForgetVerifyIdentityPresenterImpl;

public class ForgetVerifyIdentityFragment extends BaseFragment implements ForgetVerifyIdentityView {

    /**
     * Read-only labels and values, filled in by showCardInfo.
     */
    private TextView cardIdTypeText;
    private TextView cardNameText;
    private TextView cardNameTypeText;
    private TextView cardBankText;

    /**
     * Package-private, so the other classes of this package can reach the inputs, the button and
     * the presenter.
     */
    EditText idEdit;
    EditText cardNoEdit;
    Button nextButton;

    ForgetVerifyIdentityPresenter presenter;

    /**
     * One watcher serves both the ID and card-number inputs.
     */
    private TextWatcher textWatcher = new ForgetVerifyIdentityTextWatcher(this);

    @Override protected final int getLayoutId() {
        return R.layout.login_fragment_merchant_card;
    }

    @Override protected final void initView(View view) {
        cardNameTypeText = view.findViewById(R.id.login_card_name_type_text);
        cardIdTypeText = view.findViewById(R.id.login_card_id_type_text);
        cardNameText = view.findViewById(R.id.login_card_name_text);
        cardBankText = view.findViewById(R.id.login_card_bank_text);
        idEdit = view.findViewById(R.id.login_card_id_edit);
        cardNoEdit = view.findViewById(R.id.login_card_no_edit);
        nextButton = view.findViewById(R.id.login_card_next_button);

        idEdit.addTextChangedListener(textWatcher);
        cardNoEdit.addTextChangedListener(textWatcher);
        nextButton.setOnClickListener(new ForgetVerifyIdentityClickListener(this));
        // Because this page borrows the merchant-card layout, the button and title texts are set
        // here in code.
        nextButton.setText("确定");

        TitleBar titleBar = view.findViewById(R.id.login_card_title);
        titleBar.setTitleText("忘记密码");

        // Created and started last, so any callback into showCardInfo finds every view bound.
        presenter = new ForgetVerifyIdentityPresenterImpl(getActivity(), this);
        presenter.start();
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

    /**
     * Fills the name and bank fields; the label texts change only for the business type.
     */
    @Override public final void showCardInfo(String name, String card, int type) {
        // The values go straight into the fields, and a null shows as empty text.
        cardNameText.setText(name);
        cardBankText.setText(card);

        // The business type switches the labels to the business name and number strings; every
        // other type keeps the labels from the layout.
        if (type == CheckTerminalResultModel.TYPE_BUSINESS) {
            cardNameTypeText.setText(getString(R.string.login_identity_business_name));
            cardIdTypeText.setText(getString(R.string.login_identity_business_no));
        }
    }

    @Override public final void navigateToReset() {
        // setPhone true marks this route. After a normal reset, the reset page forwards the flag
        // to ForgetSuccessActivity.
        openPage(new Intent(getActivity(), ForgetResetActivity.class).putExtra("setPhone", true));
    }

    @Override public final void showError(String error) {
        showDialog(error);
    }
}
