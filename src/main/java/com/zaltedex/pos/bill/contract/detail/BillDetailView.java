/*
 * What the detail screen must show: a loading state, then either the order with its list of steps
 * or an error message.
 */
package com.zaltedex.pos.bill.contract.detail;

import com.zaltedex.pos.bill.model.TradeDetailModel;
import com.zaltedex.pos.bill.model.TradeInstModel;

import java.util.List;

public interface BillDetailView {
    void showLoading();

    void showDetail(TradeDetailModel detail, List<TradeInstModel> instModels);

    void showError(String message);
}
