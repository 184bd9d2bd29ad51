/*
 * Form for adding or editing a cashier, shown with the list of terminals assigned to that cashier.
 * initView builds CashierDetailPresenterImpl from the host activity's intent and starts it. The
 * presenter reports back through the CashierDetailView methods here: showCashierInfo fixes the add
 * or edit mode, and showTerminals fills the list. Submit sends the typed fields and the adapter's
 * terminal list back to the presenter. Each success callback finishes with RESULT_OK and the
 * extras that CashierListFragment.onActivityResult reads to patch its list in place.
 */
package com.zaltedex.pos.personal.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltedex.dialog.DialogBuilder;
import com.zaltedex.pos.library.base.BaseFragment;
import com.zaltedex.pos.library.model.TerminalModel;
import com.zaltedex.pos.library.utils.SimpleTextWatcher;
import com.zaltedex.pos.personal.R;
import com.zaltedex.pos.personal.adapter.CashierAdapter;
import com.zaltedex.pos.personal.contract.cashier.CashierDetailPresenter;
import com.zaltedex.pos.personal.contract.cashier.CashierDetailView;
import com.zaltedex.pos.personal.presenter.CashierDetailPresenterImpl;

import java.util.List;

public class CashierDetailFragment extends BaseFragment implements View.OnClickListener, CashierDetailView {
    EditText phoneEdit;
    EditText userNameEdit;

    Button submitButton;

    private ImageView rightImage;


    private TextView warnText;
    private SimpleTextWatcher textWatcher = new CashierTextWatcher(this);
    private CashierAdapter adapter;
    CashierDetailPresenter  presenter;

    /**
     * Set only in showCashierInfo. Until that runs it is false, so a submit takes the update path.
     */
    private boolean addMode;

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_cashier_detail;
    }

    @Override
    protected final void initView(View view) {
        userNameEdit = view.findViewById(R.id.personal_cashier_detail_user);
        phoneEdit = view.findViewById(R.id.personal_cashier_detail_phone);
        rightImage = view.findViewById(R.id.title_right_image);
        submitButton = view.findViewById(R.id.personal_cashier_detail_button);
        warnText = view.findViewById(R.id.personal_cashier_warn_text);

        ListView listView = view.findViewById(R.id.personal_cashier_detail_list);
        adapter = new CashierAdapter(getActivity());
        listView.setAdapter(adapter);

        rightImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        userNameEdit.addTextChangedListener(textWatcher);
        phoneEdit.addTextChangedListener(textWatcher);

        // The presenter reads the host activity's intent. Views, the adapter and listeners are all
        // bound before start(), so any view callback it triggers finds them assigned.
        presenter = new CashierDetailPresenterImpl(getActivity().getIntent(), this);
        presenter.start();
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.personal_cashier_detail_button) {
            //收银员修改和新增的提交按钮
            if (addMode) {
                // The add path sends the raw, untrimmed name and phone. The edit path below trims
                // the name and sends no phone, because the phone field is locked in edit mode.
                String mobile = phoneEdit.getText().toString();
                String cashierName = userNameEdit.getText().toString();
                presenter.addCashier(cashierName, mobile, adapter.getData());
                hideKeyboard();
            } else {
                presenter.updateCashier(userNameEdit.getText().toString().trim(), adapter.getData());
            }

        } else if (viewId == R.id.title_right_image) {
            //收银员删除
            new DialogBuilder(getActivity())
                    .setTitle("温馨提示")
                    .setMessage("是否确认删除该收银员信息？")
                    .setOnConfirmListener(new CashierDeleteConfirmListener(this))
                    .show();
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
    public final void showMessage(String message) {
        showToast(message);
    }

    @Override
    public final void showCashierInfo(boolean addMode, String cashierMobileNo, String cashierName) {
        this.addMode = addMode;
        if (addMode) {
            rightImage.setVisibility(View.INVISIBLE);
        } else {
            phoneEdit.setEnabled(false);
            userNameEdit.setText(cashierName);
            phoneEdit.setText(cashierMobileNo);
        }
    }

    @Override
    public final void showTerminals(List<TerminalModel> terminals) {
        // With no terminals, both inputs are disabled and the warning text is shown. Otherwise the
        // terminals are appended, so a second call adds rows instead of replacing them.
        if (terminals.size() <= 0) {
            userNameEdit.setEnabled(false);
            phoneEdit.setEnabled(false);
            warnText.setVisibility(View.VISIBLE);
        } else {
            adapter.getData().addAll(terminals);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onSubmitFailed(String message) {
        // Failures show a dialog and leave the activity open. Every success callback below
        // finishes it instead.
        showDialog(message);
    }

    @Override
    public final void onUpdateSuccess(String userName, String mobile) {
        showToast("更新成功");
        // Both extras are set here. A non-empty name tells CashierListFragment to rename the row
        // with this phone rather than remove it.
        Intent intent = new Intent().putExtra("extra_user_name", userName);
        intent.putExtra("extra_phone_number", mobile);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public final void onUpdateFailed(String message) {
        showDialog(message);
    }

    @Override
    public final void onDeleteSuccess(String mobile) {
        showToast("删除成功");
        // Only the phone extra is sent. With no name, CashierListFragment treats the result as a
        // delete and drops the row with this phone.
        Intent intent = new Intent().putExtra("extra_phone_number", mobile);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public final void onDeleteFailed(String message) {
        showDialog(message);
    }

    @Override
    public final void onAddSuccess(String cashierMobileNo, String cashierName) {
        showToast("添加成功");

        // The list screen turns these two extras into a new first row when the result comes back
        // with its add request code.
        Intent intent = new Intent();
        intent.putExtra("extra_phone_number", cashierMobileNo);
        intent.putExtra("extra_user_name", cashierName);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public final void onAddFailed(String message) {
        showDialog(message);
    }



}
