/*
 * Walks the password-reset flow from the login screen, then the rows of the personal information
 * screen, against the test server. Codes that a real user would receive by mail or SMS are read
 * from the server's stored data. Each change is checked both in the server's user record and in
 * the shared preferences the app keeps.
 */
package com.fenbemex.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.ShopTest;
import com.fenbemex.view.main.ForgetPasswordActivity;
import com.fenbemex.view.main.HomeActivity;
import com.fenbemex.view.main.LogInActivity;
import com.fenbemex.view.main.ModifyPasswordActivity;
import com.fenbemex.view.mine.AddressActivity;
import com.fenbemex.view.mine.AppleidActivity;
import com.fenbemex.view.mine.ChangeMembersActivity;
import com.fenbemex.view.mine.PersonalInformation;
import com.fenbemex.view.mine.SelectSexActivity;

import org.json.JSONObject;

import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgotten password by e-mail; the personal information screen and the screens its rows open. */
public class ProfileTest extends ShopTest {

    /**
     * Requires the view with this id to be an EditText; otherwise the cast throws.
     */
    static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void forgottenPasswordByEmail() throws Exception {
        LogInActivity login = LoginTest.openLogin(LoginTest.homeOnMine().get());
        click(login, R.id.teWJMM);
        ForgetPasswordActivity forget = openNext(login, ForgetPasswordActivity.class);
        set(forget, R.id.edUser, "test@mail.example");
        click(forget, R.id.btnFS);
        // The password fields appear only once the send request has succeeded.
        waitFor(() -> forget.findViewById(R.id.ll_pwd).getVisibility() == View.VISIBLE);
        // the tap's frames move the test clock by up to a second, so the first tick may have come already
        assertFalse(forget.findViewById(R.id.btnFS).isEnabled());
        assertTrue(((TextView) forget.findViewById(R.id.btnFS)).getText().toString().endsWith("s后重新发送"));
        // 62 seconds of clock outlasts the countdown, after which the button shows its resend text
        // again.
        idleFor(Duration.ofSeconds(62));
        assertEquals("重新发送", ((TextView) forget.findViewById(R.id.btnFS)).getText().toString());

        set(forget, R.id.edYZM, server.data().object("resetCodes").getString("test@mail.example"));
        set(forget, R.id.et_pwd_1, "abcdef");
        set(forget, R.id.et_pwd_2, "abcdef");
        click(forget, R.id.btnLog);
        waitFor(forget::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // The login screen stayed open under the reset screen, so it is reused here: the old
        // password must now fail and the new one must succeed.
        LoginTest.type(login, "test", "123456");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        LoginTest.type(login, "test", "abcdef");
        waitFor(login::isFinishing);
        assertEquals("1001", prefs().getString("id", ""));
    }

    @Test
    public void personalInformationSavesSexAndOpensPasswordPhoneAndAddress() throws Exception {
        storeLogin("1001", "test", "123456", false, "");
        // Sex is copied from the server record, so the screen and the server start in agreement.
        // The other values are what the profile and address screens display.
        prefs().edit().putString("sex", server.data().user("1001").getString("Sex")).putString("telphone", "13800000001")
                .putString("nickname", "仁和大药房").putString("shouhdz", "健康路1号").putString("shouhr", "张三").commit();
        HomeActivity home = LoginTest.homeOnMine().get();
        // Waiting for the balance from the server shows that the Mine tab has loaded before the
        // tap.
        waitFor(() -> ((TextView) home.findViewById(R.id.tvYE)).getText().toString().contains("3500.5"));
        click(home, R.id.imageGo);
        Intent toInfo = next(home, PersonalInformation.class);
        // next() only captures the intent, so this checks that the target screen is declared and
        // can be resolved.
        assertNotNull(home.getPackageManager().resolveActivity(toInfo, 0));
        PersonalInformation info = open(PersonalInformation.class, toInfo);
        RecyclerView rows = info.findViewById(R.id.recycleview);
        // Child 2 of the laid-out rows is the sex row. The indices below pick the password (6),
        // phone (3) and address (7) rows in the same way.
        assertEquals("[性别, 男士]", textList(rows.getChildAt(2)).toString());

        click(rows.getChildAt(2));
        // The intent is peeked rather than taken, so openNext below still finds it. It is kept so
        // the result can be matched to its request.
        Intent toSex = shadowOf(info).peekNextStartedActivity();
        SelectSexActivity sex = openNext(info, SelectSexActivity.class);
        click(sex, R.id.ll_selectsex_nvs);
        assertTrue(sex.isFinishing());
        // The two screens were built separately, so the chosen sex is delivered to the information
        // screen by hand, with result code 0.
        shadowOf(info).receiveResult(toSex, 0, shadowOf(sex).getResultIntent());
        idle();
        // Saving sends the new sex and closes the screen; the server record and the preferences
        // are checked after it finishes.
        click(info, R.id.tvTlRight);
        waitFor(info::isFinishing);
        JSONObject user = server.data().user("1001");
        assertEquals("女士", user.getString("Sex"));
        assertEquals("女士", prefs().getString("sex", ""));

        click(rows.getChildAt(6));
        ModifyPasswordActivity pwd = openNext(info, ModifyPasswordActivity.class);
        set(pwd, R.id.edYMM, "123456");
        set(pwd, R.id.edXMM, "654321");
        set(pwd, R.id.edXMM2, "654321");
        click(pwd, R.id.btnLog);
        waitFor(pwd::isFinishing);
        assertEquals("654321", user.getString("PassWord"));
        assertEquals("654321", prefs().getString("pasword", ""));

        click(rows.getChildAt(3));
        AppleidActivity appleid = openNext(info, AppleidActivity.class);
        click(appleid, R.id.tvHB);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The code is sent to the phone number stored in the preferences, and the test waits until
        // the server has recorded it.
        click(dialog.findViewById(R.id.btnFSYZM));
        waitFor(() -> server.data().object("smsCodes").has("13800000001"));
        ((EditText) dialog.findViewById(R.id.edYM)).setText(server.data().object("smsCodes").getString("13800000001"));
        idle();
        click(dialog.findViewById(R.id.tvSure));
        // Confirming the code closes the phone screen and opens the screen for entering the new
        // number.
        waitFor(appleid::isFinishing);
        ChangeMembersActivity change = openNext(appleid, ChangeMembersActivity.class);
        set(change, R.id.edPhone, "13811112222");
        click(change, R.id.btnFSYZM);
        waitFor(() -> server.data().object("smsCodes").has("13811112222"));
        set(change, R.id.edYM, server.data().object("smsCodes").getString("13811112222"));
        click(change, R.id.btnLog);
        waitFor(change::isFinishing);
        assertEquals("13811112222", user.getString("Telphone"));
        assertEquals("13811112222", prefs().getString("telphone", ""));

        click(rows.getChildAt(7));
        AddressActivity address = openNext(info, AddressActivity.class);
        // The address screen shows the receiver address and name stored in the preferences at the
        // start.
        assertEquals("健康路1号", ((TextView) address.findViewById(R.id.teAddress)).getText().toString());
        assertEquals("张三", ((TextView) address.findViewById(R.id.teSHR)).getText().toString());
    }
}
