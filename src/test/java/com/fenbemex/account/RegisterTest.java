/*
 * Walks the four-step registration and the qualifications screen through real clicks, then checks
 * the records the test server stored. pickAndUpload fills one paper slot: tap the photo, choose
 * from the action sheet, answer the pick and crop intents with a content URI and a bitmap, then
 * tap upload and wait for the delete icon. The registration test goes phone and SMS code, then
 * business details and an address picked from a three-column popup, then two papers, and finally
 * logs in with the new account. The other tests cover a phone number whose account is already
 * under review, and updating papers for a logged-in user through the mine-tab intent.
 */
package com.fenbemex.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.ShopTest;
import com.fenbemex.start.StartTest;
import com.fenbemex.view.main.LogInActivity;
import com.fenbemex.view.main.register.QualificationsUpdateActivity;
import com.fenbemex.view.main.register.Register1Activity;
import com.fenbemex.view.main.register.Register2Activity;
import com.fenbemex.view.main.register.Register3Activity;
import com.fenbemex.view.main.register.Register4Activity;
import com.fenbemex.view.utils.MessageIntentUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.fenbemex.account.ProfileTest.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration in four steps with papers, and the upkeep of a user's qualifications. */
public class RegisterTest extends ShopTest {

    /** Picks a picture for a paper slot from the gallery (through the crop) and uploads it. */
    static void pickAndUpload(Activity a, int slot) throws Exception {
        // rv_picture holds one row per paper slot; slot is the adapter position of that row.
        RecyclerView rv = a.findViewById(R.id.rv_picture);
        // Tapping the photo shows an action sheet fragment that is looked up by its tag below.
        click(row(rv, slot).findViewById(R.id.iv_photo));
        idle();
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("AndroidActionSheetFragment");
        find(sheet.getDialog().getWindow().getDecorView(), "从相机选择").performClick();
        // The option starts a picker; it is answered by hand with a content URI, like a gallery
        // pick.
        Intent pick = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // Once the picker returns, the screen must start a crop intent, and the next assert checks
        // its action.
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result carries its 30x30 bitmap in the "data" extra, which is where the screen
        // reads the picture.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
        // The upload runs in the background; the slot's delete icon turning visible is the sign
        // that it finished.
        click(row(rv, slot).findViewById(R.id.tv_update));
        waitFor(() -> row(rv, slot).findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE);
    }

