/*
 * Drives the bill main screen from the gateway. loadData fetches terminals and filters, then
 * reload sends the summary and page 1 of the trade list for the shared date, terminal and filter.
 * Date and filter changes update that state and reload, refresh reloads without a loading state,
 * and loadMore asks for the page after pageNo. Only the list answer stops the loading state, and
 * pageNo advances only when a page arrives.
 */
package com.zaltedex.pos.bill.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.zaltedex.pos.bill.contract.main.BillMainPresenter;
import com.zaltedex.pos.bill.contract.main.BillMainView;
import com.zaltedex.pos.bill.model.TradeSimpleModel;
import com.zaltedex.pos.library.http.HttpManager;
import com.zaltedex.pos.library.http.NormalNetCallback;
import com.zaltedex.pos.library.model.TerminalModel;
import com.zaltedex.pos.library.utils.FormatUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 账单主页：当日汇总、终端、筛选项，和按日期、终端、筛选分页的交易
 */
public class BillMainPresenterImpl implements BillMainPresenter {
    private final BillMainView view;
    /**
     * Starts as today's date in yyyyMMdd form, so the first load shows today's trades.
     */
    private String bizDate = FormatUtils.formatDate(new Date(), "yyyyMMdd");
    /**
     * null means no limit; HttpManager drops null form values, so the key is not sent at all.
     */
    private String terminalNo;
    private String filter;
    /**
     * The last page received. It stays 0 until the first list answer, so a loadMore before then
     * asks for page 1.
     */
    private int pageNo;

    public BillMainPresenterImpl(BillMainView view) {
        this.view = view;
    }

    private Activity activity() {
        // The view must be a support Fragment or this cast throws. When the fragment is detached,
        // getActivity is null and NormalNetCallback discards the answer.
        return ((Fragment) view).getActivity();
    }

    @Override
    public void loadData() {
        view.startLoading();
        // The terminal and filter calls run alongside reload's calls; their answers only feed the
        // view's terminal and filter lists and never stop loading.
        HttpManager.request(41, "/trade/terminals", new HashMap<String, String>(), TerminalModel[].class,
                new NormalNetCallback<TerminalModel[]>(activity(), false) {
                    @Override
                    protected void onSuccess(TerminalModel[] result) {
                        view.showTerminals(Arrays.asList(result));
                    }

                    @Override
                    protected void onFailure(String code, String message) {
                        view.showTerminalError(message);
                    }
                });
        HttpManager.request(42, "/trade/filters", new HashMap<String, String>(), Map.class,
                new NormalNetCallback<Map>(activity(), false) {
                    @Override
                    protected void onSuccess(Map result) {
                        view.showFilters(result);
                    }

                    @Override
                    protected void onFailure(String code, String message) {
                        view.showFilterError(message);
                    }
                });
        reload(false);
    }

    @Override
    public void loadByDate(String bizDate) {
        this.bizDate = bizDate;
        view.startLoading();
        reload(false);
    }

    @Override
    public void filter(String terminalNo, String filter) {
        this.terminalNo = terminalNo;
        this.filter = filter;
        view.startLoading();
        reload(false);
    }

    @Override
    public void refresh() {
        // There is no startLoading here; the true flag routes the outcome to finishRefresh or
        // showLoadError.
        reload(true);
    }

    @Override
    public void loadMore() {
        // For example, after page 2 has arrived this asks for page 3; if that fails pageNo stays
        // 2, so the next loadMore retries page 3.
        loadBills(pageNo + 1, false);
    }

    /**
     * Built fresh for each call, so loadBills can add pageNo without touching the summary's
     * parameters.
     */
    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("bizDate", bizDate);
        params.put("terminalNo", terminalNo);
        params.put("filter", filter);
        return params;
    }

    private void reload(boolean refresh) {
        HttpManager.request(43, "/trade/summary", params(), Map.class, new NormalNetCallback<Map>(activity(), false) {
            @Override
            protected void onSuccess(Map result) {
                // Expects string values under amount, bfee and tcount in the summary data.
                view.showSummary((String) result.get("amount"), (String) result.get("bfee"), (String) result.get("tcount"));
            }

            @Override
            protected void onFailure(String code, String message) {
                view.showSummaryError(message);
            }
        });
        // Always restarts at page 1, so a new date or filter never mixes with pages fetched before
        // it.
        loadBills(1, refresh);
    }

    private void loadBills(final int page, final boolean refresh) {
        Map<String, String> params = params();
        params.put("pageNo", String.valueOf(page));
        HttpManager.request(44, "/trade/list", params, TradeSimpleModel[].class,
                new NormalNetCallback<TradeSimpleModel[]>(activity(), false) {
                    @Override
                    protected void onSuccess(TradeSimpleModel[] result) {
                        pageNo = page;
                        view.stopLoading();
                        // page > 1 tells the view that this page follows earlier ones.
                        view.showBills(Arrays.asList(result), page > 1);
                        if (refresh) {
                            view.finishRefresh();
                        }
                    }

                    @Override
                    protected void onFailure(String code, String message) {
                        view.stopLoading();
                        // A failed pull-to-refresh goes to showLoadError; a failed first load,
                        // filter, date change or loadMore goes to showBillsError.
                        if (refresh) {
                            view.showLoadError(message);
                        } else {
                            view.showBillsError(message);
                        }
                    }
                });
    }
}
