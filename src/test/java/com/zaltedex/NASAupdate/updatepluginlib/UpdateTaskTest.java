package com.zaltedex.NASAupdate.updatepluginlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.zaltedex.pos.Host;
import com.zaltedex.pos.personal.activity.PersonalVoiceActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UpdateTaskTest {
    @BeforeClass
    public static void gateway() throws Exception {
        Host.gateway();
    }

    @Test
    public void newVersionIsAskedForDownloadedAndInstalled() throws Exception {
        Robolectric.buildActivity(PersonalVoiceActivity.class).setup();
        UpdateChecker.getInstance().check(new UpdateTask());
        Host.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 2.2.0", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Host.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.zaltedex.pos.merchant.client.updatefileprovider/update/2.2.0.apk",
                install.getData().toString());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "update/2.2.0.apk");
        assertArrayEquals("merchant-client-2.2.0.apk".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void latestVersionAndFailedCheckAreTold() throws Exception {
        Map<String, String> params = UpdateBuilder.getConfig().getRequest().getParams();
        params.put("versionName", "2.2.0");
        UpdateChecker.getInstance().check(new UpdateTask());
        Host.await(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        UpdateBuilder.getConfig().getRequest().setUrl("http://127.0.0.1:9/application/checkVersion");
        UpdateChecker.getInstance().check(new UpdateTask());
        Host.await(() -> "版本检测失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null);
    }
}
