/*
 * Version data that Gson fills from the check answer's data object by field name; UpdateTask reads
 * the name, download URL and content text.
 */
package com.zaltedex.NASAupdate.updatepluginlib.model;

/**
 * A newer version that the check found.
 */
public class Update {
    private String versionName;
    private String updateUrl;
    private String updateContent;

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getUpdateContent() {
        return updateContent;
    }
}
