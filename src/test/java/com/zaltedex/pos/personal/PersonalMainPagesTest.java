package com.zaltedex.pos.personal;

import static com.zaltedex.pos.personal.Pages2.confirm;
import static com.zaltedex.pos.personal.Pages2.message;
import static com.zaltedex.pos.personal.Pages2.next;
import static com.zaltedex.pos.personal.Pages2.nextPage;
import static com.zaltedex.pos.personal.Pages2.sheetItem;
import static com.zaltedex.pos.personal.Pages2.start;
import static com.zaltedex.pos.personal.Pages2.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaltedex.nasahttp.NasaHttp;
import com.zaltedex.pos.Host;
import com.zaltedex.pos.library.model.TerminalModel;
import com.zaltedex.pos.library.utils.UserManager;
import com.zaltedex.pos.personal.activity.CashierListActivity;
import com.zaltedex.pos.personal.activity.PersonalChatActivity;
import com.zaltedex.pos.personal.activity.PersonalMainActivity;
import com.zaltedex.pos.personal.activity.PersonalTerminalActivity;
import com.zaltedex.pos.personal.activity.PersonalUserActivity;
import com.zaltedex.pos.personal.activity.PersonalVoiceActivity;
import com.zaltedex.pos.personal.activity.WithdrawalsListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import okhttp3.Call;
import standin.Gateway;

@RunWith(RobolectricTestRunner.class)
public class PersonalMainPagesTest {
    @BeforeClass
    public static void gateway() throws Exception {
        Host.gateway();
    }

    @Test
    public void merchantMainLoadsTerminalsOpensRowsAndChecksVersion() throws Exception {
        Host.loginMerchant("shop001");
        PersonalMainActivity page = start(PersonalMainActivity.class, null);
        assertEquals("平安便利店", text(page, R.id.personal_name_text));
        assertEquals("shop001", text(page, R.id.personal_user_text));
        assertEquals("2.1.0", text(page, R.id.personal_version_check_text));
        ListView list = page.findViewById(R.id.personal_terminal_list);
        Host.await(() -> page.findViewById(R.id.personal_terminal_loading).getVisibility() == View.INVISIBLE);
        JsonArray terminals = Host.gateway().table("terminals");
        assertEquals(terminals.size(), list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        Intent terminal = next();
        assertEquals(PersonalTerminalActivity.class.getName(), terminal.getComponent().getClassName());
        assertEquals(terminals.get(0).getAsJsonObject().get("terminalNo").getAsString(),
                ((TerminalModel) terminal.getSerializableExtra("terminal")).getTerminalNo());

        int[] rows = {R.id.personal_user_linear, R.id.personal_voice_linear, R.id.personal_main_calculate_linear,
                R.id.personal_main_cashier_linear, R.id.personal_chat_linear};
        Class<?>[] pages = {PersonalUserActivity.class, PersonalVoiceActivity.class, WithdrawalsListActivity.class,
                CashierListActivity.class, PersonalChatActivity.class};
        for (int i = 0; i < rows.length; i++) {
            page.findViewById(rows[i]).performClick();
            assertEquals(pages[i].getName(), nextPage());
        }

        page.findViewById(R.id.personal_version_check_linear).performClick();
        Host.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("发现新版本 2.2.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        JsonObject version = Host.gateway().table("versions").get(0).getAsJsonObject();
        version.addProperty("versionName", "2.1.0");
        page.findViewById(R.id.personal_version_check_linear).performClick();
        Host.await(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        version.addProperty("versionName", "2.2.0");
    }

    @Test
    public void cashierMainHasFewerRowsAndLogsOut() throws Exception {
        Gateway gateway = Host.gateway();
        UserManager.getInstance().login(gateway.openSession(gateway.find("cashiers", "cashierMobileNo", "13900000001")),
                false, "13900000001", "平安便利店");
        PersonalMainActivity page = start(PersonalMainActivity.class, null);
        assertEquals("13900000001", text(page, R.id.personal_name_text));
        assertEquals(R.drawable.personal_main_photo_cashier,
                shadowOf(((ImageView) page.findViewById(R.id.personal_user_photo)).getDrawable()).getCreatedFromResId());
        for (int id : new int[]{R.id.personal_user_text, R.id.personal_main_calculate_linear,
                R.id.personal_main_cashier_linear, R.id.personal_main_terminal_split}) {
            assertEquals(View.GONE, page.findViewById(id).getVisibility());
        }
        page.findViewById(R.id.personal_user_linear).performClick();
        sheetItem(0);
        assertNull(UserManager.getInstance().getToken());
        assertTrue(page.isFinishing());
    }

    /** A gateway that never answers keeps the terminal list loading. */
    @Test
    public void terminalRequestIsCancelledWhenTheViewGoesWhileLoading() throws Exception {
        Host.loginMerchant("shop001");
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            System.setProperty("pos.gateway", "http://127.0.0.1:" + silent.getLocalPort());
            ActivityController<PersonalMainActivity> controller = Robolectric.buildActivity(PersonalMainActivity.class).setup();
            Host.await(() -> NasaHttp.getClient().dispatcher().runningCallsCount() > 0);
            List<Call> calls = NasaHttp.getClient().dispatcher().runningCalls();
            controller.pause().stop().destroy();
            assertTrue(calls.get(0).isCanceled());
        } finally {
            Host.gateway();
        }
    }

    @Test
    public void voiceSwitchIsStored() {
        CheckBox voice = start(PersonalVoiceActivity.class, null).findViewById(R.id.personal_voice_switch);
        assertTrue(voice.isChecked());
        voice.performClick();
        assertFalse(((CheckBox) start(PersonalVoiceActivity.class, null).findViewById(R.id.personal_voice_switch)).isChecked());
    }

    @Test
    public void chatLoadsFollowsProgressAndAsksBeforeClosing() {
        PersonalChatActivity page = start(PersonalChatActivity.class, null);
        WebView web = page.findViewById(R.id.personal_chat_webview);
        assertEquals("http://chat.talk99.cn/chat/chat/p.do?c=CHAT_C_ID&f=CHAT_F_ID&g=CHAT_G_ID&refer=MerchantAPP",
                shadowOf(web).getLastLoadedUrl());
        ProgressBar progress = page.findViewById(R.id.personal_chat_progress_bar);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, progress.getProgress());
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());

        assertFalse(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("是否确定退出？", message());
        assertFalse(page.isFinishing());
        page.findViewById(R.id.title_back_image).performClick();
        confirm();
        assertTrue(page.isFinishing());
    }
}
