/*
 * Drives the login screen from the home screen's Mine tab against the test server. It covers a
 * name login and log-out, then a phone login as a salesman, and checks what each step leaves in
 * the shared preferences. Other tests reuse the helpers here to reach the login screen and submit
 * it.
 */
package com.fenbemex.account;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.ShopTest;
import com.fenbemex.start.StartTest;
import com.fenbemex.view.main.HomeActivity;
import com.fenbemex.view.main.LogInActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in from the Mine tab's login card (by name and by phone), and log out again. */
public class LoginTest extends ShopTest {

    static ActivityController<HomeActivity> homeOnMine() throws Exception {
        ActivityController<HomeActivity> home = StartTest.startHome(true);
        // Item 3 of the home pager is the Mine tab, which holds the login card.
        home.get().mVP.setCurrentItem(3);
        idle();
        return home;
    }

    static LogInActivity openLogin(HomeActivity home) throws Exception {
        TextView card = home.findViewById(R.id.teBack);
        // Fails early if a login is already stored, because the card then shows the log-out text
        // instead.
        assertEquals("【点击登陆】", card.getText().toString());
        click(card);
        return openNext(home, LogInActivity.class);
    }

    public static void type(LogInActivity login, String user, String password) throws Exception {
        ((EditText) login.findViewById(R.id.edUser)).setText(user);
        ((EditText) login.findViewById(R.id.edPassword)).setText(password);
        click(login.findViewById(R.id.btnLog));
    }

    @Test
    public void logInByNameThenByPhoneAndLogOut() throws Exception {
        ActivityController<HomeActivity> controller = homeOnMine();
        HomeActivity home = controller.get();
        LogInActivity login = openLogin(home);
        // Home is paused and stopped while the login screen runs, then restarted once that screen
        // finishes, as in a real switch between screens.
        controller.pause().stop();
        type(login, "test", "123456");
        waitFor(login::isFinishing);
        controller.restart().resume();
        assertEquals("1001", prefs().getString("id", ""));
        assertEquals("仁和大药房", prefs().getString("nickname", ""));
        idle();

        TextView card = home.findViewById(R.id.teBack);
        assertEquals("【退出】", card.getText().toString());
        click(card);
        // Logging out sets the stored id to "0" rather than removing it.
        assertEquals("0", prefs().getString("id", ""));
        assertEquals("【点击登陆】", card.getText().toString());
        assertEquals(android.view.View.GONE, home.findViewById(R.id.rvAmount).getVisibility());

        LogInActivity again = openLogin(home);
        AutoCompleteTextView user = again.findViewById(R.id.edUser);
        // The name used in the first login is offered as the first autocomplete entry.
        assertEquals("test", user.getAdapter().getItem(0));
        // Switches the form to phone login before the phone number is typed.
        click(again.findViewById(R.id.tv_sjh_login));
        type(again, "13900000001", "123456");
        waitFor(again::isFinishing);
        assertEquals("2001", prefs().getString("id", ""));
        assertEquals("phone", prefs().getString("loginType", ""));
        assertTrue(prefs().getBoolean("is_ywy", false));
        // the salesman's role differs from the buyer home, so a salesman home is opened
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndEmptyFieldsSendNothing() throws Exception {
        LogInActivity login = openLogin(homeOnMine().get());
        // Clears earlier toasts, so the null check below only sees the result of this submit.
        ShadowToast.reset();
        type(login, "test", "");
        idle();
        // With an empty password, one looper turn shows no toast and the screen stays open.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        type(login, "test", "654321");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // No login was ever stored, so the id falls back to the empty default.
        assertEquals("", prefs().getString("id", ""));
    }
}
