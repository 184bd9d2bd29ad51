/*
 * Collects the update settings through chained setters that each return the same builder, and
 * prepare() stores that builder in a static slot that getConfig() reads. UpdateTask copies that
 * slot when it is constructed, so prepare() has to be called before a task is created; until then
 * getConfig() returns null. A later prepare() replaces the slot for tasks built afterwards only,
 * since a task already built keeps the builder it copied.
 */
package com.zaltedex.NASAupdate.updatepluginlib;

import android.content.Context;

import com.zaltedex.NASAupdate.updatepluginlib.callback.CheckCB;
import com.zaltedex.NASAupdate.updatepluginlib.callback.DownloadCB;
import com.zaltedex.NASAupdate.updatepluginlib.model.UpdateRequest;
import com.zaltedex.NASAupdate.updatepluginlib.strategy.Strategy;

/**
 * The update configuration: the check request, its callbacks and the strategy. prepare() makes
 * it the configuration that the update checker uses.
 */
public class UpdateBuilder {
    private static UpdateBuilder config;
    private Context context;
    private UpdateRequest request;
    private CheckCB checkCallback;
    private DownloadCB downloadCallback;
    private Strategy strategy;

    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    public static UpdateBuilder getConfig() {
        return config;
    }

    public UpdateBuilder with(Context context) {
        // Keeps the application context, which outlives any single activity; UpdateTask uses it
        // for the cache directory, the package name and starting the installer.
        this.context = context.getApplicationContext();
        return this;
    }

    public UpdateBuilder setRequest(UpdateRequest request) {
        this.request = request;
        return this;
    }

    public UpdateBuilder prepare() {
        config = this;
        return this;
    }

    public UpdateBuilder setCheckCallback(CheckCB checkCallback) {
        this.checkCallback = checkCallback;
        return this;
    }

    public UpdateBuilder setDownloadCallback(DownloadCB downloadCallback) {
        this.downloadCallback = downloadCallback;
        return this;
    }

    public UpdateBuilder setUpdateStrategy(Strategy strategy) {
        this.strategy = strategy;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public UpdateRequest getRequest() {
        return request;
    }

    public CheckCB getCheckCallback() {
        return checkCallback;
    }

    public DownloadCB getDownloadCallback() {
        return downloadCallback;
    }

    public Strategy getStrategy() {
        return strategy;
    }
}
