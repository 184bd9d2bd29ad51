/*
 * Shows the details of one withdrawal record passed in by the hosting activity. It reads a
 * WithdrawalsModel from the activity's intent and copies its fields into the views of the layout.
 * The order status picks the status icon and the text colour shared by the status and amount.
 * Amounts go through MoneyUtils, and long order numbers are masked before display.
 */
package com.zaltedex.pos.personal.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltedex.pos.library.base.BaseFragment;
import com.zaltedex.pos.library.utils.MoneyUtils;
import com.zaltedex.pos.personal.R;
import com.zaltedex.pos.personal.model.WithdrawalsModel;

/**
 * 
* @包    路   径: com.zaltedex.pos.personal.fragment
* @类    描   述: 提现详情
 */
public class WithdrawalsDetailFragment extends BaseFragment {

	@Override
	protected final int getLayoutId() {
		return R.layout.fragment_withdrawals_detail;
	}

	@Override
	protected final void initView(View view) {
		// The model comes from the hosting activity's intent under the key "model", not from
		// fragment arguments, so the activity must be started with that serializable extra.
		WithdrawalsModel withdrawalsModel = (WithdrawalsModel) getActivity().getIntent().getSerializableExtra("model");
		ImageView withdrawals_detail_image = view.findViewById(R.id.personal_withdrawals_detail_image);
		int imageRes;
		// Only the two exact status strings get their own icons, and any other status falls to the
		// in-progress icon.
		switch (withdrawalsModel.getOrderStatus()) {
		case "成功":
			imageRes = R.drawable.personal_balance_resolved;
			break;
		case "失败":
			imageRes = R.drawable.personal_balance_unresolve;
			break;
		default:
			imageRes = R.drawable.personal_balance_resolving;
			break;
		}
		withdrawals_detail_image.setImageResource(imageRes);
		
		TextView withdrawals_detail_status = view.findViewById(R.id.personal_withdrawals_detail_status);
		withdrawals_detail_status.setText(withdrawalsModel.getOrderStatus());
		// The status text and the amount below share one colour, so a failed withdrawal shows both
		// in the warning colour.
		withdrawals_detail_status.setTextColor(getStatusColor(withdrawalsModel.getOrderStatus()));
		
		TextView withdrawals_detail_amount = view.findViewById(R.id.personal_withdrawals_detail_amount);
		// The numeric amount is joined with an empty string to make the String that
		// MoneyUtils.formatAmount takes. The fee and order amount below are handled the same way.
		withdrawals_detail_amount.setText(MoneyUtils.formatAmount(withdrawalsModel.getAccountAmount() + ""));
		withdrawals_detail_amount.setTextColor(getStatusColor(withdrawalsModel.getOrderStatus()));
		
		TextView withdrawals_detail_all = view.findViewById(R.id.personal_withdrawals_detail_all);
		withdrawals_detail_all.setText(MoneyUtils.formatAmount(withdrawalsModel.getOrderAmount() + ""));

		TextView withdrawals_detail_charge = view.findViewById(R.id.personal_withdrawals_detail_charge);
		withdrawals_detail_charge.setText(MoneyUtils.formatAmount(withdrawalsModel.getFee() + ""));
		
		TextView withdrawals_detail_merchant = view.findViewById(R.id.personal_withdrawals_detail_merchant);
		withdrawals_detail_merchant.setText(withdrawalsModel.getMerchantId());
		
		TextView withdrawals_detail_type = view.findViewById(R.id.personal_withdrawals_detail_type);
		withdrawals_detail_type.setText(withdrawalsModel.getTradeType() + "");
		
		TextView withdrawals_detail_billNo = view.findViewById(R.id.personal_withdrawals_detail_billNo);
		String productOrderNo = withdrawalsModel.getProductOrderNo();
		// An order number longer than 12 characters keeps its first and last six characters around
		// a single asterisk. For example, 1234567890123456 becomes 123456*123456, and one of 12 or
		// fewer characters is shown whole.
		if (productOrderNo.length() > 12) {
			int length = productOrderNo.length();
			productOrderNo = productOrderNo.substring(0, 6) + "*" + productOrderNo.substring(length - 6, length);
		}
		withdrawals_detail_billNo.setText(productOrderNo);
		
		TextView withdrawals_detail_createTime = view.findViewById(R.id.personal_withdrawals_detail_createTime);
		withdrawals_detail_createTime.setText(withdrawalsModel.getGmtCreate());

		TextView withdrawals_detail_updateTime = view.findViewById(R.id.personal_withdrawals_detail_updateTime);
		withdrawals_detail_updateTime.setText(withdrawalsModel.getGmtModified());
	
		TextView withdrawals_detail_memo = view.findViewById(R.id.personal_withdrawals_detail_memo);
		withdrawals_detail_memo.setText(withdrawalsModel.getMemo());
	}
	/**
	 * Only the exact failure status string maps to the warning colour, and every other status uses
	 * the app theme colour.
	 */
	private int getStatusColor(String status) {
		if (status.equals("失败"))
			return  getResources().getColor(R.color.personal_balance_warn);
		return getResources().getColor(R.color.app_theme);
	}
}
