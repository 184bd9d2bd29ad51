/*
 * Robolectric test of the two update-check outcomes that end in a toast and no dialog. A check
 * sent with versionName 2.2.0 ends in the already-latest message. A check sent to a local URL that
 * gives no answer ends in the check-failed message.
 */
package com.zaltedex.NASAupdate.updatepluginlib;

import static org.junit.Assert.assertNull;

import com.zaltedex.pos.Host;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The whole update, from the version row to the install, is in PersonalMainPagesTest. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTaskTest {
    /**
     * Runs once per class, so the app's requests go to the gateway before any check is made.
     */
    @BeforeClass
    public static void gateway() throws Exception {
        Host.gateway();
    }

    @Test
    public void latestVersionAndFailedCheckAreTold() throws Exception {
        UpdateBuilder.getConfig().getRequest().getParams().put("versionName", "2.2.0");
        UpdateChecker.getInstance().check(new UpdateTask());
        Host.await(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // Only the URL changes for the second check; the versionName param set above is on the
        // same config object.
        UpdateBuilder.getConfig().getRequest().setUrl("http://127.0.0.1:9/application/checkVersion");
        UpdateChecker.getInstance().check(new UpdateTask());
        Host.await(() -> "版本检测失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
