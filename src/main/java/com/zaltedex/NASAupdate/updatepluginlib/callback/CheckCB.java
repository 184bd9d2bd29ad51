package com.zaltedex.NASAupdate.updatepluginlib.callback;

import com.zaltedex.NASAupdate.updatepluginlib.model.Update;

/**
 * Hears the result of a version check.
 */
public interface CheckCB {
    void hasUpdate(Update update);

    void noUpdate();

    void onCheckError(Throwable t);
}
