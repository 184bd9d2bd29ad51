/*
 * When run, scrolls the detail fragment's root view to its top-left corner, reading rootView from
 * the fragment at that moment.
 */
package com.zaltedex.pos.bill.fragment;

/**
 * 详情填好后回到顶部
 */
class DetailScrollRunnable implements Runnable {
    private final BillDetailFragment fragment;

    DetailScrollRunnable(BillDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.rootView.scrollTo(0, 0);
    }
}
