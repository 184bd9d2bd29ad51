package com.zaltedex.pos.personal.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.zaltedex.NASAupdate.updatepluginlib.model.Update;
import com.zaltedex.pos.library.http.HttpManager;
import com.zaltedex.pos.library.http.NormalNetCallback;
import com.zaltedex.pos.library.model.TerminalModel;
import com.zaltedex.pos.personal.api.PersonalApi;
import com.zaltedex.pos.personal.contract.main.PersonalMainPresenter;
import com.zaltedex.pos.personal.contract.main.PersonalMainView;

import java.util.Arrays;

/**
 * 首页：创建时即加载终端列表
 */
public class PersonalMainPresenterImpl implements PersonalMainPresenter {
    private final PersonalMainView view;
    private final Activity activity;

    public PersonalMainPresenterImpl(PersonalMainView view) {
        this.view = view;
        activity = ((Fragment) view).getActivity();
        PersonalApi.queryTerminals(null, new NormalNetCallback<TerminalModel[]>(activity, false) {
            @Override
            protected void onSuccess(TerminalModel[] result) {
                view.showTerminals(Arrays.asList(result));
            }

            @Override
            protected void onFailure(String code, String message) {
                view.showError(message);
            }
        });
    }

    @Override
    public void cancelRequest() {
        HttpManager.cancel(PersonalApi.TAG);
    }

    @Override
    public void checkVersion() {
        view.showProgress();
        PersonalApi.checkVersion(new NormalNetCallback<Update>(activity, false) {
            @Override
            protected void onSuccess(Update result) {
                view.onVersionChecked(result != null);
            }

            @Override
            protected void onFailure(String code, String message) {
                view.showMessage(message);
            }
        });
    }
}