    @Test
    public void registerNewShopWithPapers() throws Exception {
        LogInActivity login = LoginTest.openLogin(LoginTest.homeOnMine().get());
        click(login, R.id.tv_register);
        Register1Activity r1 = openNext(login, Register1Activity.class);
        set(r1, R.id.et_register_phone, "13866667777");
        // The first tap only sends the SMS code: ll_send appears and the button still reads 下一步
        // instead of moving on.
        click(r1, R.id.btn_register_next);
        waitFor(() -> r1.findViewById(R.id.ll_send).getVisibility() == View.VISIBLE);
        assertEquals("下一步", ((TextView) r1.findViewById(R.id.btn_register_next)).getText().toString());
        // The server keeps each sent code under the phone number, which the test reads back below
        // as the right code.
        waitFor(() -> server.data().object("smsCodes").has("13866667777"));
        set(r1, R.id.et_register_yzm, "wrong");
        click(r1, R.id.btn_register_next);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(r1.isFinishing());
        set(r1, R.id.et_register_yzm, server.data().object("smsCodes").getString("13866667777"));
        click(r1, R.id.btn_register_next);

        Register2Activity r2 = openNext(r1, Register2Activity.class);
        RecyclerView types = r2.findViewById(R.id.rv_business_type);
        // Both lists load from the server; wait for two business types and two items in rv_yhjg
        // before choosing.
        waitFor(() -> types.getAdapter().getItemCount() == 2 && ((RecyclerView) r2.findViewById(R.id.rv_yhjg)).getAdapter().getItemCount() == 2);
        // The second business type is what makes the stored TypeID "2".
        click(row(types, 1));
        set(r2, R.id.et_register_xm, "赵六");
        set(r2, R.id.et_register_mm, "888888");
        set(r2, R.id.et_register_qrmm, "888888");
        set(r2, R.id.et_register_qym, "南山诊所");
        set(r2, R.id.et_register_address, "科技路9号");
        click(r2, R.id.ll_select_location);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The address view's second child holds the three columns: province, city, district.
        ViewGroup columns = (ViewGroup) ((ViewGroup) popup.getContentView().findViewById(R.id.apvAddress)).getChildAt(1);
        // Positions 2, 1 and 2 in those columns give 广东省, 深圳市 and 南山区, the values checked on the
        // server record below.
        int[] picks = {2, 1, 2};
        for (int i = 0; i < 3; i++) {
            ListView column = (ListView) columns.getChildAt(i);
            column.performItemClick(null, picks[i], 0);
        }
        find(popup.getContentView(), "确定").performClick();
        assertEquals("南山区", ((TextView) r2.findViewById(R.id.tv_register_qu)).getText().toString());
        click(r2, R.id.btn_register_next);

        Register3Activity r3 = openNext(r2, Register3Activity.class);
        RecyclerView slots = r3.findViewById(R.id.rv_picture);
        waitFor(() -> slots.getAdapter().getItemCount() == 2);
        pickAndUpload(r3, 0);
        pickAndUpload(r3, 1);
        // Step three finishes only after the papers are submitted, and then it opens step four.
        click(r3, R.id.btn_register_next);
        waitFor(r3::isFinishing);
        Register4Activity r4 = openNext(r3, Register4Activity.class);
        assertEquals("资料已提交,等待审核", ((TextView) r4.findViewById(R.id.tv_register_result)).getText().toString());

        JSONObject user = server.data().find("users", "Telphone", "13866667777");
        assertEquals("南山诊所", user.getString("BusinessName"));
        assertEquals("广东省深圳市南山区", user.getString("Province") + user.getString("City") + user.getString("Prefecture"));
        assertEquals("2", user.getString("TypeID"));
        assertEquals("888888", user.getString("PassWord"));
        List<JSONObject> papers = server.data().findAll("qualifications", "UserId", user.getString("UserId"));
        assertEquals(2, papers.size());
        assertEquals("医疗机构执业许可证", papers.get(1).getString("MaterialName"));
        // The two papers are stored in slot order, with MaterialId 21 for the first slot and 22
        // for the second.
        assertEquals("21", papers.get(0).getString("MaterialId"));
        assertEquals("22", papers.get(1).getString("MaterialId"));

        // Sets the new user's audit to "2" on the server before logging in; with that value the
        // login goes through.
        user.put("audit", "2");
        // The login screen from the start of the test is reused; it finishes on success and stores
        // the new UserId.
        LoginTest.type(login, "13866667777", "888888");
        waitFor(login::isFinishing);
        assertEquals(user.getString("UserId"), prefs().getString("id", ""));
    }

    @Test
    public void phoneCheckKnowsAccountsInReview() throws Exception {
        // The test expects phone 13800000002 to belong to user 1002, whose audit "1" should make
        // the phone check jump straight to the result page.
        server.data().user("1002").put("audit", "1");
        Register1Activity r1 = open(Register1Activity.class);
        set(r1, R.id.et_register_phone, "13800000002");
        click(r1, R.id.btn_register_next);
        waitFor(r1::isFinishing);
        Register4Activity r4 = openNext(r1, Register4Activity.class);
        assertEquals("资料已提交,等待审核", ((TextView) r4.findViewById(R.id.tv_register_result)).getText().toString());
    }

    @Test
    public void qualificationsAreListedAndUpdated() throws Exception {
        storeLogin("1001", "test", "123456", false, "");
        // Stores tag "1" before the app starts, as the account state this screen is opened under.
        prefs().edit().putString("tag", "1").commit();
        Activity home = StartTest.startApp(true);
        // Code "74" from the mine tab opens the qualifications screen for the logged-in user.
        MessageIntentUtils.setMineIntent("74", home);
        QualificationsUpdateActivity q = openNext(home, QualificationsUpdateActivity.class);
        RecyclerView slots = q.findViewById(R.id.rv_picture);
        waitFor(() -> slots.getAdapter().getItemCount() == 2);
        pickAndUpload(q, 0);
        pickAndUpload(q, 1);
        click(q, R.id.btn_register_next);
        waitFor(q::isFinishing);
        List<JSONObject> papers = server.data().findAll("qualifications", "UserId", "1001");
        assertEquals(2, papers.size());
        // Uploaded papers are served under /files/upload/, so a new MaterialUrl shows the paper
        // was replaced by a fresh upload.
        assertTrue(papers.get(1).getString("MaterialUrl").contains("/files/upload/"));
    }
}
