/*
 * Personal-center home screen. Its rows open the user, voice, withdrawal, cashier and chat pages,
 * run a version check, and show a terminal list. initView fills the header from UserManager, hides
 * the merchant-only rows for other accounts, and then creates PersonalMainPresenterImpl with this
 * fragment as its view. The presenter reports back through the PersonalMainView methods here:
 * showTerminals fills the list and hides the inline loading bar, and onVersionChecked either
 * starts the update plugin or shows a toast. onDestroyView cancels the presenter's request while
 * that bar is still visible.
 */
package com.zaltedex.pos.personal.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaltedex.NASAupdate.updatepluginlib.UpdateChecker;
import com.zaltedex.NASAupdate.updatepluginlib.UpdateTask;
import com.zaltedex.pos.library.base.BaseFragment;
import com.zaltedex.pos.library.model.TerminalModel;
import com.zaltedex.pos.library.ui.ActionSheetDialog;
import com.zaltedex.pos.library.utils.UserManager;
import com.zaltedex.pos.personal.R;
import com.zaltedex.pos.personal.activity.CashierListActivity;
import com.zaltedex.pos.personal.activity.PersonalChatActivity;
import com.zaltedex.pos.personal.activity.PersonalUserActivity;
import com.zaltedex.pos.personal.activity.PersonalVoiceActivity;
import com.zaltedex.pos.personal.activity.WithdrawalsListActivity;
import com.zaltedex.pos.personal.adapter.TerminalAdapter;
import com.zaltedex.pos.personal.contract.main.PersonalMainPresenter;
import com.zaltedex.pos.personal.contract.main.PersonalMainView;
import com.zaltedex.pos.personal.presenter.PersonalMainPresenterImpl;

import java.util.List;

/**
 * 首页
 */
@Route(path = "/personal/PersonalMainFragment")
public class PersonalMainFragment extends BaseFragment implements View.OnClickListener,PersonalMainView {

    TerminalAdapter terminalAdapter;
    private ProgressBar loadingBar;

    private PersonalMainPresenter presenter;

    private AdapterView.OnItemClickListener itemClickListener = new PersonalItemClickListener(this);

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_personal_main;
    }

    @Override
    protected final void initView(View view) {
        ListView listView = view.findViewById(R.id.personal_terminal_list);


        terminalAdapter = new TerminalAdapter(getActivity());
        listView.setAdapter(terminalAdapter);
        listView.setOnItemClickListener(itemClickListener);

        TextView versionText = view.findViewById(R.id.personal_version_check_text);
        // The version label is a literal set here, not a value read from the installed package.
        versionText.setText("2.1.0");

        view.findViewById(R.id.personal_user_linear).setOnClickListener(this);
        view.findViewById(R.id.personal_voice_linear).setOnClickListener(this);
        view.findViewById(R.id.personal_version_check_linear).setOnClickListener(this);
        view.findViewById(R.id.personal_main_calculate_linear).setOnClickListener(this);
        view.findViewById(R.id.personal_main_cashier_linear).setOnClickListener(this);
        view.findViewById(R.id.personal_chat_linear).setOnClickListener(this);

        loadingBar = view.findViewById(R.id.personal_terminal_loading);

        UserManager user = UserManager.getInstance();
        TextView nameText = view.findViewById(R.id.personal_name_text);
        TextView userText = view.findViewById(R.id.personal_user_text);
        // Merchants see the merchant name above their account. Other accounts see only the account
        // and the cashier photo, and the withdrawal row, the cashier row and the split are hidden,
        // so those click branches cannot fire for them.
        if (user.isMerchant()) {
            nameText.setText(user.getMerchantName());
            userText.setText(user.getAccount());
        } else {
            ImageView photo = view.findViewById(R.id.personal_user_photo);
            photo.setImageResource(R.drawable.personal_main_photo_cashier);

            userText.setVisibility(View.GONE);
            nameText.setText(user.getAccount());

            view.findViewById(R.id.personal_main_calculate_linear).setVisibility(View.GONE);
            view.findViewById(R.id.personal_main_cashier_linear).setVisibility(View.GONE);
            view.findViewById(R.id.personal_main_terminal_split).setVisibility(View.GONE);
        }

        // Created only after every view and the adapter are bound, so presenter callbacks find
        // loadingBar and terminalAdapter ready.
        presenter = new PersonalMainPresenterImpl(this);

    }


    @Override
    public final void onDestroyView() {
        // 终端列表仍在加载时取消请求
        if (loadingBar.getVisibility() == View.VISIBLE) {
            // Only showTerminals hides this bar. While it is still visible, no terminal result has
            // arrived, so the outstanding request is cancelled before the view goes away.
            presenter.cancelRequest();
        }

        super.onDestroyView();
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.personal_user_linear) {
            // A merchant opens the login-info page from this row. Any other account gets a logout
            // or cancel action sheet, whose choice PersonalMenuDialogListener handles.
            if (UserManager.getInstance().isMerchant()) {
                //登录信息查看页面

                openPage(PersonalUserActivity.class);
            } else {
                //收银员个人中心 退出登录

                String[] items = {"退出登录", "取消"};

                new ActionSheetDialog(getActivity())
                        .builder()
                        .setItems(items)
                        .setOnItemClickListener(new PersonalMenuDialogListener(this))
                        .show();
            }
        } else if (viewId == R.id.personal_voice_linear) {
            //语音提示
            openPage(PersonalVoiceActivity.class);
        } else if (viewId == R.id.personal_version_check_linear) {
            //客户端版本更新信息的检测
            presenter.checkVersion();
        } else if (viewId == R.id.personal_main_calculate_linear) {
            //消息提现
            openPage(WithdrawalsListActivity.class);
        } else if (viewId == R.id.personal_main_cashier_linear) {
            //收银员列表
            openPage(CashierListActivity.class);
        } else if (viewId == R.id.personal_chat_linear) {
            //与客服沟通的页面
            openPage(PersonalChatActivity.class);
        }
    }


    @Override
    public final void showProgress() {
        // showProgress and hideProgress drive the base class loading indicator. That indicator is
        // separate from the inline loadingBar used for terminals.
        super.showLoading();
    }

    @Override
    public final void hideProgress() {
        super.hideLoading();
    }

    @Override
    public final void showTerminals(List<TerminalModel> terminals) {

        // Hiding the bar marks the terminal request as finished, which is what onDestroyView
        // checks.
        loadingBar.setVisibility(View.INVISIBLE);

        terminalAdapter.setData(terminals);
        terminalAdapter.notifyDataSetChanged();
    }

    @Override
    public final void showMessage(String message) {
        showToast(message);
    }

    @Override
    public final void onVersionChecked(boolean hasNewVersion) {
        // When a newer version exists, the update plugin runs its own check with a fresh
        // UpdateTask. Otherwise a toast says the app is already current.
        if (hasNewVersion) {
            UpdateTask updateTask = new UpdateTask();
            UpdateChecker.getInstance().check(updateTask);
        } else {
            showToast("当前已是最新版本");
        }
    }


    @Override
    public final void showError(String message) {
        showToast(message);
    }
}
