/*
 * Shows the merchant's profile and is the starting point for changing the password, changing the
 * phone and logging out. initView wires three rows and asks a presenter, which is created but not
 * stored, to load the data; the result comes back through showUserInfo or showLoadError. The phone
 * label also serves as data: the reset page gets its text as the phone-number extra, and
 * updatePhone lets callers replace it.
 */
package com.zaltedex.pos.personal.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zaltedex.dialog.DialogBuilder;
import com.zaltedex.pos.library.base.BaseFragment;
import com.zaltedex.pos.library.ui.ActionSheetDialog;
import com.zaltedex.pos.personal.R;
import com.zaltedex.pos.personal.activity.PersonalResetActivity;
import com.zaltedex.pos.personal.contract.PersonalUserContract;
import com.zaltedex.pos.personal.model.MerchantUserModel;
import com.zaltedex.pos.personal.presenter.PersonalUserPresenter;

/**
 * 个人中心-用户信息
 */
public class PersonalUserFragment extends BaseFragment implements View.OnClickListener, PersonalUserContract.View {

    private TextView merchantNameText;

    private TextView merchantNoText;

    private TextView accountText;

    private TextView industryText;

    /**
     * Package-private, and its text is read back in onClick, so it must hold the loaded number for
     * the reset page's forgot route to choose code verification.
     */
    TextView phoneText;

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override
    protected final void initView(View contentView) {

        merchantNameText = contentView.findViewById(R.id.personal_user_merchant_name);
        merchantNoText = contentView.findViewById(R.id.personal_user_merchant_no);
        accountText = contentView.findViewById(R.id.personal_user_account);
        industryText = contentView.findViewById(R.id.personal_user_industry);
        phoneText = contentView.findViewById(R.id.personal_user_phone_text);

        contentView.findViewById(R.id.personal_user_reset_linear).setOnClickListener(this);
        contentView.findViewById(R.id.personal_user_phone_linear).setOnClickListener(this);
        contentView.findViewById(R.id.personal_user_quit_button).setOnClickListener(this);

        // The presenter is not kept in a field; its results arrive only through the View callbacks
        // below.
        new PersonalUserPresenter(this).loadUserInfo();
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.personal_user_reset_linear) {

            Intent intent = new Intent(getActivity(), PersonalResetActivity.class);
            // Passes the label's current text. PersonalResetFragment checks it against its
            // eleven-digit pattern to choose between code verification and identity checking.
            intent.putExtra(Intent.EXTRA_PHONE_NUMBER,phoneText.getText().toString());
            startActivity(intent);

        } else if (id == R.id.personal_user_phone_linear) {

            String[] items = new String[]{"修改","取消"};

            // The sheet offers two items. The choice is handled by PhoneActionListener, which is
            // given this fragment.
            new ActionSheetDialog(getActivity()).builder().setItems(items).setOnItemClickListener(new PhoneActionListener(this)).show();

        } else if (id == R.id.personal_user_quit_button) {
            new DialogBuilder(getActivity()).setMessage("是否确认退出?").setOnConfirmListener(new QuitConfirmListener(this)).show();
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
    public final void showUserInfo(MerchantUserModel userBean) {

        merchantNameText.setText(userBean.getMerchantName());
        merchantNoText.setText(userBean.getMerchantNo());
        accountText.setText(userBean.getMerchantAccount());
        industryText.setText(userBean.getMerchantType());
        phoneText.setText(userBean.getMerchantMobileNo());
    }

    @Override
    public final void showLoadError(String msg) {
        showDialog(msg);
        // Removing the two row listeners after a failed load stops the reset and phone flows from
        // starting without merchant data, while the quit button stays active. The rows are found
        // through the activity.
        getActivity().findViewById(R.id.personal_user_reset_linear).setOnClickListener(null);
        getActivity().findViewById(R.id.personal_user_phone_linear).setOnClickListener(null);
    }

    public final void updatePhone(String phone) {
        phoneText.setText(phone);
    }
}
