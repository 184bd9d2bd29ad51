/*
 * Extends ListView with pull-to-refresh, automatic load-more when the footer is reached, an
 * optional custom header that fades as it scrolls, and an optional sticky view placed over that
 * header. setMainListListener supplies the callbacks and installs the headers; until it is called,
 * touches are handled as in a plain ListView. Drag moves change the refresh header's top padding
 * through setHeaderState, and scroll-idle events drive setFooterState. headerState and footerState
 * gate each other, so neither refresh nor load-more starts while the other is in progress. The
 * host ends each operation by calling finishRefresh or one of the footer methods.
 */
package com.zaltedex.pos.bill.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltedex.pos.bill.R;

/**
 * listView封装 包括下拉刷新header、加载更多footer、悬浮view等
 */
public class MainListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * footer 状态：0是隐藏，1是显示，2显示加载中，3显示无数据
     */
    private int footerState = 1;
    /**
     * 当前状态，0是默认，1是展开了下拉，2是展示下拉松手，3是正在刷新中，4是刷新成功
     */
    private int headerState = 0;
    /**
     * 是否在顶部
     */
    private boolean atTop = true;
    /**
     * header的view 和 customHeaderView 的高度
     */
    private int headerHeight, customHeaderHeight;

    /**
     * Measured size of stickyView, set in onMeasure and used by dispatchDraw and by the snap
     * rules.
     */
    private int stickyWidth, stickyHeight;
    /**
     * 刷新header、listView顶部的自定义view、悬浮view
     */
    private View headerView, customHeaderView, stickyView;
    /**
     * 刷新header中的三份布局
     */
    private LinearLayout headerRefreshLayout, headerRefreshingLayout, headerSuccessLayout;
    /**
     * footer以及文案
     */
    private View footerView;
    private TextView footerAddText;
    /**
     * 加载更多的布局
     */
    private LinearLayout footerAddingLayout;
    /**
     * Y position where the gesture started. A value of 0 means unset: it is reset on ACTION_UP and
     * filled by the first ACTION_MOVE if ACTION_DOWN was not recorded here.
     */
    private int touchStartY;
    /**
     * Supplies the custom header and receives the refresh and load-more callbacks; it stays null
     * until setMainListListener is called.
     */
    private MainListListener listener;
    /**
     * footer的高度
     */
    private int footerHeight;

    public MainListView(Context context) {
        this(context, null);
    }

    /**
     * The footer is inflated, measured with unspecified specs to get its natural height for
     * hiding, and added here, so every instance has a footer. footerState starts at 1, but
     * setFooterState is not called, so the footer shows its layout as inflated.
     */
    public MainListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
        footerView = View.inflate(getContext(), R.layout.view_main_list_footer, null);
        footerAddText = footerView.findViewById(R.id.view_main_list_footer_add);
        footerAddingLayout = footerView.findViewById(R.id.view_main_list_footer_adding);
        footerView.measure(0, 0);
        footerHeight = footerView.getMeasuredHeight();
        addFooterView(footerView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Pull-to-refresh works only after setMainListListener has installed the header, only
        // while position 0 is visible, and never during load-more or a running refresh; otherwise
        // the list scrolls normally.
        if (headerView == null || !atTop || listener == null || footerState == 2 || headerState == 3) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // If ACTION_DOWN arrived while the guard above was bypassing, the first move seen
                // here becomes the start point.
                touchStartY = touchStartY == 0 ? (int) ev.getY() : touchStartY;
                // The drag distance is halved to add resistance, and offset is the top padding
                // that reveals that much header. With headerHeight 120, a 300 px drag gives
                // scrollY 150 and offset 30, which is state 2. A 100 px drag gives offset -70,
                // which is state 1.
                int scrollY = (int) ((ev.getY() - touchStartY) / 2);
                int offset = scrollY - headerHeight;
                // True when the finger has gone further down than the header now shows, that is,
                // the header is growing.
                boolean disallowIntercept = headerView.getPaddingTop() < offset;
                if (disallowIntercept && customHeaderView != null && customHeaderView.getBottom() < customHeaderHeight) {
                    // While the custom header is partly scrolled off, the start point is rebased
                    // so the next move computes the current padding again. The list then scrolls
                    // instead of the header jumping.
                    touchStartY = (int) (ev.getY() - (headerView.getPaddingTop() + headerHeight) * 2);
                    return super.onTouchEvent(ev);
                }
                if (offset > 0) {
                    setHeaderState(2, offset);
                } else {
                    setHeaderState(1, offset);
                }
                // When the header is shrinking but still partly shown, the list is sent a cancel,
                // so it does not scroll while the header collapses.
                if (!disallowIntercept && offset > -headerHeight) {
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    return super.onTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                touchStartY = 0;
                // Releasing in state 2 starts a refresh; any other release collapses the header.
                if (headerState == 2) {
                    setHeaderState(3, 0);
                    listener.onRefresh();
                } else {
                    setHeaderState(0, 0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 滚动监听
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // These snap rules apply only to a custom header, and only when the adapter count,
        // including header and footer views, is above 9.
        if (scrollState == SCROLL_STATE_IDLE && customHeaderView != null && getAdapter().getCount() > 9) {
            float bottom = customHeaderView.getBottom();
            int range = customHeaderHeight - stickyHeight;
            float half = range >> 1;
            // With customHeaderHeight 400 and stickyHeight 100, the range is 300 and half is 150.
            // A remainder (bottom - stickyHeight) of 250 scrolls back to the top. A remainder of 80
            // scrolls down by 80 in 100 ms.
            if (bottom - stickyHeight < range && bottom - stickyHeight > half) {
                smoothScrollToPosition(0);
            } else if (bottom - stickyHeight > 0 && bottom - stickyHeight < half && getFirstVisiblePosition() <= 0) {
                smoothScrollBy((int) (bottom - stickyHeight), 100);
            }
        }
        // Load-more fires at idle once the last adapter index, the footer, is visible. Moving to
        // state 2 first blocks repeat calls and pull-to-refresh until the host calls resetFooter,
        // showViewMore or showNoMoreData.
        if (footerState == 1 && headerState != 3 && listener != null
                && getLastVisiblePosition() == getAdapter().getCount() - 1 && scrollState == SCROLL_STATE_IDLE) {
            setFooterState(2);
            listener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Position 0 is the first header added, which is the custom header when one is supplied.
        atTop = firstVisibleItem == 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (stickyView != null) {
            // stickyView is not an adapter child, so it is measured here with an unspecified
            // height spec for dispatchDraw to lay out.
            measureChild(stickyView, widthMeasureSpec, 0);
            stickyWidth = stickyView.getMeasuredWidth();
            stickyHeight = stickyView.getMeasuredHeight();
        }
    }

    /**
     * 摆放悬浮view，并按顶部view的位置设置其透明度
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // With customHeaderHeight 400 and stickyHeight 100, h is 300. A header bottom of 400
        // places the sticky view at 300–400, a bottom of 250 gives offset 150 and places it at
        // 150–250, and any bottom at or below 100 pins it at 0–100. The header's alpha is its
        // visible fraction, for example 250/400 = 0.625.
        if (stickyView != null && customHeaderView != null) {
            int bottom = customHeaderHeight;
            float h = bottom - stickyHeight;
            float offset = customHeaderView.getBottom() <= stickyHeight ? h : bottom - customHeaderView.getBottom();
            stickyView.layout(0, (int) (h - offset), stickyWidth, (int) (h - offset + stickyHeight));
            float currentBottom = customHeaderView.getBottom() * 1.0f;
            float fullHeight = customHeaderHeight * 1.0f;
            customHeaderView.setAlpha(currentBottom / fullHeight);
        }
    }

    public final void finishRefresh(boolean success) {
        // On success the success layout is shown and ListRunnable runs after 1000 ms; on failure
        // the header collapses at once. The no-argument Handler binds to the calling thread's
        // Looper, so this must be called from a thread that has one, such as the UI thread.
        if (success) {
            setHeaderState(4, 0);
            new Handler().postDelayed(new ListRunnable(this), 1000);
        } else {
            setHeaderState(0, 0);
        }
    }

    /**
     * Hides the footer (state 0), which also stops load-more because it needs state 1.
     */
    public final void resetFooter() {
        setFooterState(0);
    }

    /**
     * Shows the view-more text and turns load-more back on.
     */
    public final void showViewMore() {
        setFooterState(1);
    }

    /**
     * Shows the no-more-data text; load-more stays off until showViewMore is called.
     */
    public final void showNoMoreData() {
        setFooterState(3);
    }

    /**
     * 设置监听器 包括回调的方法
     */
    public void setMainListListener(MainListListener listener) {
        // The custom header is added before the refresh header, so it sits at position 0 with the
        // refresh header below it. Both are measured with unspecified specs, and the refresh
        // header starts hidden by a top padding equal to minus its own height.
        this.listener = listener;
        View header = listener.getHeaderView();
        if (header != null) {
            customHeaderView = header;
            customHeaderView.measure(0, 0);
            customHeaderHeight = customHeaderView.getMeasuredHeight();
            addHeaderView(customHeaderView);
        }
        headerView = View.inflate(getContext(), R.layout.view_main_list_header, null);
        headerRefreshLayout = headerView.findViewById(R.id.main_list_header_refresh);
        headerRefreshingLayout = headerView.findViewById(R.id.main_list_header_refreshing);
        headerSuccessLayout = headerView.findViewById(R.id.main_list_header_success);
        headerView.measure(0, 0);
        headerHeight = headerView.getMeasuredHeight();
        headerView.setPadding(0, -headerHeight, 0, 0);
        addHeaderView(headerView);
    }

    /**
     * Only states 0 to 3 change the views; any other value is just stored. State 0 hides the
     * footer with a top padding of minus footerHeight.
     */
    private void setFooterState(int state) {
        footerState = state;
        if (state == 0) {
            footerView.setPadding(0, -footerHeight, 0, 0);
        } else if (state == 2) {
            footerView.setPadding(0, 0, 0, 0);
            footerAddingLayout.setVisibility(View.VISIBLE);
            footerAddText.setVisibility(View.INVISIBLE);
        } else if (state == 1) {
            footerView.setPadding(0, 0, 0, 0);
            footerAddingLayout.setVisibility(View.INVISIBLE);
            footerAddText.setVisibility(View.VISIBLE);
            footerAddText.setText("查看更多");
        } else if (state == 3) {
            footerView.setPadding(0, 0, 0, 0);
            footerAddingLayout.setVisibility(View.INVISIBLE);
            footerAddText.setVisibility(View.VISIBLE);
            footerAddText.setText("暂无更多数据");
        }
    }

    /**
     * headerState is stored even when the padding is not applied. State 1 ignores padding below
     * -headerHeight, and state 2 ignores padding of headerHeight/2 or more, which caps the pull:
     * with headerHeight 120, a padding of 70 is dropped. State 4 keeps the zero padding left by
     * state 3.
     */
    final void setHeaderState(int state, int padding) {
        headerState = state;
        if (state == 0) {
            headerView.setPadding(0, -headerHeight, 0, 0);
            headerRefreshLayout.setVisibility(View.VISIBLE);
            headerRefreshingLayout.setVisibility(View.INVISIBLE);
            headerSuccessLayout.setVisibility(View.INVISIBLE);
        } else if (state == 1 && padding >= -headerHeight) {
            headerView.setPadding(0, padding, 0, 0);
        } else if (state == 2 && padding < headerHeight / 2) {
            headerView.setPadding(0, padding, 0, 0);
        } else if (state == 3) {
            headerView.setPadding(0, 0, 0, 0);
            headerRefreshLayout.setVisibility(View.INVISIBLE);
            headerRefreshingLayout.setVisibility(View.VISIBLE);
        } else if (state == 4) {
            headerRefreshingLayout.setVisibility(View.INVISIBLE);
            headerSuccessLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 监听器 包括获取header 提供回调方法
     */
    public interface MainListListener {
        /**
         * Returns the custom header, or null for none.
         */
        View getHeaderView();

        /**
         * Called on release in state 2. The host must later call finishRefresh, because pulling
         * stays disabled in state 3.
         */
        void onRefresh();

        /**
         * Called when the footer is reached in state 1. The host must then call one of the footer
         * methods to leave state 2.
         */
        void onLoadMore();
    }
}
