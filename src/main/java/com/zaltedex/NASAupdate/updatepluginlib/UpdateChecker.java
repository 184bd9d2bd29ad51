/*
 * Runs each UpdateTask on a new thread of its own, so checks passed in quick succession run side
 * by side.
 */
package com.zaltedex.NASAupdate.updatepluginlib;

/**
 * 版本更新入口：在后台运行一次更新任务
 */
public final class UpdateChecker {
    private static final UpdateChecker INSTANCE = new UpdateChecker();

    private UpdateChecker() {
    }

    public static UpdateChecker getInstance() {
        return INSTANCE;
    }

    public void check(UpdateTask task) {
        new Thread(task).start();
    }
}
