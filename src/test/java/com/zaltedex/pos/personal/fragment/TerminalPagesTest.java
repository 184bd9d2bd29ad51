package com.zaltedex.pos.personal.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zaltedex.pos.Host;
import com.zaltedex.pos.library.config.ApiAddrConfig;
import com.zaltedex.pos.library.model.TerminalModel;
import com.zaltedex.pos.personal.R;
import com.zaltedex.pos.personal.activity.PersonalTerminalActivity;
import com.zaltedex.pos.personal.activity.PersonalTerminalDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class TerminalPagesTest {
    private static final String LONG_NAME = "平安便利店二号收银台东门入口靠窗位置的左侧";

    static TerminalModel terminal(String no) throws Exception {
        return new Gson().fromJson(Host.gateway().find("terminals", "terminalNo", no), TerminalModel.class);
    }

    static Activity start(Class<? extends Activity> page, TerminalModel terminal) throws Exception {
        Host.loginMerchant("shop001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra("terminal", terminal);
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))))
                .getText();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrPageShowsTheCodeSavesItAndOpensTheDetail() throws Exception {
        TerminalModel terminal = terminal("T1000002");
        Activity page = start(PersonalTerminalActivity.class, terminal);
        assertEquals(LONG_NAME.substring(0, 10) + "...", text(page, R.id.title_text));
        int side = (int) (page.getResources().getDisplayMetrics().density * 252 + 0.5f);
        for (int id : new int[]{R.id.personal_terminal_qr_image, R.id.personal_terminal_invisible_image}) {
            Bitmap bitmap = ((BitmapDrawable) ((ImageView) page.findViewById(id)).getDrawable()).getBitmap();
            assertEquals(side, bitmap.getWidth());
            assertEquals(terminal.getQrCodeUrl(), decode(bitmap));
        }

        page.findViewById(R.id.personal_terminal_qr_saveText).performClick();
        File saved = new File(ApiAddrConfig.DIR_SAVE_PIC, LONG_NAME + "_002.jpg");
        assertEquals(terminal.getQrCodeUrl(), decode(BitmapFactory.decodeStream(new FileInputStream(saved))));
        assertEquals("已保存图片：" + saved.getPath(), ShadowToast.getTextOfLatestToast());
        Intent scan = shadowOf(page.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals("file://" + saved.getPath(), scan.getDataString());

        // A folder that cannot be written: the save is told to have failed.
        assertTrue(saved.delete() && saved.getParentFile().delete());
        try (FileWriter blocker = new FileWriter(ApiAddrConfig.DIR_SAVE_PIC)) {
            blocker.write("not a folder");
        }
        page.findViewById(R.id.personal_terminal_qr_saveText).performClick();
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(ApiAddrConfig.DIR_SAVE_PIC).delete());

        page.findViewById(R.id.title_right_image).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(PersonalTerminalDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("T1000002", ((TerminalModel) detail.getSerializableExtra("terminal")).getTerminalNo());
    }

    @Test
    public void detailMasksNumbersAndDeletesAfterAsking() throws Exception {
        Activity page = start(PersonalTerminalDetailActivity.class, terminal("T1000002"));
        assertEquals(LONG_NAME.substring(0, 20) + "...", text(page, R.id.personal_terminal_detail_name));
        assertEquals("****0002", text(page, R.id.personal_terminal_detail_posNo));
        assertEquals("**********002", text(page, R.id.personal_terminal_detail_snNo));

        TerminalModel doomed = terminal("T1000003");
        page = start(PersonalTerminalDetailActivity.class, doomed);
        confirmDelete(page);
        Activity deleted = page;
        Host.await(deleted::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(Host.gateway().find("terminals", "terminalNo", "T1000003"));

        // Deleting it again: the gateway's refusal shows and the page stays.
        page = start(PersonalTerminalDetailActivity.class, doomed);
        confirmDelete(page);
        Host.await(() -> "终端不存在".equals(dialogMessage()));
        assertFalse(page.isFinishing());
    }

    /** The message of the latest dialog, or null when that has none. */
    static String dialogMessage() {
        TextView message = ShadowDialog.getLatestDialog() == null ? null
                : (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    private static void confirmDelete(Activity page) {
        page.findViewById(R.id.personal_terminal_detail_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否确定删除终端", dialogMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowDialog.reset();
    }
}
