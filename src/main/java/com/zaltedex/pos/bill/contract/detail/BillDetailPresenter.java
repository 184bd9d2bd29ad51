/*
 * Contract for the detail screen's presenter: it loads one order's detail by its int id.
 */
package com.zaltedex.pos.bill.contract.detail;

public interface BillDetailPresenter {
    void loadDetail(int orderId);
}
