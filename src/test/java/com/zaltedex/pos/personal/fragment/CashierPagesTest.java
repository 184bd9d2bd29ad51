package com.zaltedex.pos.personal.fragment;

import static com.zaltedex.pos.personal.fragment.TerminalPagesTest.dialogMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zaltedex.pos.Host;
import com.zaltedex.pos.personal.R;
import com.zaltedex.pos.personal.activity.CashierDetailActivity;
import com.zaltedex.pos.personal.activity.CashierListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CashierPagesTest {
    static FragmentActivity detail(String merchant, String phone, String name) throws Exception {
        Host.loginMerchant(merchant);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashierDetailActivity.class)
                .putExtra("extra_phone_number", phone).putExtra("extra_user_name", name);
        FragmentActivity page = Robolectric.buildActivity(CashierDetailActivity.class, intent).setup().get();
        ListView terminals = page.findViewById(R.id.personal_cashier_detail_list);
        Host.await(() -> terminals.getCount() > 0 || page.findViewById(R.id.personal_cashier_warn_text).isShown());
        return page;
    }

    static void submit(Activity page, String name, String phone) {
        ((EditText) page.findViewById(R.id.personal_cashier_detail_user)).setText(name);
        if (phone != null) {
            ((EditText) page.findViewById(R.id.personal_cashier_detail_phone)).setText(phone);
        }
        page.findViewById(R.id.personal_cashier_detail_button).performClick();
    }

    @Test
    public void listLoadsAndFollowsTheDetailResults() throws Exception {
        Host.loginMerchant("shop101");
        CashierListActivity empty = Robolectric.setupActivity(CashierListActivity.class);
        Host.await(() -> empty.findViewById(R.id.personal_cashier_nodata_text).isShown());

        Host.loginMerchant("shop001");
        CashierListActivity page = Robolectric.setupActivity(CashierListActivity.class);
        CashierListFragment list = (CashierListFragment) page.getSupportFragmentManager().getFragments().get(0);
        int count = Host.gateway().table("cashiers").size();
        Host.await(() -> list.adapter.getCount() == count);
        assertEquals("张三", list.adapter.getItem(0).getCashierName());
        ShadowActivity shadow = shadowOf(page);

        page.findViewById(R.id.title_right_image).performClick();
        ShadowActivity.IntentForResult add = shadow.getNextStartedActivityForResult();
        assertEquals(0, add.requestCode & 0xffff);
        assertNull(add.intent.getStringExtra("extra_phone_number"));
        shadow.receiveResult(add.intent, Activity.RESULT_OK, new Intent()
                .putExtra("extra_phone_number", "13911110000").putExtra("extra_user_name", "王五"));
        assertEquals("王五", list.adapter.getItem(0).getCashierName());
        assertEquals(count + 1, list.adapter.getCount());

        ListView rows = page.findViewById(R.id.personal_cashier_list_view);
        rows.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult edit = shadow.getNextStartedActivityForResult();
        assertEquals(1, edit.requestCode & 0xffff);
        assertEquals("13900000001", edit.intent.getStringExtra("extra_phone_number"));
        assertEquals("张三", edit.intent.getStringExtra("extra_user_name"));
        shadow.receiveResult(edit.intent, Activity.RESULT_OK, new Intent()
                .putExtra("extra_phone_number", "13900000001").putExtra("extra_user_name", "张三丰"));
        assertEquals("张三丰", list.adapter.getItem(1).getCashierName());
        rows.performItemClick(null, 1, 1);
        edit = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("extra_phone_number", "13900000001"));
        assertEquals(count, list.adapter.getCount());
        assertEquals("13900000002", list.adapter.getItem(1).getCashierMobileNo());
        assertFalse(list.emptyText.isShown());
    }

    @Test
    public void detailAddsEditsAndDeletesACashier() throws Exception {
        FragmentActivity page = detail("shop001", null, null);
        View button = page.findViewById(R.id.personal_cashier_detail_button);
        ListView terminals = page.findViewById(R.id.personal_cashier_detail_list);
        assertEquals(Host.gateway().table("terminals").size(), terminals.getCount());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.title_right_image).getVisibility());
        submit(page, "赵六", "1391111222");
        assertFalse(button.isEnabled());
        submit(page, "赵六", "23911112222");
        assertEquals("请输入正确的手机号", dialogMessage());
        submit(page, "赵六", "13911112222");
        FragmentActivity added = page;
        Host.await(added::isFinishing);
        assertEquals("13911112222", shadowOf(page).getResultIntent().getStringExtra("extra_phone_number"));
        assertEquals("赵六", shadowOf(page).getResultIntent().getStringExtra("extra_user_name"));
        JsonObject cashier = Host.gateway().find("cashiers", "cashierMobileNo", "13911112222");
        assertEquals(terminals.getCount(), cashier.getAsJsonArray("terminalNos").size());

        page = detail("shop001", null, null);
        submit(page, "赵六", "13911112222");
        Host.await(() -> "该手机号已是收银员".equals(dialogMessage()));

        page = detail("shop001", "13900000002", "李四");
        assertEquals(2, ((ListView) page.findViewById(R.id.personal_cashier_detail_list)).getCount());
        assertFalse(page.findViewById(R.id.personal_cashier_detail_phone).isEnabled());
        submit(page, "李四四", null);
        FragmentActivity updated = page;
        Host.await(updated::isFinishing);
        assertEquals("李四四", shadowOf(page).getResultIntent().getStringExtra("extra_user_name"));
        assertEquals("李四四", Host.gateway().find("cashiers", "cashierMobileNo", "13900000002")
                .get("cashierName").getAsString());

        page = detail("shop001", "13911112222", "赵六");
        page.findViewById(R.id.title_right_image).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FragmentActivity deleted = page;
        Host.await(deleted::isFinishing);
        assertNull(shadowOf(page).getResultIntent().getStringExtra("extra_user_name"));
        assertNull(Host.gateway().find("cashiers", "cashierMobileNo", "13911112222"));
    }

    @Test
    public void aMerchantWithoutTerminalsCannotFillTheForm() throws Exception {
        FragmentActivity page = detail("shop101", null, null);
        assertTrue(page.findViewById(R.id.personal_cashier_warn_text).isShown());
        assertFalse(page.findViewById(R.id.personal_cashier_detail_user).isEnabled());
        assertFalse(page.findViewById(R.id.personal_cashier_detail_phone).isEnabled());
    }
}
