package com.zaltedex.pos.library.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zaltedex.pos.library.R;

public abstract  class SingleFragmentActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first, so orientation and registration come before the content. This
        // layout must contain fragmentContainer. createFragment runs on every onCreate, including
        // recreation, and replace drops the fragment restored from saved state.
        setContentView(R.layout.activity_single_fragment);
        //初始化fragment
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, createFragment())
                .commit();
    }

    public  abstract Fragment createFragment();
}
