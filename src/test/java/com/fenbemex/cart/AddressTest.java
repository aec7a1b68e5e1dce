/*
 * Walks the address book as the checkout reaches it, in one test whose steps depend on each other.
 * The manager screen is built with a controller and kept in fields, so backToManager can replay
 * its lifecycle after each details screen finishes. Each step checks the server data: edit and
 * make default, add with the three-level area popup, delete with a confirm dialog. The last step
 * chooses an address and hands the result back to the checkout by hand. managerCtl and rv must be
 * set before backToManager is first called.
 */
package com.fenbemex.cart;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.ShopTest;
import com.fenbemex.bean.MeAddressEntity;
import com.fenbemex.view.goods.settlement.AddressDetailsActivity;
import com.fenbemex.view.goods.settlement.AddressManagerActivity;
import com.fenbemex.view.goods.settlement.SettlementV2Activity;
import com.norlavo.adressselectorlib.CityInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Addresses from the checkout's address row: list, edit + make default, add with the area picker, delete, choose. */
public class AddressTest extends ShopTest {
    /**
     * Kept so the manager's lifecycle can be driven by hand; open alone would give no controller.
     */
    private ActivityController<AddressManagerActivity> managerCtl;
    private AddressManagerActivity manager;
    private RecyclerView rv;

    private AddressDetailsActivity details(Intent intent) {
        return open(AddressDetailsActivity.class, intent);
    }

    /** Back from the details screen: the list reloads in onRestart. */
    private void backToManager(int rows) throws Exception {
        // The details screens are opened as separate activities, so the manager never really
        // leaves the foreground; stopping and restarting it by hand makes it reload.
        managerCtl.pause().stop().restart().start().resume();
        // rows is the count expected after the reload, for example 3 after the add and 2 after the
        // delete.
        waitFor(() -> count(rv) == rows);
    }

    private static void pick(ListView list, String name) {
        // Scans the current adapter for an entry whose city name matches. The same ListView is
        // used in turn for province, city and district.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((CityInterface) list.getAdapter().getItem(i)).getCityName().equals(name)) {
                // The position is passed as both position and id, and no item view is given.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // A missing name fails the test with that name, instead of leaving the level unchosen and
        // failing later on the area text.
        throw new AssertionError(name);
    }

    @Test
    public void manageAndChooseAddress() throws Exception {
        loginBuyer();
        // These extras are what the checkout needs to start; the goods list is empty, since only
        // the address row is used here.
        SettlementV2Activity settle = open(SettlementV2Activity.class, new Intent()
                .putExtra("message", "1").putExtra("realmount", "25.00").putExtra("total", 2f)
                .putExtra("goods", new java.util.ArrayList<>()));
        settle.findViewById(R.id.rl_address).performClick();
        Intent managerIntent = next(settle, AddressManagerActivity.class);
        // Built with a controller rather than open, so the lifecycle can be cycled in
        // backToManager.
        managerCtl = Robolectric.buildActivity(AddressManagerActivity.class, managerIntent).setup();
        manager = managerCtl.get();
        rv = manager.findViewById(R.id.rv_address);
        waitFor(() -> count(rv) == 2);

        // edit 王五 and make it the default
        row(rv, 1).findViewById(R.id.tv_address_edit).performClick();
        AddressDetailsActivity edit = details(next(manager, AddressDetailsActivity.class));
        assertEquals("王五", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13900000009");
        edit.findViewById(R.id.ssv_default).performClick();
        edit.findViewById(R.id.tv_save_adress).performClick();
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Making address 2 the default also clears the flag on address 1, so only one default
        // remains on the server.
        assertEquals("1", server.data().find("addresses", "Id", "2").getString("IsDefault"));
        assertEquals("0", server.data().find("addresses", "Id", "1").getString("IsDefault"));
        backToManager(2);

        // add one, the area picked in the popup (province, city, district)
        manager.findViewById(R.id.tv_add_adress).performClick();
        AddressDetailsActivity add = details(next(manager, AddressDetailsActivity.class));
        ((EditText) add.findViewById(R.id.et_name)).setText("赵六");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13700000007");
        ((EditText) add.findViewById(R.id.et_address)).setText("花园路9号");
        add.findViewById(R.id.tv_area).performClick();
        // The area popup lives in a private field, read by reflection to reach its list.
        java.lang.reflect.Field f = AddressDetailsActivity.class.getDeclaredField("addressPopuWindow");
        f.setAccessible(true);
        ListView areas = find(((PopupWindow) f.get(add)).getContentView(), ListView.class);
        pick(areas, "河南省");
        pick(areas, "郑州市");
        pick(areas, "中原区");
        // The three names are joined by U+2000 spaces; startsWith allows for any text after the
        // district.
        assertTrue(((TextView) add.findViewById(R.id.tv_area)).getText().toString().startsWith("河南省\u2000郑州市\u2000中原区"));
        click(add.findViewById(R.id.tv_save_adress));
        waitFor(add::isFinishing);
        JSONObject added = server.data().find("addresses", "Accept_Name", "赵六");
        assertEquals("中原区", added.getString("Province"));
        assertEquals("花园路9号", added.getString("UserAddress"));
        backToManager(3);

        // delete it again (confirm in the dialog)
        row(rv, 2).findViewById(R.id.tv_address_edit).performClick();
        AddressDetailsActivity del = details(next(manager, AddressDetailsActivity.class));
        del.findViewById(R.id.tvTlRight).performClick();
        // tvSure is the confirm button of the delete dialog; without it nothing is deleted and the
        // list would not drop back to 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        waitFor(del::isFinishing);
        backToManager(2);

        // choose 王五 for the order
        row(rv, 1).performClick();
        assertTrue(manager.isFinishing());
        Intent data = shadowOf(manager).getResultIntent();
        assertEquals("王五", ((MeAddressEntity) data.getSerializableExtra("data")).getName());
        // Robolectric does not pass results between activities built separately, so the manager's
        // result code and data are delivered to the checkout with the original request Intent.
        shadowOf(settle).receiveResult(managerIntent, shadowOf(manager).getResultCode(), data);
        assertTrue(((TextView) settle.findViewById(R.id.tv_khname)).getText().toString().contains("王五"));
    }
}
