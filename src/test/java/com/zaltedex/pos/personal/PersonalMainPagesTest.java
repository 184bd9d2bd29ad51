/*
 * Drives the personal-center pages under Robolectric against the gateway returned by
 * Host.gateway(), whose tables supply the expected terminals, cashiers and version. The main-page
 * tests log a user in through Host or UserManager first, since the page reads the logged-in user
 * to choose its rows; then they start a page, act on its views and assert on started intents,
 * dialogs, toasts and gateway rows. The gateway is set up once per class and its tables are shared
 * between tests, so the test that edits the version row puts the old value back. The cancellation
 * test points the pos.gateway property at a socket that never replies and calls Host.gateway()
 * again in its finally block.
 */
package com.zaltedex.pos.personal;

import static com.zaltedex.pos.personal.Pages.*;
import static com.zaltedex.pos.personal.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zaltedex.nasahttp.NasaHttp;
import com.zaltedex.pos.Host;
import com.zaltedex.pos.library.model.TerminalModel;
import com.zaltedex.pos.library.utils.UserManager;
import com.zaltedex.pos.login.activity.LoginActivity;
import com.zaltedex.pos.personal.activity.*;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import standin.Gateway;

@RunWith(RobolectricTestRunner.class)
public class PersonalMainPagesTest {
    /**
     * Called once before any test so the gateway exists before the first page sends a request.
     */
    @BeforeClass
    public static void gateway() throws Exception {
        Host.gateway();
    }

    @Test
    public void merchantMainLoadsTerminalsOpensRowsAndUpdates() throws Exception {
        // shop001 belongs to merchant M0001, which is why the expected list size below counts only
        // M0001 terminals.
        Host.loginMerchant("shop001");
        PersonalMainActivity page = start(PersonalMainActivity.class, null);
        assertEquals("平安便利店", text(page, personal_name_text));
        assertEquals("shop001", text(page, personal_user_text));
        // The list is filled after the gateway answers, so the test waits for the loading view to
        // turn INVISIBLE before counting rows; counting earlier would see an empty list.
        Host.await(() -> page.findViewById(personal_terminal_loading).getVisibility() == View.INVISIBLE);
        ListView list = page.findViewById(personal_terminal_list);
        // Taken from the whole table rather than the filtered rows, so the first table row must
        // belong to M0001 for the click check below to hold.
        JsonObject first = Host.gateway().table("terminals").get(0).getAsJsonObject();
        assertEquals(Host.gateway().table("terminals").asList().stream()
                .filter(t -> t.getAsJsonObject().get("merchantNo").getAsString().equals("M0001")).count(), list.getCount());
        // Clicking row 0 must start the terminal page with that row's TerminalModel in the
        // terminal extra.
        shadowOf(list).performItemClick(0);
        assertEquals(first.get("terminalNo").getAsString(),
                ((TerminalModel) next(PersonalTerminalActivity.class).getSerializableExtra("terminal")).getTerminalNo());
        // rows and pages are parallel arrays: the row at index i must open the page at index i, so
        // both must keep the same length and order.
        int[] rows = {personal_user_linear, personal_voice_linear, personal_main_calculate_linear,
                personal_main_cashier_linear, personal_chat_linear};
        Class<?>[] pages = {PersonalUserActivity.class, PersonalVoiceActivity.class, WithdrawalsListActivity.class,
                CashierListActivity.class, PersonalChatActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(page, rows[i]);
            next(pages[i]);
        }

        // The versions table offers 2.2.0, so the check shows an update dialog; accepting it
        // downloads the package and starts an installer intent.
        click(page, personal_version_check_linear);
        Host.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 2.2.0", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.await(() -> shadowOf(page.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(page.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is handed out through a content URI of the update file provider that points
        // at update/2.2.0.apk, the cache file checked next.
        assertEquals("content://com.zaltedex.pos.merchant.client.updatefileprovider/update/2.2.0.apk",
                install.getData().toString());
        // The cached file must hold exactly the UTF-8 bytes of this text, which shows the download
        // is written to cache/update unchanged.
        assertArrayEquals("merchant-client-2.2.0.apk".getBytes("UTF-8"),
                Files.readAllBytes(new File(page.getCacheDir(), "update/2.2.0.apk").toPath()));

        // The versions row is a shared object, so changing versionName in place makes the next
        // check see 2.1.0 and report that the app is current; the last line puts 2.2.0 back for
        // the other tests.
        JsonObject version = Host.gateway().table("versions").get(0).getAsJsonObject();
        version.addProperty("versionName", "2.1.0");
        click(page, personal_version_check_linear);
        awaitToast("当前已是最新版本");
        version.addProperty("versionName", "2.2.0");
    }

