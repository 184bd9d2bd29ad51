/*
 * Actions of the personal main page: checking for a new app version and cancelling requests.
 */
package com.zaltedex.pos.personal.contract.main;

public interface PersonalMainPresenter {
    void cancelRequest();
    void checkVersion();
}
