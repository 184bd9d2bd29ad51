/*
 * Callbacks the bill main presenter drives: loading start and stop and the end of a
 * pull-to-refresh. Terminals, filters, summary and the trade list each get a result call and an
 * error call.
 */
package com.zaltedex.pos.bill.contract.main;

import com.zaltedex.pos.bill.model.TradeSimpleModel;
import com.zaltedex.pos.library.model.TerminalModel;

import java.util.List;
import java.util.Map;

public interface BillMainView {
    void startLoading();

    void stopLoading();

    void finishRefresh();

    void showLoadError(String message);

    void showTerminals(List<TerminalModel> terminalModels);

    void showTerminalError(String message);

    void showFilters(Map<String, String> filters);

    void showFilterError(String message);

    void showSummary(String amount, String bfee, String tcount);

    void showSummaryError(String message);

    /**
     * BillMainPresenterImpl passes more as page > 1, so it is true only for pages after the first.
     */
    void showBills(List<TradeSimpleModel> models, boolean more);

    void showBillsError(String message);
}
