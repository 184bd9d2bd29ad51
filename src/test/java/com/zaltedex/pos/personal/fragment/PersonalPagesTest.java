/*
 * Tests the terminal, cashier and withdrawal pages of the personal module under Robolectric, with
 * expected values read from the gateway tables. Pages are built with their extras through open,
 * cashier or withdrawal, and results are checked through views, the latest dialog or toast,
 * started intents and the gateway rows themselves. confirm presses a dialog's positive button and
 * then resets the shadow dialogs, so a later dialogMessage call only reads a dialog shown after
 * it. Tests that add or delete rows depend on the order of steps inside the test, since a row
 * removed earlier is what makes a later call fail.
 */
package com.zaltedex.pos.personal.fragment;

import static com.zaltedex.pos.Host.await;
import static com.zaltedex.pos.Host.gateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.zaltedex.pos.personal.activity.CashierDetailActivity;
import com.zaltedex.pos.personal.activity.CashierListActivity;
import com.zaltedex.pos.personal.activity.PersonalTerminalActivity;
import com.zaltedex.pos.personal.activity.PersonalTerminalDetailActivity;
import com.zaltedex.pos.personal.activity.WithdrawalsDetailActivity;
import com.zaltedex.pos.personal.activity.WithdrawalsListActivity;
import com.zaltedex.pos.personal.model.WithdrawalsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.Serializable;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PersonalPagesTest {
    /**
     * 21 characters, longer than both limits seen below: the title keeps 10 characters plus an
     * ellipsis and the detail name keeps 20. It must equal the name of terminal T1000004, since
     * the saved image is named after it.
     */
    private static final String LONG_NAME = "平安便利店二号收银台东门入口靠窗位置的左侧";

    /**
     * Logs the merchant in before building the page, because pages query the gateway for the
     * logged-in user during setup. Pages that need no extra are passed an empty key and value.
     */
    static <A extends Activity> A open(Class<A> page, String merchant, String key, Serializable value) throws Exception {
        Host.loginMerchant(merchant);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra(key, value);
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /**
     * Reads the terminal row from the gateway and maps it with Gson, so the extra carries the same
     * fields the gateway holds.
     */
    static TerminalModel terminal(String no) throws Exception {
        return new Gson().fromJson(gateway().find("terminals", "terminalNo", no), TerminalModel.class);
    }

    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when no dialog has been shown since the last reset or the dialog has no message
     * view, so await loops can poll it before the dialog appears.
     */
    static String dialogMessage() {
        TextView message = ShadowDialog.getLatestDialog() == null ? null
                : (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /**
     * The latest dialog must be a support AlertDialog; the reset afterwards clears it so later
     * dialogMessage polls cannot match this confirmation.
     */
    static void confirm(Activity page, int id) {
        page.findViewById(id).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowDialog.reset();
    }

    /**
     * Reads the bitmap as a w by w square, so it expects a square image; a bitmap with no readable
     * code makes QRCodeReader throw instead of returning.
     */
    static String decode(Bitmap b) throws Exception {
        int w = b.getWidth();
        int[] pixels = new int[w * w];
        b.getPixels(pixels, 0, w, 0, 0, w, w);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, w, pixels))))
                .getText();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrPageShowsTheCodeSavesItAndOpensTheDetail() throws Exception {
        TerminalModel terminal = terminal("T1000004");
        Activity page = open(PersonalTerminalActivity.class, "shop001", "terminal", terminal);
        assertEquals(LONG_NAME.substring(0, 10) + "...", text(page, R.id.title_text));
        // Expected side is 252 dp rounded to pixels; at density 2.0 that is 504.5, cut to 504 by
        // the int cast.
        int side = (int) (page.getResources().getDisplayMetrics().density * 252 + 0.5f);
        // Both the visible image and the invisible one must be that size and decode to the
        // terminal's QR URL.
        for (int id : new int[]{R.id.personal_terminal_qr_image, R.id.personal_terminal_invisible_image}) {
            Bitmap bitmap = ((BitmapDrawable) ((ImageView) page.findViewById(id)).getDrawable()).getBitmap();
            assertEquals(side, bitmap.getWidth());
            assertEquals(terminal.getQrCodeUrl(), decode(bitmap));
        }

        // Saving writes the name followed by _004.jpg into DIR_SAVE_PIC, shows the path in a toast
        // and broadcasts a media scan for the file URI.
        page.findViewById(R.id.personal_terminal_qr_saveText).performClick();
        File saved = new File(ApiAddrConfig.DIR_SAVE_PIC, LONG_NAME + "_004.jpg");
        assertEquals(terminal.getQrCodeUrl(), decode(BitmapFactory.decodeStream(new FileInputStream(saved))));
        assertEquals("已保存图片：" + saved.getPath(), ShadowToast.getTextOfLatestToast());
        Intent scan = shadowOf(page.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals("file://" + saved.getPath(), scan.getDataString());

        // Deleting the file and then its directory only succeeds if the save wrote nothing else
        // there; a plain file is then put at the directory path so the next save fails with the
        // failure toast, and that file is removed afterwards.
        assertTrue(saved.delete() && saved.getParentFile().delete());
        new FileWriter(ApiAddrConfig.DIR_SAVE_PIC).append("x").close();
        page.findViewById(R.id.personal_terminal_qr_saveText).performClick();
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(ApiAddrConfig.DIR_SAVE_PIC).delete());

        page.findViewById(R.id.title_right_image).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(PersonalTerminalDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("T1000004", ((TerminalModel) detail.getSerializableExtra("terminal")).getTerminalNo());
    }

    @Test
    public void terminalDetailMasksNumbersAndDeletesAfterAsking() throws Exception {
        Activity page = open(PersonalTerminalDetailActivity.class, "shop001", "terminal", terminal("T1000004"));
        assertEquals(LONG_NAME.substring(0, 20) + "...", text(page, R.id.personal_terminal_detail_name));
        // The POS number keeps its last 4 digits behind four stars and the SN keeps its last 3
        // behind ten.
        assertEquals("****0004", text(page, R.id.personal_terminal_detail_posNo));
        assertEquals("**********004", text(page, R.id.personal_terminal_detail_snNo));

        // Deleting T1000005 goes through the confirm dialog; after it the page closes, a success
        // toast shows and the gateway row is gone.
        TerminalModel doomed = terminal("T1000005");
        Activity deleted = open(PersonalTerminalDetailActivity.class, "shop001", "terminal", doomed);
        confirm(deleted, R.id.personal_terminal_detail_delete);
        awaitClosed(deleted);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(gateway().find("terminals", "terminalNo", "T1000005"));

        // The same model is opened again after its row was removed, so the delete now gets the
        // not-found error in a dialog and the page stays open.
        page = open(PersonalTerminalDetailActivity.class, "shop001", "terminal", doomed);
        confirm(page, R.id.personal_terminal_detail_delete);
        await(() -> "终端不存在".equals(dialogMessage()));
        assertFalse(page.isFinishing());
    }

    @Test
    public void cashierListLoadsAndFollowsTheDetailResults() throws Exception {
        // shop101 has no cashiers, so the empty text appears; shop001 owns every row of the
        // cashiers table, which is why the full table size is the expected count.
        CashierListActivity empty = open(CashierListActivity.class, "shop101", "", "");
        await(() -> empty.findViewById(R.id.personal_cashier_nodata_text).isShown());

        CashierListActivity page = open(CashierListActivity.class, "shop001", "", "");
        CashierListFragment list = (CashierListFragment) page.getSupportFragmentManager().getFragments().get(0);
        int count = gateway().table("cashiers").size();
        await(() -> list.adapter.getCount() == count);
        ShadowActivity shadow = shadowOf(page);

        page.findViewById(R.id.title_right_image).performClick();
        ShadowActivity.IntentForResult add = shadow.getNextStartedActivityForResult();
        // Masked to the low 16 bits because a fragment's startActivityForResult goes through the
        // activity with the fragment's index packed into the high bits; 0 is the add request.
        assertEquals(0, add.requestCode & 0xffff);
        // A RESULT_OK carrying phone and name from the add request inserts the new cashier at
        // position 0.
        shadow.receiveResult(add.intent, Activity.RESULT_OK, new Intent()
                .putExtra("extra_phone_number", "13911110000").putExtra("extra_user_name", "王五"));
        assertEquals("王五", list.adapter.getItem(0).getCashierName());
        assertEquals(count + 1, list.adapter.getCount());

        ListView rows = page.findViewById(R.id.personal_cashier_list_view);
        // Position 1 now holds the first original cashier. The first pass returns a new name,
        // which renames in place; the second returns a null name, which removes the row, the same
        // null the detail page returns after a delete. The count is then back to its start and the
        // next cashier has moved up to position 1.
        for (String name : new String[]{"张三丰", null}) {
            rows.performItemClick(null, 1, 1);
            ShadowActivity.IntentForResult edit = shadow.getNextStartedActivityForResult();
            assertEquals(1, edit.requestCode & 0xffff);
            assertEquals("13900000001", edit.intent.getStringExtra("extra_phone_number"));
            shadow.receiveResult(edit.intent, Activity.RESULT_OK, new Intent()
                    .putExtra("extra_phone_number", "13900000001").putExtra("extra_user_name", name));
        }
        assertEquals(count, list.adapter.getCount());
        assertEquals("13900000002", list.adapter.getItem(1).getCashierMobileNo());
    }

    @Test
    public void cashierDetailAddsEditsAndDeletes() throws Exception {
        // Adding needs the merchant's terminals listed first, so the test waits until the list
        // holds every M0001 terminal.
        Host.loginMerchant("shop001");
        Intent add = new Intent(RuntimeEnvironment.getApplication(), CashierDetailActivity.class);
        Activity page = cashier(add);
        ListView terminals = page.findViewById(R.id.personal_cashier_detail_list);
        int count = (int) gateway().table("terminals").asList().stream()
                .filter(t -> t.getAsJsonObject().get("merchantNo").getAsString().equals("M0001")).count();
        await(() -> terminals.getCount() == count);
        // The delete image in the title is hidden while adding.
        assertFalse(page.findViewById(R.id.title_right_image).isShown());
        // A 10-digit number leaves the button disabled, while 11 digits starting with 2 let it be
        // pressed but are rejected with the wrong-number dialog.
        fill(page, "赵六", "1391111222");
        assertFalse(page.findViewById(R.id.personal_cashier_detail_button).isEnabled());
        fill(page, "赵六", "23911112222");
        assertEquals("请输入正确的手机号", dialogMessage());
        fill(page, "赵六", "13911112222");
        // A valid save closes the page and assigns the new cashier every listed terminal, so
        // terminalNos has the same size as the list.
        awaitClosed(page);
        assertEquals(terminals.getCount(), gateway().find("cashiers", "cashierMobileNo", "13911112222")
                .getAsJsonArray("terminalNos").size());

        // Adding the same number again must fail with the already-a-cashier dialog.
        page = cashier(add);
        fill(page, "赵六", "13911112222");
        await(() -> "该手机号已是收银员".equals(dialogMessage()));

        // Edit mode is chosen by passing the phone and name extras; the phone field is then
        // disabled, and fill with a null phone changes only the name.
        Intent edit = new Intent(add).putExtra("extra_phone_number", "13911112222").putExtra("extra_user_name", "赵六");
        page = cashier(edit);
        assertFalse(page.findViewById(R.id.personal_cashier_detail_phone).isEnabled());
        fill(page, "赵小六", null);
        awaitClosed(page);
        assertEquals("赵小六", gateway().find("cashiers", "cashierMobileNo", "13911112222")
                .get("cashierName").getAsString());

        // Deleting from the title image after confirming closes the page with a null name in the
        // result, the value the list treats as removal.
        page = cashier(edit);
        confirm(page, R.id.title_right_image);
        awaitClosed(page);
        assertNull(shadowOf(page).getResultIntent().getStringExtra("extra_user_name"));
        assertNull(gateway().find("cashiers", "cashierMobileNo", "13911112222"));

        // shop101 has no terminals, so the warning shows and both inputs are disabled.
        Host.loginMerchant("shop101");
        Activity none = cashier(add);
        await(() -> none.findViewById(R.id.personal_cashier_warn_text).isShown());
        assertFalse(none.findViewById(R.id.personal_cashier_detail_user).isEnabled());
        assertFalse(none.findViewById(R.id.personal_cashier_detail_phone).isEnabled());
    }

    static Activity cashier(Intent intent) {
        return Robolectric.buildActivity(CashierDetailActivity.class, intent).setup().get();
    }

    /**
     * Save and delete results arrive asynchronously, so the test waits for the page to finish
     * rather than checking once.
     */
    static void awaitClosed(Activity page) throws InterruptedException {
        await(page::isFinishing);
    }

    /**
     * A null phone leaves the phone field untouched, which the edit case needs because that field
     * is disabled there.
     */
    static void fill(Activity page, String name, String phone) {
        ((TextView) page.findViewById(R.id.personal_cashier_detail_user)).setText(name);
        if (phone != null) {
            ((TextView) page.findViewById(R.id.personal_cashier_detail_phone)).setText(phone);
        }
        page.findViewById(R.id.personal_cashier_detail_button).performClick();
    }

    @Test
    public void withdrawalsPageByTwentyAndOpenTheDetail() throws Exception {
        WithdrawalsListActivity empty = open(WithdrawalsListActivity.class, "shop101", "", "");
        await(() -> empty.findViewById(R.id.personal_balance_no_data).isShown());

        WithdrawalsListActivity page = open(WithdrawalsListActivity.class, "shop001", "", "");
        WithdrawalsListFragment list = (WithdrawalsListFragment) page.getSupportFragmentManager().getFragments().get(0);
        ListView view = page.findViewById(R.id.personal_balance_list_view);
        // The first page holds 20 rows.
        await(() -> list.adapter.getCount() == 20);
        // The first child has zero height, and ListView position 0 comes before the adapter items,
        // which is why position 1 opens adapter item 0 below.
        assertEquals(0, view.getChildAt(0).getHeight());
        // Scrolling to two rows from the end and idling 100 ms triggers the next page; the first
        // pass loads the one remaining row for 21 in all, and the second finds nothing more,
        // leaving 21 and the no-more-data footer.
        for (int count : new int[]{21, 21}) {
            view.setSelection(view.getCount() - 2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            await(() -> list.adapter.getCount() == count);
        }
        assertEquals("没有更多数据了", ((TextView) ((ViewGroup) view.getChildAt(view.getChildCount() - 1)).getChildAt(0)).getText());
        // Refreshing drops the later pages and reloads only the first 20.
        list.onRefresh();
        await(() -> list.adapter.getCount() == 20);

        view.performItemClick(null, 1, 0);
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(WithdrawalsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(list.adapter.getItem(0).getProductOrderNo(),
                ((WithdrawalsModel) detail.getSerializableExtra("model")).getProductOrderNo());
    }

    /**
     * Gson's fromJson on a string parses leniently, so the single-quoted, unquoted-key JSON in
     * these tests is accepted.
     */
    static Activity withdrawal(String json) throws Exception {
        return open(WithdrawalsDetailActivity.class, "shop001", "model",
                new Gson().fromJson(json, WithdrawalsModel.class));
    }

    static int icon(Activity page) {
        return shadowOf(((ImageView) page.findViewById(R.id.personal_withdrawals_detail_image)).getDrawable())
                .getCreatedFromResId();
    }

    @Test
    public void withdrawalDetailShowsStatusAmountsAndTheMaskedOrderNo() throws Exception {
        Activity page = withdrawal("{orderStatus:'失败', productOrderNo:'W20261201000020', orderAmount:2000,"
                + " fee:12, accountAmount:1988, merchantNo:'M0001'}");
        assertEquals(R.drawable.personal_balance_unresolve, icon(page));
        TextView amount = page.findViewById(R.id.personal_withdrawals_detail_amount);
        assertEquals(page.getResources().getColor(R.color.personal_balance_warn), amount.getCurrentTextColor());
        assertEquals("1988.00", amount.getText().toString());
        assertEquals("2000.00", text(page, R.id.personal_withdrawals_detail_all));
        // A 15-character order number keeps its first 6 and last 6 characters around one star,
        // while the 12-character one below is shown whole.
        assertEquals("W20261*000020", text(page, R.id.personal_withdrawals_detail_billNo));

        page = withdrawal("{orderStatus:'成功', productOrderNo:'W12345678901', accountAmount:99.5}");
        assertEquals(R.drawable.personal_balance_resolved, icon(page));
        amount = page.findViewById(R.id.personal_withdrawals_detail_amount);
        assertEquals(page.getResources().getColor(R.color.app_theme), amount.getCurrentTextColor());
        assertEquals("99.50", amount.getText().toString());
        assertEquals("W12345678901", text(page, R.id.personal_withdrawals_detail_billNo));

        // A processing status shows the resolving icon even with no amounts in the model.
        assertEquals(R.drawable.personal_balance_resolving, icon(withdrawal("{orderStatus:'处理中', productOrderNo:'W1'}")));
    }
}
