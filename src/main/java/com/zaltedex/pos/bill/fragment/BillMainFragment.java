/*
 * Runs the bill home page. initView binds the list, a summary header and the filter menu, then
 * asks a BillMainPresenterImpl to load data. The presenter reports back through the BillMainView
 * callbacks, which fill the summary, the filter menu's terminals and filters, and the paged trade
 * list. Picking a day in the title's date dialog reloads bills for that day through
 * onActivityResult, and the search button opens BillSearchActivity.
 */
package com.zaltedex.pos.bill.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaltedex.pos.bill.R;
import com.zaltedex.pos.bill.adapter.TradeListAdapter;
import com.zaltedex.pos.bill.activity.BillSearchActivity;
import com.zaltedex.pos.bill.contract.main.BillMainPresenter;
import com.zaltedex.pos.bill.contract.main.BillMainView;
import com.zaltedex.pos.bill.presenter.BillMainPresenterImpl;
import com.zaltedex.pos.bill.model.TradeSimpleModel;
import com.zaltedex.pos.bill.ui.FilterMenu;
import com.zaltedex.pos.bill.ui.MainListView;
import com.zaltedex.pos.library.base.BaseFragment;
import com.zaltedex.pos.library.model.TerminalModel;
import com.zaltedex.pos.library.ui.DatePickerDialog;
import com.zaltedex.pos.library.utils.FormatUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 类名: BillMainFragment</br>
 * 描述: 账单主页</br>
 */
@Route(path = "/bill/BillMainFragment")
public class BillMainFragment extends BaseFragment implements View.OnClickListener, BillMainView {

    private TextView titleText;
    private TextView todayCountText;
    private TextView todayIncomeText;
    private TextView todayRefundText;
    private TextView noDataText;
    private MainListView listView;
    private FilterMenu filterMenu;
    View headerView;
    /**
     * The day whose bills are shown, held as local midnight; onActivityResult compares against it
     * to skip reloading the same day.
     */
    private Date selectedDate;

    private TradeListAdapter adapter;
    private MainListView.MainListListener listListener = new BillListListener(this);

    BillMainPresenter presenter;

    @Override
    protected final int getLayoutId() {
        return R.layout.bill_fragment_bill_main;
    }

    @Override
    protected final void initView(View view) {
        presenter = new BillMainPresenterImpl(this);
        listView = view.findViewById(R.id.home_list_view);
        noDataText = view.findViewById(R.id.home_nodata_text);
        // Inflated without a parent; only its summary text views are bound here.
        headerView = View.inflate(getActivity(), R.layout.bill_view_main_list_first, null);
        todayCountText = headerView.findViewById(R.id.home_today_count);
        todayIncomeText = headerView.findViewById(R.id.home_today_income);
        todayRefundText = headerView.findViewById(R.id.home_today_refund);
        titleText = view.findViewById(R.id.bill_main_title_text);
        titleText.setOnClickListener(this);
        view.findViewById(R.id.bill_main_title_filter).setOnClickListener(this);
        view.findViewById(R.id.bill_main_title_search).setOnClickListener(this);
        listView.setMainListListener(listListener);
        listView.resetFooter();
        adapter = new TradeListAdapter(getActivity());
        listView.setAdapter(adapter);

        final Calendar calendar = Calendar.getInstance();
        // The deprecated Date constructor takes years since 1900 and zero-based months, so
        // subtracting 1900 yields today at local midnight with no time part.
        selectedDate = new Date(calendar.get(Calendar.YEAR) - 1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        filterMenu = new FilterMenu(getActivity());
        filterMenu.setOnFilterSelectListener(new FilterSelectListener(this));
        presenter.loadData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bill_main_title_text) {
            // The dialog offers the range from one year ago up to now, starting at the currently
            // selected day.
            final Date maxDate = new Date();
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.YEAR, -1);
            Date minDate = cal.getTime();
            DatePickerDialog dialog = DatePickerDialog.newInstance(selectedDate, maxDate, minDate);
            dialog.setTarget(this);
            dialog.show(getFragmentManager(), "");
        } else if (id == R.id.bill_main_title_filter) {
            filterMenu.show(getView());
        } else if (id == R.id.bill_main_title_search) {
            openPage(BillSearchActivity.class);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 0 with RESULT_OK is handled; any other result changes nothing.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                final Date date = (Date) intent.getSerializableExtra("com.bignerdranch.android.criminalintent.date");
                if (selectedDate.getTime() != date.getTime()) {
                    selectedDate = date;
                    String bizDate = FormatUtils.formatDate(selectedDate, "yyyy-MM-dd");
                    // The presenter gets the date in yyyyMMdd form with the hyphens removed. The
                    // title shows the hyphenated form, or 今日 when it is today.
                    presenter.loadByDate(bizDate.replace("-", ""));
                    final String title = bizDate.equals(FormatUtils.formatDate(new Date(), "yyyy-MM-dd")) ? "今日" : bizDate;
                    titleText.setText(title);
                }
            }
        }
    }

    @Override
    public final void startLoading() {
        // Starting and stopping loading map to the base class's showLoading and hideLoading.
        super.showLoading();
    }

    @Override
    public final void stopLoading() {
        super.hideLoading();
    }

    @Override
    public final void finishRefresh() {
        listView.finishRefresh(true);
    }

    @Override
    public final void showLoadError(String message) {
        // Ends the pull refresh as failed, unlike finishRefresh, which passes true.
        listView.finishRefresh(false);
        showToast(message);
    }

    @Override
    public final void showTerminals(List<TerminalModel> terminalModels) {
        filterMenu.setTerminals(terminalModels);
    }

    @Override
    public final void showTerminalError(String message) {
        showToast(message);
    }

    @Override
    public final void showFilters(Map<String, String> filters) {
        filterMenu.setFilters(filters);
    }

    @Override
    public final void showFilterError(String message) {
        showToast(message);
    }

    @Override
    public final void showSummary(String amount, String bfee, String tcount) {
        todayIncomeText.setText(FormatUtils.format(amount));
        todayCountText.setText(tcount);
        // The refund figure is prefixed with a minus and a space before formatting.
        todayRefundText.setText(FormatUtils.format("- " + bfee));
    }

    @Override
    public final void showSummaryError(String message) {
        showToast(message);
    }

    @Override
    public final void showBills(List<TradeSimpleModel> models, boolean more) {
        // When more is false this is a fresh first page: old rows are dropped and the list scrolls
        // to the top before the new page is appended.
        if (!more) {
            adapter.getData().clear();
            listView.setSelection(0);
        }
        adapter.getData().addAll(models);
        adapter.notifyDataSetChanged();
        // The no-data text changes only on a first page: it is shown when that page is empty and
        // hidden otherwise.
        if (!more && models.size() <= 0) {
            noDataText.setVisibility(View.VISIBLE);
        } else if (!more) {
            noDataText.setVisibility(View.INVISIBLE);
        }
        // Page size is 20. A short first page resets the footer, a short later page shows the end
        // marker, and a full page of any kind offers more. For example, a first page of 20 shows
        // view-more, then a next page of 7 shows no more data.
        int rows = 20;
        if (!more && models.size() < rows) {
            listView.resetFooter();
        } else if (more && models.size() < rows) {
            listView.showNoMoreData();
        } else if (models.size() >= rows) {
            listView.showViewMore();
        }
    }

    @Override
    public final void showBillsError(String message) {
        showToast(message);
    }
}
