/*
 * ListView with a pull-down header and a load-more footer, each a text row added as a
 * non-selectable header or footer view. Touch handling tracks a pull from the top and calls
 * onRefresh once the pull passes 150 px, and scrolling to the last row calls onLoadMore. The
 * refreshing and loadingMore flags block repeat calls until the owner calls onRefreshComplete, or
 * one of onLoadMoreComplete, showNoMoreData and hideFooter.
 */
package com.zaltedex.pos.library.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 列表：下拉刷新，滑到底部加载更多
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    private final TextView header;
    private final TextView footer;
    private OnRefreshListener listener;
    /**
     * -1 means no pull is being tracked; any other value is the y where a pull from the top began.
     */
    private float downY = -1;
    private boolean refreshing;
    /**
     * Cleared by showNoMoreData and hideFooter and set again by onLoadMoreComplete.
     */
    private boolean canLoadMore = true;
    private boolean loadingMore;

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = line(context);
        footer = line(context);
        // Null data and selectable false keep these rows from acting as list items.
        addHeaderView(row(header), null, false);
        addFooterView(row(footer), null, false);
        setOnScrollListener(this);
    }

    private static TextView line(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 30, 0, 30);
        view.setVisibility(View.GONE);
        return view;
    }

    /**
     * The list row that holds the line: a list measures a row of height 0 as wrap_content, but a
     * row whose only child is gone measures 0.
     */
    private static View row(TextView line) {
        FrameLayout row = new FrameLayout(line.getContext());
        row.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return row;
    }

    /** The row takes its line's height when shown and none when hidden. */
    private static void setHeight(TextView view, boolean shown) {
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch that starts with the header row in view, and with no refresh
                // running, can begin a pull.
                downY = getFirstVisiblePosition() == 0 && !refreshing ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY >= 0 && ev.getY() > downY) {
                    setHeight(header, true);
                    // For example, a touch down at y 100 that moves to 300 is 200 past its start,
                    // over the 150 threshold, so the release text shows; at 200 the pull text
                    // shows.
                    header.setText(ev.getY() - downY > 150 ? "松开刷新" : "下拉刷新");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release or cancel past the threshold starts one refresh. A shorter pull hides
                // the header, unless a refresh is still running.
                if (downY >= 0 && ev.getY() - downY > 150 && listener != null) {
                    refreshing = true;
                    header.setText("正在刷新...");
                    listener.onRefresh();
                } else if (!refreshing) {
                    setHeight(header, false);
                }
                downY = -1;
                break;
            default:
                break;
        }
        // The event still goes to ListView, so normal scrolling keeps working.
        return super.onTouchEvent(ev);
    }

    /**
     * Ends the refresh; the header tells whether it failed, and hides on the next pull.
     */
    public void onRefreshComplete(boolean success) {
        refreshing = false;
        // On failure the header stays visible, showing the failure text.
        if (success) {
            setHeight(header, false);
        } else {
            header.setText("刷新失败");
        }
    }

    public void onLoadMoreComplete() {
        loadingMore = false;
        canLoadMore = true;
        setHeight(footer, true);
        footer.setText("加载更多");
    }

    public void showNoMoreData() {
        loadingMore = false;
        canLoadMore = false;
        setHeight(footer, true);
        footer.setText("没有更多数据了");
    }

    public void hideFooter() {
        loadingMore = false;
        canLoadMore = false;
        setHeight(footer, false);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // visibleItemCount > 0 skips calls made before anything is laid out. The sum reaching
        // totalItemCount, which counts the header and footer rows, means the last row is in view.
        // For example, first 3, visible 7 and total 10 fires once, then loadingMore blocks further
        // calls until the owner reports back.
        if (canLoadMore && !loadingMore && !refreshing && listener != null && visibleItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadingMore = true;
            // Only the text changes here; the footer stays shown or hidden as the last complete or
            // hide call left it.
            footer.setText("正在加载...");
            listener.onLoadMore();
        }
    }
}
