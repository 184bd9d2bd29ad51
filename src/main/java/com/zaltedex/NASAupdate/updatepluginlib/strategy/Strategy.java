package com.zaltedex.NASAupdate.updatepluginlib.strategy;

import com.zaltedex.NASAupdate.updatepluginlib.model.Update;

/**
 * Decides how a found update goes on.
 */
public interface Strategy {
    /**
     * Whether the user is asked before the download starts.
     */
    boolean isShowUpdateDialog(Update update);

    /**
     * Whether the installer opens as soon as the download completes.
     */
    boolean isAutoInstall();
}
