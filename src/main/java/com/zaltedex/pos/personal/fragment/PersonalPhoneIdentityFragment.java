/*
 * Shows the merchant's name and bank so the user can confirm identity, then takes two entered
 * values before moving on. initView wires the fields, builds the presenter from the hosting
 * activity's intent and this view, and then calls start() and loadIdentityInfo() in that order.
 * The presenter answers through the View methods: it fills the labels, changes the title for the
 * password flow, shows errors, or opens either the phone-change page or the set-new-password page.
 * Both edit fields share one text watcher, and the next button has its own listener that is given
 * this fragment.
 */
package com.zaltedex.pos.personal.fragment;

import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltedex.pos.library.base.BaseFragment;
import com.zaltedex.pos.library.ui.TitleBar;
import com.zaltedex.pos.personal.R;
import com.zaltedex.pos.personal.activity.PersonalPhoneChangeActivity;
import com.zaltedex.pos.personal.activity.PersonalSetNewActivity;
import com.zaltedex.pos.personal.contract.PersonalPhoneIdentityContract;
import com.zaltedex.pos.personal.model.MerchantBankModel;
import com.zaltedex.pos.personal.presenter.PersonalPhoneIdentityPresenter;

/**
 * 验证身份界面
 */
public class PersonalPhoneIdentityFragment extends BaseFragment implements PersonalPhoneIdentityContract.View {

    private TextView nameText;

    private TextView bankText;

    /**
     * Package-private, so same-package helpers that get this fragment, such as the watcher and the
     * next-button listener, can read the inputs and toggle the button.
     */
    EditText idEdit;

    EditText noEdit;

    Button nextButton;

    private TitleBar titleBar;

    /**
     * Package-private and assigned only in initView, so any helper that uses it must run after the
     * view has been built.
     */
    PersonalPhoneIdentityContract.Presenter presenter;

    private TextWatcher textWatcher = new PhoneIdentityTextWatcher(this);

    @Override
    protected final int getLayoutId() {

        return R.layout.fragment_personal_phone_identity;
    }

    @Override
    protected final void initView(View contentView) {

        nameText = contentView.findViewById(R.id.personal_identity_name_text);
        bankText = contentView.findViewById(R.id.personal_identity_bank_text);
        idEdit = contentView.findViewById(R.id.personal_identity_id_edit);
        noEdit = contentView.findViewById(R.id.personal_identity_no_edit);
        nextButton = contentView.findViewById(R.id.personal_identity_next_button);
        titleBar = contentView.findViewById(R.id.personal_identity_title_bar);

        idEdit.addTextChangedListener(textWatcher);
        noEdit.addTextChangedListener(textWatcher);
        nextButton.setOnClickListener(new PhoneIdentityNextClickListener(this));

        // The activity's intent goes to the presenter, so the presenter can read whatever extras
        // the launching page set, such as the reset flag.
        presenter = new PersonalPhoneIdentityPresenter(getActivity().getIntent(), this);

        presenter.start();
        presenter.loadIdentityInfo();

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
    public final void showResetPasswordTitle() {
        // Replaces the layout's title with the password-change title. Nothing in this fragment
        // sets it back later.
        titleBar.setTitleText("修改密码");
    }

    @Override
    public final void showIdentityInfo(String merchantName, String merchantBankName, int merchantType) {
        nameText.setText(merchantName);
        bankText.setText(merchantBankName);
        // Only the business type switches the two labels to the business name and business number
        // strings. Every other type keeps the labels from the layout. These label views are looked
        // up on the activity, not on contentView.
        if (merchantType == MerchantBankModel.TYPE_BUSINESS) {
            TextView nameTypeText = getActivity().findViewById(R.id.personal_identity_name_type);
            TextView idTypeText = getActivity().findViewById(R.id.personal_identity_id_type);
            nameTypeText.setText(getString(R.string.login_identity_business_name));
            idTypeText.setText(getString(R.string.login_identity_business_no));
        }
    }

    @Override
    public final void showInfoError(String msg) {
        showDialog(msg);
    }

    @Override
    public final void openPhoneChange() {
        // This method and openSetNewPassword are the page's two exits. The fragment never picks
        // between them itself; the presenter calls one of them.
        openPage(PersonalPhoneChangeActivity.class);
    }

    @Override
    public final void openSetNewPassword() {
        openPage(PersonalSetNewActivity.class);
    }

    @Override
    public final void showVerifyError(String msg) {
        showDialog(msg);
    }
}
