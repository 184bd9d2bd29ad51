/*
 * Actions of the cashier detail page: adding takes a mobile number, updating takes only a name and
 * terminals, and deleting takes nothing from the caller.
 */
package com.zaltedex.pos.personal.contract.cashier;

import com.zaltedex.pos.library.model.TerminalModel;

import java.util.List;

public interface CashierDetailPresenter {
    void start();

    void addCashier(String cashierName, String mobile, List<TerminalModel> terminals);

    void updateCashier(String cashierName, List<TerminalModel> terminals);

    void deleteCashier();
}
