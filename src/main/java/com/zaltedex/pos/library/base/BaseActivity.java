/*
 * Base for activities: onCreate locks each one to portrait and registers it with AppManager before
 * the superclass onCreate runs.
 */
package com.zaltedex.pos.library.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zaltedex.pos.library.utils.AppManager;

public abstract class BaseActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppManager.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
    }
}
