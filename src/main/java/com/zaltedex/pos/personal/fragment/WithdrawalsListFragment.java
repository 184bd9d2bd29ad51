/*
 * Shows a pull-to-refresh, paged list of withdrawals. The fragment acts as both the list's refresh
 * listener and the presenter's view. The list's refresh and load-more gestures go to the
 * presenter, which calls back showData or onLoadFailed with flags telling which kind of load
 * finished. The adapter's data list is the only store of rows, replaced on a first page and
 * extended on load-more.
 */
package com.zaltedex.pos.personal.fragment;

import android.view.View;
import android.widget.TextView;

import com.zaltedex.pos.library.base.BaseFragment;
import com.zaltedex.pos.library.ui.RefreshListView;
import com.zaltedex.pos.personal.R;
import com.zaltedex.pos.personal.adapter.WithdrawalsAdapter;
import com.zaltedex.pos.personal.contract.withdrawals.WithdrawalsPresenter;
import com.zaltedex.pos.personal.contract.withdrawals.WithdrawalsView;
import com.zaltedex.pos.personal.presenter.WithdrawalsPresenterImpl;
import com.zaltedex.pos.personal.model.WithdrawalsModel;

import java.util.List;

/**
 * 
* @类    描   述: 提现列表
 */
public class WithdrawalsListFragment extends BaseFragment implements RefreshListView.OnRefreshListener, WithdrawalsView{
	private RefreshListView listView;
	private TextView noDataView;
	private WithdrawalsPresenter presenter;
	WithdrawalsAdapter adapter;
	@Override
	protected final int getLayoutId() {
		return R.layout.fragment_withdrawals_list;
	}
	@Override
	protected final void initView(View view) {
		noDataView = view.findViewById(R.id.personal_balance_no_data);
		listView = view.findViewById(R.id.personal_balance_list_view);
		listView.setOnRefreshListener(this);
		// The footer stays hidden until a page arrives; showData then decides whether load-more is
		// offered.
		listView.hideFooter();
		// Row clicks go to WithdrawalsItemClickListener, which is given this fragment.
		listView.setOnItemClickListener(new WithdrawalsItemClickListener(this));
		adapter = new WithdrawalsAdapter(getActivity());
		listView.setAdapter(adapter);
		// The adapter is set on the list before the presenter starts, because the presenter's
		// callbacks write straight into the adapter's data list.
		presenter = new WithdrawalsPresenterImpl(this);
		presenter.start();
	}

	@Override
	public final void onRefresh() {
		presenter.refresh();
	}

	@Override
	public final void onLoadMore() {
		presenter.loadMore();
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
	public final void onLoadFailed(String tips, boolean refreshFlag, boolean loadMoreFlag) {
		showToast(tips);
		// The flags say which indicator was running, so only that refresh or load-more state is
		// ended, with a failed result for refresh.
		if (refreshFlag) {
			listView.onRefreshComplete(false);
		}
		if (loadMoreFlag) {
			listView.onLoadMoreComplete();
		}
	}

	@Override
	public final void showData(List<WithdrawalsModel> models, boolean refreshFlag, boolean loadMoreFlag) {
		// Any load that is not load-more replaces the rows and scrolls to the top.
		if (!loadMoreFlag) {
			adapter.getDataList().clear();
			listView.setSelection(0);
		}
		adapter.getDataList().addAll(models);
		adapter.notifyDataSetChanged();
		if (!loadMoreFlag && models.size() <= 0) {
			// The empty view is only changed for a first page, never on load-more.
			noDataView.setVisibility(View.VISIBLE);
		} else if (!loadMoreFlag) {
			noDataView.setVisibility(View.INVISIBLE);
		}
		if (refreshFlag) {
			listView.onRefreshComplete(true);
		}
		// A page of fewer than 20 rows is taken as the last one. A 7-row first page hides the
		// footer, a 7-row load-more shows no-more-data, and 20 or more rows end load-more so
		// another page can be requested.
		if (!loadMoreFlag && models.size() < 20) {
			listView.hideFooter();
		} else if (loadMoreFlag && models.size() < 20) {
			listView.showNoMoreData();
		} else if (models.size() >= 20) {
			listView.onLoadMoreComplete();
		}
	}

}
