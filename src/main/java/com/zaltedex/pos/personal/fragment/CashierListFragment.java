/*
 * Lists cashiers and keeps the list in step with the add and detail screens without reloading it.
 * initView shows the base loading state and starts PersonalApi.queryCashierList with a callback
 * bound to this fragment. onActivityResult then edits the adapter data in place, using the phone
 * and name extras that the detail screen returns.
 */
package com.zaltedex.pos.personal.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltedex.pos.library.base.BaseFragment;
import com.zaltedex.pos.library.ui.TitleBar;
import com.zaltedex.pos.personal.R;
import com.zaltedex.pos.personal.adapter.CashierListAdapter;
import com.zaltedex.pos.personal.api.PersonalApi;
import com.zaltedex.pos.personal.model.CashierListModel;

/**
 * 收银员列表页面
 */
public class CashierListFragment extends BaseFragment {


    CashierListAdapter adapter;

    TextView emptyText;





    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_cashier_list;
    }

    @Override
    protected final void initView(View view) {
        TitleBar titleBar = view.findViewById(R.id.personal_cashier_list_title);
        titleBar.setRightOnclickListener(new CashierListTitleClickListener(this));


        emptyText = view.findViewById(R.id.personal_cashier_nodata_text);
        adapter = new CashierListAdapter(getActivity());

        ListView listView = view.findViewById(R.id.personal_cashier_list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CashierItemClickListener(this));

        showLoading();
        PersonalApi.queryCashierList(new CashierListLoadCallback(this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results leave the list unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Request code 0 means a cashier was added. The returned phone and name become a new
            // row at index 0, and the empty text is hidden because the list now has at least one
            // row.
            case 0:
                //处理收银员添加新增
                CashierListModel model = new CashierListModel();
                model.setCashierMobileNo(data.getStringExtra("extra_phone_number"));
                model.setCashierName(data.getStringExtra("extra_user_name"));
                adapter.getData().add(0, model);
                adapter.notifyDataSetChanged();

                emptyText.setVisibility(View.INVISIBLE);
                break;
            case 1:
                //处理收银员修改更新和删除
                String userName = data.getStringExtra("extra_user_name");
                String mobile = data.getStringExtra("extra_phone_number");

                // An empty or missing name marks a deletion. Example: phone P with no name removes
                // the row whose phone is P; phone P with name N renames that row to N.
                boolean hasName = userName != null && userName.length() > 0;
                CashierListModel removeItem = null;
                // Only the first row whose phone matches is touched, because the loop breaks right
                // after it. The removal itself waits until after the loop.
                for (CashierListModel cashier : adapter.getData()) {
                    if (cashier.getCashierMobileNo().equals(mobile)) {
                        if (hasName) {
                            cashier.setCashierName(userName);
                        } else {
                            removeItem = cashier;
                        }
                        break;
                    }
                }

                if (removeItem != null) {
                    adapter.getData().remove(removeItem);
                }

                adapter.notifyDataSetChanged();

                // The empty text is only ever shown in this branch, never hidden, because this
                // branch can only rename or shrink the list.
                if (adapter.getData().size() <= 0) {
                    emptyText.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }
}
