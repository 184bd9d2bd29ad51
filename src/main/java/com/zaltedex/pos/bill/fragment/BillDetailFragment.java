/*
 * Shows one trade's details. initView binds the views, hides the content, and asks a
 * BillDetailPresenterImpl to load the order whose orderId came in the hosting activity's intent.
 * The presenter answers through the BillDetailView callbacks. showDetail fills the fields, sets an
 * adapter over the TradeInstModel rows, hides rows that do not apply to the order type and only
 * then shows the content. showError toasts the message.
 */
package com.zaltedex.pos.bill.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zaltedex.pos.bill.R;
import com.zaltedex.pos.bill.adapter.TradeDetailAdapter;
import com.zaltedex.pos.bill.contract.detail.BillDetailPresenter;
import com.zaltedex.pos.bill.contract.detail.BillDetailView;
import com.zaltedex.pos.bill.presenter.BillDetailPresenterImpl;
import com.zaltedex.pos.bill.model.TradeDetailModel;
import com.zaltedex.pos.bill.model.TradeInstModel;
import com.zaltedex.pos.library.base.BaseFragment;
import com.zaltedex.pos.library.utils.FormatUtils;

import java.util.List;

/**
 * 类名: BillDetailFragment</br>
 * 描述: 交易详情</br>
 */
public class BillDetailFragment extends BaseFragment implements BillDetailView {
    private TextView statusText;
    private TextView moneyText;
    private TextView authText;
    private TextView moneyLeftText;
    private TextView orderNoText;
    private TextView orderTypeText;
    private TextView payTypeText;
    private TextView bankText;
    private TextView cardNoText;
    private LinearLayout authLinear;
    private LinearLayout bankLinear;
    private LinearLayout cardNoLinear;
    private ListView listView;
    ScrollView rootView;
    private BillDetailPresenter presenter;

    @Override
    protected final int getLayoutId() {
        return R.layout.bill_fragment_bill_detail;
    }

    @Override
    protected final void initView(View view) {
        statusText = view.findViewById(R.id.home_detail_statue_text);
        listView = view.findViewById(R.id.home_detail_list);
        rootView = view.findViewById(R.id.home_detail_rootView);
        moneyLeftText = view.findViewById(R.id.home_detail_money_leftText);
        moneyText = view.findViewById(R.id.home_detail_money_text);
        authText = view.findViewById(R.id.home_detail_auth_text);
        orderNoText = view.findViewById(R.id.home_detail_orderNo_text);
        orderTypeText = view.findViewById(R.id.home_detail_orderType_text);
        payTypeText = view.findViewById(R.id.home_detail_payType_text);
        bankText = view.findViewById(R.id.home_detail_bank_text);
        cardNoText = view.findViewById(R.id.home_detail_cardNo_text);
        authLinear = view.findViewById(R.id.home_detail_auth_linear);
        bankLinear = view.findViewById(R.id.home_detail_bank_linear);
        cardNoLinear = view.findViewById(R.id.home_detail_cardNo_linear);
        // Kept invisible until showDetail has filled it, so blank fields are not shown.
        rootView.setVisibility(View.INVISIBLE);
        presenter = new BillDetailPresenterImpl(this);
        // A missing extra gives 0, which is still passed to the presenter.
        int orderId = getActivity().getIntent().getIntExtra("orderId", 0);
        presenter.loadDetail(orderId);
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
    public final void showDetail(TradeDetailModel detail, List<TradeInstModel> instModels) {
        statusText.setText(detail.getOrderStatusName());
        // Double.valueOf and Long.valueOf throw if the model's string is null or not numeric.
        moneyText.setText(FormatUtils.format(Double.valueOf(detail.getOrderAmt())));
        authText.setText(FormatUtils.format(Double.valueOf(detail.getAuthAmt())));
        orderNoText.setText(FormatUtils.format(Long.valueOf(detail.getOrderId())));
        orderTypeText.setText(detail.getOrderTypeName());
        bankText.setText(FormatUtils.format(detail.getIssuerCodeName()));
        // The pay method comes from the launching intent, not from the detail model.
        payTypeText.setText(getActivity().getIntent().getStringExtra("payMethod"));
        String shortPan = detail.getShortPan();
        // Only values longer than 9 characters get a star after the first six, so 1234567890
        // becomes 123456*7890; shorter or null values leave the layout's text.
        if (null != shortPan && shortPan.length() > 9) {
            cardNoText.setText(shortPan.substring(0, 6) + "*" + shortPan.substring(6));
        }
        TradeDetailAdapter adapter = new TradeDetailAdapter(getActivity(), instModels);
        listView.setAdapter(adapter);
        // Posted to the root view's message queue, so it runs after this method returns and the
        // adapter is already set.
        rootView.post(new DetailScrollRunnable(this));
        // Rows are only ever hidden here. Type 0 drops the auth row, and type 3 drops the auth,
        // bank and card rows. Type 9 relabels the amount as a refund and drops auth, plus bank and
        // card when shortPan is the ten-zero string. Other types keep every row. Parsing throws if
        // the order type is not an integer.
        int type = Integer.valueOf(detail.getOrderType());
        switch (type) {
            case 0:
                authLinear.setVisibility(View.GONE);
                break;
            case 3:
                authLinear.setVisibility(View.GONE);
                bankLinear.setVisibility(View.GONE);
                cardNoLinear.setVisibility(View.GONE);
                break;
            case 9:
                moneyLeftText.setText("退款金额");
                authLinear.setVisibility(View.GONE);
                if ("0000000000".equals(shortPan)) {
                    authLinear.setVisibility(View.GONE);
                    bankLinear.setVisibility(View.GONE);
                    cardNoLinear.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showError(String message) {
        showToast(message);
    }
}