    @Test
    public void cashierMainHasFewerRowsAndLogsOut() throws Exception {
        // A cashier session is opened straight from the gateway's cashier row and handed to
        // UserManager, so the page sees a cashier rather than a merchant.
        Gateway gateway = Host.gateway();
        UserManager.getInstance().login(gateway.openSession(gateway.find("cashiers", "cashierMobileNo", "13900000001")),
                false, "13900000001", "平安便利店");
        PersonalMainActivity page = start(PersonalMainActivity.class, null);
        // For a cashier the name field shows the mobile number, and the merchant-only rows and the
        // terminal split are GONE.
        assertEquals("13900000001", text(page, personal_name_text));
        assertEquals(R.drawable.personal_main_photo_cashier,
                shadowOf(((ImageView) page.findViewById(personal_user_photo)).getDrawable()).getCreatedFromResId());
        for (int id : new int[]{personal_user_text, personal_main_calculate_linear, personal_main_cashier_linear,
                personal_main_terminal_split}) {
            assertEquals(View.GONE, page.findViewById(id).getVisibility());
        }
        // For a cashier the user row opens a sheet whose first item logs out: the token is
        // cleared, LoginActivity starts and the page finishes.
        click(page, personal_user_linear);
        sheetItem(0);
        assertNull(UserManager.getInstance().getToken());
        next(LoginActivity.class);
        assertTrue(page.isFinishing());
    }

    /** A gateway that never answers keeps the terminal list loading. */
    @Test
    public void terminalRequestIsCancelledWhenTheViewGoesWhileLoading() throws Exception {
        Host.loginMerchant("shop001");
        // Port 0 lets the system pick a free port; the socket never accepts, but its backlog of 5
        // lets the client connect and then wait with no reply.
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            System.setProperty("pos.gateway", "http://127.0.0.1:" + silent.getLocalPort());
            ActivityController<PersonalMainActivity> controller = Robolectric.buildActivity(PersonalMainActivity.class).setup();
            // Waits until the terminal request is in flight on the shared OkHttp client, then
            // keeps the first running call to check after teardown.
            Host.await(() -> NasaHttp.getClient().dispatcher().runningCallsCount() > 0);
            okhttp3.Call call = NasaHttp.getClient().dispatcher().runningCalls().get(0);
            // Tearing the page down while the list is loading must cancel that call; otherwise it
            // would stay open against the silent socket.
            controller.pause().stop().destroy();
            assertTrue(call.isCanceled());
        } finally {
            // Runs even when an assertion fails, calling Host.gateway() again after pos.gateway
            // was pointed at the socket.
            Host.gateway();
        }
    }

    @Test
    public void voiceSwitchIsStored() {
        // The switch starts checked; after one click a freshly started page must read it
        // unchecked, which shows the choice is stored and not only held by the first page's view.
        CheckBox voice = start(PersonalVoiceActivity.class, null).findViewById(personal_voice_switch);
        assertTrue(voice.isChecked());
        voice.performClick();
        assertFalse(((CheckBox) start(PersonalVoiceActivity.class, null).findViewById(personal_voice_switch)).isChecked());
    }

    @Test
    public void chatLoadsFollowsProgressAndAsksBeforeClosing() {
        ActivityController<PersonalChatActivity> controller = Robolectric.buildActivity(PersonalChatActivity.class).setup();
        // After recreation the page must still hold exactly one fragment, so the chat fragment is
        // not added a second time on restore.
        PersonalChatActivity page = controller.recreate().get();
        assertEquals(1, page.getSupportFragmentManager().getFragments().size());
        WebView web = page.findViewById(personal_chat_webview);
        String chat = "https://chat.talk99.cn/chat/chat/p.do?c=CHAT_C_ID&f=CHAT_F_ID&g=CHAT_G_ID&refer=MerchantAPP";
        // The chat address is loaded on start; an http link is refused and leaves that address
        // loaded, while an https link on the same host is loaded.
        assertEquals(chat, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://chat.talk99.cn/x");
        assertEquals(chat, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://chat.talk99.cn/x");
        assertEquals("https://chat.talk99.cn/x", shadowOf(web).getLastLoadedUrl());
        View progress = page.findViewById(personal_chat_progress_bar);
        // The progress bar stays visible below 100 and is hidden at 100.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());

        // Back returns false and raises a confirm question instead of closing; after the title
        // back image is clicked, confirming finishes the page.
        assertFalse(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("是否确定退出？", message());
        click(page, title_back_image);
        confirm();
        assertTrue(page.isFinishing());
    }
}
