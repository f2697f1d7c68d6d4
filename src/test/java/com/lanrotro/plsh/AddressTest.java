/*
 * Robolectric tests of the address list and address form against the stub server. Each test signs
 * in, opens the list activity with a type extra, waits for rows, and drives the UI with clicks,
 * synthetic touches and the region picker dialog. Server state is read directly by posting form
 * requests with the seeded token and parsing the address-list reply with Gson. The fixed
 * expectations assume the stub's seed: three addresses, 张三 first and default, 李四 second with id 2,
 * and the region codes shown.
 */
package com.lanrotro.plsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.lanrotro.plsh.Steps.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanrotro.plsh.activity.AHzwbAddressActivity;
import com.lanrotro.plsh.activity.AHzwbAddressListActivity;
import com.lanrotro.plsh.activity.slidelistview.SlideListView;
import com.lanrotro.plsh.http.model.AHzwbAdressListModel;
import com.lanrotro.plsh.http.model.AHzwbAdressListModel.DataBean.ShoppingAddressesBean;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AddressTest extends AppCase {

    /** Calls the stub server as the seeded user; gives the addresses it then holds. */
    private static List<ShoppingAddressesBean> call(String method, String form) throws Exception {
        // The method name is appended to the stub's base URL and the request is posted as a form.
        HttpURLConnection c = (HttpURLConnection) new URL(STUB, "sjb-web-app/" + method).openConnection();
        c.setDoOutput(true);
        // Extra fields must start with "&"; for example "&id=3" makes the body
        // "token=stub-token&id=3".
        try (OutputStream o = c.getOutputStream()) { o.write(("token=stub-token" + form).getBytes(StandardCharsets.UTF_8)); }
        try (InputStreamReader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, AHzwbAdressListModel.class).getData().getShoppingAddresses();
        }
    }

    private static List<ShoppingAddressesBean> onServer() throws Exception {
        return call("getHzwbAdressList", "");
    }

    private AHzwbAddressListActivity list(String type) {
        signIn();
        // With type "1" a row tap returns that address to the caller, as
        // pickingForAnOrderReturnsTheTappedAddress checks; the other tests use "0" for managing.
        Intent i = new Intent(app, AHzwbAddressListActivity.class).putExtra("type", type);
        AHzwbAddressListActivity a = Robolectric.buildActivity(AHzwbAddressListActivity.class, i).setup().get();
        SlideListView lv = a.findViewById(R.id.lv_adress);
        // The list loads asynchronously, so the test waits for an adapter and at least one row.
        await(() -> lv.getAdapter() != null && lv.getChildCount() > 0);
        return a;
    }

    /** Taps the list's button or a row's edit button and opens the form it starts. */
    private AHzwbAddressActivity form(AHzwbAddressListActivity l, View tapped) {
        tapped.performClick();
        // Robolectric only records the started activity, so the test builds the form itself from
        // the recorded intent.
        Intent i = shadowOf(l).getNextStartedActivity();
        assertEquals(AHzwbAddressActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(AHzwbAddressActivity.class, i).setup().get();
    }

    /** Picks the named entry in the region sheet's current list once it has loaded. */
    private static void pick(Dialog d, String name) {
        ListView lv = d.findViewById(R.id.address_sel_list);
        await(() -> {
            // Each level of the picker loads from the server, so the test waits until the named
            // entry is in the current list.
            for (int p = 0; p < lv.getCount(); p++) if (name.equals(lv.getAdapter().getItem(p))) return true;
            return false;
        });
        // Clicks every position whose name matches; with unique names that is one click.
        for (int p = 0; p < lv.getCount(); p++) if (name.equals(lv.getAdapter().getItem(p))) lv.performItemClick(null, p, 0);
    }

    /** A finger from x0 to x1 across the row (a tap when they are equal). */
    private static void drag(ListView lv, View row, float x0, float x1) {
        // Vertical centre of the row in list coordinates.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        // Five moves 10 ms apart, each taking a fifth of the distance; when x0 == x1 they all stay
        // put, which makes a tap.
        for (int s = 1; s <= 5; s++) lv.dispatchTouchEvent(MotionEvent.obtain(t, t + s * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * s / 5, y, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y, 0));
        // Advances the main looper 300 ms so handlers and animations posted by the gesture finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static void save(Activity a) {
        View v = a.findViewById(R.id.com_tv_righttitle);
        // Asserting isShown() first makes a test fail if the save button is hidden, instead of
        // clicking a view the user could not reach.
        assertTrue(v.isShown());
        v.performClick();
    }

    @Test
    public void listShowsTheAddressesWithTheDefaultMarkedTheEmptyPanelAndReloadsOnReturn() throws Exception {
        AHzwbAddressListActivity l = list("0");
        SlideListView lv = l.findViewById(R.id.lv_adress);
        assertEquals(3, lv.getAdapter().getCount());
        View first = lv.getChildAt(0);
        assertEquals("张三", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("广东省 深圳市 南山区 科技园1号", ((TextView) first.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_default).getVisibility());
        assertEquals(View.GONE, lv.getChildAt(1).findViewById(R.id.tv_default).getVisibility());
        assertEquals(View.GONE, l.findViewById(R.id.ll_no_address).getVisibility());

        // Every address is deleted on the server behind the UI's back; the list only notices when
        // it reloads.
        for (ShoppingAddressesBean b : onServer()) call("deleteShoppingAdress", "&id=" + b.getId());
        AHzwbAddressActivity add = form(l, l.findViewById(R.id.ll_add_new_adress));
        add.findViewById(R.id.com_btn_left).performClick();
        assertTrue(add.isFinishing());
        // A cancelled result from the form is enough to make the list reload and show the empty
        // panel.
        shadowOf(l).receiveResult(new Intent(app, AHzwbAddressActivity.class), Activity.RESULT_CANCELED, null);
        await(() -> l.findViewById(R.id.ll_no_address).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, lv.getVisibility());
    }

    @Test
    public void addSavesTheFormAndThePickedRegionOnTheServer() throws Exception {
        AHzwbAddressListActivity l = list("0");
        AHzwbAddressActivity a = form(l, l.findViewById(R.id.ll_add_new_adress));
        assertEquals("新增地址", text(a, R.id.com_tv_title));
        ((EditText) a.findViewById(R.id.hzwb_edt_name)).setText("赵六");
        ((EditText) a.findViewById(R.id.hzwb_edt_phone)).setText("13600000006");
        ((EditText) a.findViewById(R.id.hzwb_edt_detail)).setText("华强北2号");
        a.findViewById(R.id.rl_hzwb_ssq).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Each pick triggers the next level's load; after the district the dialog is no longer
        // showing.
        pick(d, "广东省");
        pick(d, "深圳市");
        pick(d, "福田区");
        assertFalse(d.isShowing());
        assertEquals("广东省深圳市福田区", text(a, R.id.txt_ssq));
        save(a);
        await(a::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // The new address is the fourth on the server; its isdefault of "2" marks a non-default
        // entry, as the edit test's default swap shows.
        ShoppingAddressesBean b = onServer().get(3);
        assertEquals("赵六 13600000006 440000 440300 440304 福田区 华强北2号 2", b.getName() + " " + b.getPhone() + " "
                + b.getProid() + " " + b.getCityid() + " " + b.getDisid() + " " + b.getDisname() + " " + b.getDetail() + " " + b.getIsdefault());
    }

    @Test
    public void editOpensFilledWithThePickerPresetAndSavesTheChange() throws Exception {
        AHzwbAddressListActivity l = list("0");
        SlideListView lv = l.findViewById(R.id.lv_adress);
        // The edit button on the second row, which is 李四 in the seed.
        AHzwbAddressActivity a = form(l, lv.getChildAt(1).findViewById(R.id.ll_edit));
        assertEquals("修改地址", text(a, R.id.com_tv_title));
        assertEquals("李四 13900000002 建国路88号 北京市北京市朝阳区", text(a, R.id.hzwb_edt_name) + " " + text(a, R.id.hzwb_edt_phone)
                + " " + text(a, R.id.hzwb_edt_detail) + " " + text(a, R.id.txt_ssq));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_rb).getVisibility());
        a.findViewById(R.id.rl_hzwb_ssq).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        TextView district = d.findViewById(R.id.address_sel_district);
        // The form passes the saved ids, so the picker loads all three levels on its own; the test
        // waits until the district tab shows the saved name.
        await(() -> "朝阳区".equals(district.getText().toString()));
        assertEquals("北京市", ((TextView) d.findViewById(R.id.address_sel_city)).getText().toString());
        // The picker opened on the district tab, so this pick replaces only the district.
        pick(d, "东城区");
        ((EditText) a.findViewById(R.id.hzwb_edt_phone)).setText("13900000009");
        // Making 李四 the default must clear the flag on the old default, which is checked below as
        // "2" on the first entry.
        a.findViewById(R.id.rb).performClick();
        save(a);
        await(a::isFinishing);
        ShoppingAddressesBean b = onServer().get(1);
        assertEquals("2 13900000009 110101 东城区 1", b.getId() + " " + b.getPhone() + " " + b.getDisid() + " " + b.getDisname() + " " + b.getIsdefault());
        assertEquals("2", onServer().get(0).getIsdefault());
    }

    @Test
    public void deleteSlidesTheRowOpenRemovesItOnTheServerAndReloads() throws Exception {
        AHzwbAddressListActivity l = list("1");
        SlideListView lv = l.findViewById(R.id.lv_adress);
        View row = lv.getChildAt(2);
        View delete = row.findViewById(R.id.delete);
        assertFalse(delete.isShown());
        // Drags 200 px leftward from near the right edge, which slides the row open to reveal
        // delete.
        drag(lv, row, lv.getWidth() - 10, lv.getWidth() - 210);
        assertTrue(delete.isShown());
        assertFalse(l.isFinishing());
        // The front of the row is shifted left by exactly the delete button's width.
        assertEquals(-delete.getWidth(), (int) row.findViewById(R.id.f_main).getTranslationX());
        // A tap at the same point, now over the delete button.
        drag(lv, row, lv.getWidth() - 10, lv.getWidth() - 10);
        await(() -> lv.getAdapter().getCount() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, onServer().size());
        for (ShoppingAddressesBean b : onServer()) assertFalse("王五".equals(b.getName()));
        // Once the list has reloaded, a tap on the first row in type "1" returns it, with addid
        // "1" as its id.
        drag(lv, lv.getChildAt(0), 100, 100);
        assertTrue(l.isFinishing());
        assertEquals("1", shadowOf(l).getResultIntent().getStringExtra("addid"));
    }

    @Test
    public void titleBackSendsTheResultAndOtherKeysKeepTheList() {
        AHzwbAddressListActivity l = list("0");
        l.findViewById(R.id.com_btn_left).performClick();
        // The title back button finishes with result code 1 and a type extra of "1".
        assertEquals("true 1 1", l.isFinishing() + " " + shadowOf(l).getResultCode() + " " + shadowOf(l).getResultIntent().getStringExtra("type"));
        AHzwbAddressListActivity m = list("0");
        // A key other than back must leave the list open.
        m.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(m.isFinishing());
    }

    @Test
    public void pickingForAnOrderReturnsTheTappedAddress() {
        AHzwbAddressListActivity l = list("1");
        SlideListView lv = l.findViewById(R.id.lv_adress);
        // A tap on the second row returns its id, name, phone and joined address to the caller.
        drag(lv, lv.getChildAt(1), 100, 100);
        assertTrue(l.isFinishing());
        assertEquals(1, shadowOf(l).getResultCode());
        Intent r = shadowOf(l).getResultIntent();
        assertNotNull(r);
        assertEquals("2 李四 13900000002 北京市北京市朝阳区建国路88号", r.getStringExtra("addid") + " " + r.getStringExtra("name")
                + " " + r.getStringExtra("phone") + " " + r.getStringExtra("address"));
    }

    @Test
    public void eachEmptyFieldIsRefusedWithItsToastAndNothingIsSaved() throws Exception {
        AHzwbAddressListActivity l = list("0");
        AHzwbAddressActivity a = form(l, l.findViewById(R.id.ll_add_new_adress));
        save(a);
        assertEquals("收货人姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.hzwb_edt_name)).setText("  ");
        save(a);
        assertEquals("收货人姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.hzwb_edt_name)).setText("赵六");
        save(a);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.hzwb_edt_phone)).setText("13600000006");
        save(a);
        assertEquals("详细地址不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.hzwb_edt_detail)).setText("华强北2号");
        save(a);
        assertEquals("请选择省份、城市、区县", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // Nothing was saved, so the server still holds the three seeded addresses.
        assertEquals(3, onServer().size());
    }
}
