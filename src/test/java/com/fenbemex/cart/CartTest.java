/*
 * Exercises the cart tab inside HomeActivity against the test server. openCart sets the shared
 * home, cart and rv fields, so a login must come first. quantity reads the server's copy of a cart
 * line and treats a missing line as 0, so deletions can be checked the same way. One test changes
 * a quantity by plus, minus and typed entry, selects a line for the total, then deletes and
 * clears; the other switches login state and makes the server fail the list call.
 */
package com.fenbemex.cart;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.ShopTest;
import com.fenbemex.fragment.ShopcartFragment;
import com.fenbemex.view.main.HomeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.Reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The cart tab (ShopcartFragment), opened as GoodsDetailActivity's cart button opens it: HomeActivity, mine=3. */
public class CartTest extends ShopTest {
    private HomeActivity home;
    private ShopcartFragment cart;
    private RecyclerView rv;

    private void openCart() throws Exception {
        // Called only after a login, since the tab loads its list for the stored user as soon as
        // it is shown.
        home = open(HomeActivity.class, new Intent().putExtra("mine", "3"));
        cart = fragment(home, ShopcartFragment.class);
        rv = cart.getView().findViewById(R.id.rv_shopCart);
    }

    private double quantity(String cartId) throws Exception {
        JSONObject line = server.data().find("carts", "Id", cartId);
        // A missing line reads as 0, so the delete check below can compare a number.
        return line == null ? 0 : line.getDouble("Quantity");
    }

    /** 确定 on the app's support AlertDialog. */
    static void confirm() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void listsChangesSelectsAndDeletes() throws Exception {
        loginBuyer();
        openCart();
        waitFor(() -> count(rv) == 2);
        // texts ends each text with "|", so "|2|" matches a badge of exactly two lines and not a
        // longer number.
        assertTrue(texts(home.findViewById(R.id.tabs)).contains("|2|"));
        assertTrue(texts(row(rv, 0)).contains("感冒清热颗粒"));

        row(rv, 0).findViewById(R.id.shopcart_add).performClick();
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3.0, quantity("1"), 0);
        waitFor(() -> ((TextView) row(rv, 0).findViewById(R.id.shopcart_goodnum)).getText().toString().equals("3.0"));
        row(rv, 0).findViewById(R.id.shopcart_divder).performClick();
        waitFor(() -> quantity("1") == 2);
        row(rv, 0).findViewById(R.id.shopcart_goodnum).performClick();
        // Typing 7 into the dialog sets the quantity directly instead of stepping to it.
        confirmTyped((AlertDialog) ShadowDialog.getLatestDialog(), "7");
        waitFor(() -> quantity("1") == 7);

        // select the first line: the total comes from Order/OrderCalculate (7 x 12.5)
        waitFor(() -> count(rv) == 2);
        row(rv, 0).findViewById(R.id.shopcart_checked).performClick();
        TextView total = cart.getView().findViewById(R.id.tvHJ);
        waitFor(() -> total.getText().toString().equals("87.50"));

        row(rv, 1).findViewById(R.id.shopcart_delete).performClick();
        confirm();
        waitFor(() -> count(rv) == 1 && texts(home.findViewById(R.id.tabs)).contains("|1|"));
        // The deleted line no longer exists on the server, so quantity reads 0.
        assertEquals(0.0, quantity("2"), 0);

        cart.getView().findViewById(R.id.tv_car_clear).performClick();
        confirm();
        waitFor(() -> count(rv) == 0);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        // After clearing, the total is hidden and the badge no longer shows |1|.
        assertFalse(total.isShown());
        assertFalse(texts(home.findViewById(R.id.tabs)).contains("|1|"));
        assertTrue(server.data().findAll("carts", "UserId", "1001").isEmpty());
    }

    private static void confirmTyped(AlertDialog dialog, String number) {
        // Takes the first EditText in the dialog's view tree as the number field.
        android.widget.EditText et = find(dialog.getWindow().getDecorView(), android.widget.EditText.class);
        et.setText(number);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** A failed load or an empty cart answered as an error ("无商品") must not leave the tab stuck. */
    @Test
    public void recoversAfterErrorAndEmptyCart() throws Exception {
        loginBuyer();
        openCart();
        waitFor(() -> count(rv) == 2);
        View state = cart.getView().findViewById(R.id.msvCar);

        // Switches the stored login to another user. Calling setUserVisibleHint(true) reloads the
        // tab the way showing it again would.
        storeLogin("9999", "test", "123456", false, "");
        cart.setUserVisibleHint(true);
        waitFor(() -> texts(state).contains("请先登录"));
        // After the failed load isLoadData is false, and the following setUserVisibleHint calls
        // load again.
        assertFalse(cart.isLoadData);

        loginBuyer();
        cart.setUserVisibleHint(true);
        waitFor(() -> texts(state).contains("感冒清热颗粒"));

        // The server answers the cart list with a failure message, which the tab must show as an
        // empty cart rather than as an error.
        server.v2("Cart/CartList", r -> Reply.fail("购物车无商品"));
        cart.setUserVisibleHint(true);
        waitFor(() -> texts(state).contains("购物车没有商品"));
        assertEquals(0, count(rv));
        assertFalse(cart.isLoadData);
    }
}
