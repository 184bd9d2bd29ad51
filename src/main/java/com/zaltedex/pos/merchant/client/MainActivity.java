/*
 * Hosts the two main tabs, bill and personal, as fragments built through ARouter from PATHS and
 * held in one container, with only the selected one visible. The fragments and tabs arrays follow
 * the same order as PATHS. A fragment is created and added the first time its tab is shown, and
 * after that it is only shown or hidden. Once the first tab is shown, an Intent flag for first
 * login opens the password reset page on top.
 */
package com.zaltedex.pos.merchant.client;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltedex.pos.library.base.BaseActivity;

/**
 * 主页：账单与我的两个标签，一次显示一个；首次登录时先去设置密码
 */
@Route(path = "/main/MainActivity")
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each path also serves as the fragment's tag in the manager, which is what lets onCreate find
     * fragments kept across recreation.
     */
    private static final String[] PATHS = {"/bill/BillMainFragment", "/personal/PersonalMainFragment"};
    private final Fragment[] fragments = new Fragment[PATHS.length];
    private View[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        tabs = new View[]{findViewById(R.id.main_bill_tab), findViewById(R.id.main_personal_tab)};
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }
        for (int i = 0; i < PATHS.length; i++) {
            // Pages restored from saved state are reused, so none is added twice.
            fragments[i] = getSupportFragmentManager().findFragmentByTag(PATHS[i]);
        }
        showTab(0);
        if (getIntent().getBooleanExtra("extra_first_login", false)) {
            ARouter.getInstance().build("/login/ForgetResetActivity")
                    .withBoolean("extra_first_login", true).navigation(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Any view other than the first tab counts as the second tab.
        showTab(v == tabs[0] ? 0 : 1);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Creation is lazy: the personal fragment is not built until its tab is first chosen.
        if (fragments[index] == null) {
            fragments[index] = (Fragment) ARouter.getInstance().build(PATHS[index]).navigation(this);
            transaction.add(R.id.main_container, fragments[index], PATHS[index]);
        }
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            if (i == index) {
                transaction.show(fragments[i]);
            } else if (fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }
}
