/*
 * Update plugin strategy that says yes to both questions for every update: the update dialog is
 * shown and installing is automatic.
 */
package com.zaltedex.pos.library.base;

import com.zaltedex.NASAupdate.updatepluginlib.model.Update;
import com.zaltedex.NASAupdate.updatepluginlib.strategy.Strategy;

/**
 * 更新策略：先询问用户，下载完成后安装
 */
class UpdateStrategy implements Strategy {
    private final BaseApplication application;

    UpdateStrategy(BaseApplication application) {
        this.application = application;
    }

    @Override
    public boolean isShowUpdateDialog(Update update) {
        return true;
    }

    @Override
    public boolean isAutoInstall() {
        return true;
    }
}
