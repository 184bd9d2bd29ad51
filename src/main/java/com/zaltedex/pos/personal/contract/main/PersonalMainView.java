/*
 * Callbacks of the personal main page for progress, the terminal list, messages, errors and the
 * version check result.
 */
package com.zaltedex.pos.personal.contract.main;

import com.zaltedex.pos.library.model.TerminalModel;

import java.util.List;

public interface PersonalMainView {
    void showProgress();
    void hideProgress();
    void showTerminals(List<TerminalModel> terminals);
    void showMessage(String message);
    void onVersionChecked(boolean hasNewVersion);
    void showError(String message);
}
