/*
 * When run, calls setHeaderState(0, 0) on the MainListView it was given.
 */
package com.zaltedex.pos.bill.ui;

/**
 * 刷新成功的提示停留后收起 header
 */
class ListRunnable implements Runnable {
    private final MainListView listView;

    ListRunnable(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.setHeaderState(0, 0);
    }
}
