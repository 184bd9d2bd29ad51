package com.zaltedex.NASAupdate.updatepluginlib.callback;

import java.io.File;

/**
 * Hears the download of a new version.
 */
public interface DownloadCB {
    void onDownloadStart();

    void onDownloadProgress(long current, long total);

    void onDownloadComplete(File file);

    void onDownloadError(Throwable t);
}
