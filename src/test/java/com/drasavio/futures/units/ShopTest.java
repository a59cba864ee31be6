/*
 * Robolectric tests of the shop as a guest. setUp signs a guest in on a new StubServer, and open()
 * starts each unit with the same openUnit command the app runs. Each test acts on the pages and
 * then checks both what they show and the server's state through the stubs.server.Shop helpers
 * (orders, addresses, balance). Helper methods find rows, buttons by text, dialogs and nested
 * lists, and returnTo hands a finished page's result to its caller. tearDown destroys every page
 * the driver started, so payment polling stops with the test.
 */
package com.drasavio.futures.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.AppDriver;
import com.drasavio.futures.PaymentNotice;
import com.drasavio.futures.R;
import com.drasavio.futures.container.MainPage;
import com.drasavio.futures.units.portal.page.PortalActivity;
import com.drasavio.futures.units.shop_cart.page.ShopCartActivity;
import com.drasavio.futures.units.shop_product.page.ShopProductActivity;
import com.drasavio.futures.units.shop_productlist.page.ShopProductFragment;
import com.drasavio.futures.units.startup.page.StartupActivity;
import com.drasavio.futures.units.user_order.page.UserOrderActivity;
import com.drasavio.futures.units.user_transaction.page.UserTransactionActivity;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.ShoppingcartUtil;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Shop;
import stubs.server.StubServer;

/**
 * The shop from the app's start (a guest): the main page's shop tab; the other units are opened by
 * the commands the app itself runs: product page, cart, transaction page and its payments,
 * delivery addresses, orders.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    StubServer server;
    final AppDriver app = new AppDriver();
    /**
     * open() runs its commands from the portal activity kept here.
     */
    PortalActivity portal;
    MainPage main;

    @Before
    public void setUp() {
        server = AppDriver.newServer();
        guest();
    }

    /**
     * Lets the last click's re-enabling run (ButterKnife debounces clicks app-wide), then closes
     * the pages, so that no payment poll outlives its test.
     */
    @After
    public void tearDown() {
        AppDriver.settle();
        // Destroys every page the driver started, in lifecycle order; pages a test has already
        // closed are skipped.
        for (org.robolectric.android.controller.ActivityController<? extends Activity> page : app.pages) {
            if (!page.get().isDestroyed()) {
                page.pause().stop().destroy();
            }
        }
    }

    /** A later start: portal, then "先随便看看"; its next command opens the main page. */
    void guest() {
        portal = app.tryAsGuest();
        // The main page is followed only after the data pool's l.token has a value, so it starts
        // as a signed-in guest.
        AppDriver.waitFor(() -> !Pdu.dp.get("l.token").isEmpty());
        main = (MainPage) app.follow();
    }

    /** What the home store block and the shop list run to open a unit. */
    Activity open(Activity from, String unitKey, String constructParam) {
        JSONObject options = new JSONObject();
        // constructParam must be JSON text; it is parsed and wrapped as options.constructParam, as
        // a click event carries it.
        options.put("constructParam", JSONObject.parse(constructParam));
        Pdu.cmd.run(from, "openUnit", CommonUtil.genClickEventJson(unitKey, options, ""));
        return app.follow();
    }

    static void waitText(Activity page, String text) {
        AppDriver.waitFor(() -> AppDriver.texts(page).contains(text));
    }

    static View row(RecyclerView list, int position) {
        // Waits until the adapter holds more than position items, then lays out a full 1080×1920
        // screen so that row's holder exists.
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    JSONObject user() {
        // Takes the first entry of the server's users, which in these tests is the guest signed in
        // by setUp.
        return server.users.values().iterator().next();
    }

    JSONArray orders() {
        return Shop.orders(server, user());
    }

    /** The page's result goes to the page that opened it (the framework's closeUnit → reload). */
    static void returnTo(Activity parent, Activity child) {
        AppDriver.waitFor(child::isFinishing);
        // Robolectric does not return a finished page's result to its caller by itself; this
        // delivers it as the framework's closeUnit would, so the caller reloads.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppDriver.settle();
    }

    static Dialog dialog() {
        // Waits for the app's ConfirmDialog to be the latest dialog shown, the box that payment
        // results appear in.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.drasavio.futures.widgets.dialog.ConfirmDialog);
        return ShadowDialog.getLatestDialog();
    }

    /** A click, then the app's answer (ButterKnife takes one click at a time). */
    static void click(View view) {
        view.performClick();
        AppDriver.settle();
    }

    /** Taps the view that shows the text (a dialog's button). */
    static void tap(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no " + text + " in " + AppDriver.texts(root));
        }
        found.performClick();
        AppDriver.settle();
    }

    private static View find(View view, String text) {
        // Depth-first search for the first visible TextView with exactly this text; only the
        // view's own visibility is checked, not its parents'.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    UserTransactionActivity transaction(String constructParam, String shows) {
        UserTransactionActivity page = (UserTransactionActivity) open(portal, "user_transaction", constructParam);
        waitText(page, shows);
        return page;
    }

    /** The shop tab's category page at the position: its product list. */
    static RecyclerView category(ShopProductFragment shop, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", and a
        // category page exists only once the pager has created it.
        AppDriver.waitFor(() -> shop.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + position) != null);
        return firstRecycler(shop.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + position).getView());
    }

    @Test
    public void shopTabListsProductsByCategoryAddsAndRemovesThemAndOpensOne() {
        // p3 goes into the cart before the tab opens, so its row starts in the in-cart state.
        ShoppingcartUtil.getInstance().add("p3");
        FromStart.tap((View) FromStart.withText(main.findViewById(R.id.ll_main_tabs), "商城").getParent());
        ShopProductFragment shop = (ShopProductFragment) main.getSupportFragmentManager().findFragmentByTag("shop_productlist");
        AppDriver.waitFor(() -> AppDriver.texts(shop.getView()).contains("题库"));
        assertTrue(AppDriver.texts(shop.getView()).containsAll(java.util.Arrays.asList("商城", "全部", "图书")));
        // 全部 (position 0) lists all four products and 图书 (position 1) lists two.
        assertEquals(4, category(shop, 0).getAdapter().getItemCount());
        RecyclerView books = category(shop, 1);
        assertEquals(2, books.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(row(books, 0)).containsAll(java.util.Arrays.asList("考试教材（上下册）", "¥98.00")));

        // The cart button toggles: the first tap adds p1, the second removes it, and each shows
        // its own toast.
        click(row(books, 0).findViewById(R.id.fl_car));
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShoppingcartUtil.getInstance().getitemcount("p1"));
        click(row(books, 0).findViewById(R.id.fl_car));
        assertEquals("已移出购物车", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ShoppingcartUtil.getInstance().getitemcount("p1"));
        // A product already in the cart shows so: its first tap takes it out.
        FromStart.tap((View) FromStart.withText(shop.getView(), "题库").getParent());
        // The first product under 题库 is p3, already in the cart, so this tap removes it and leaves
        // the cart empty.
        click(row(category(shop, 2), 0).findViewById(R.id.fl_car));
        assertEquals("已移出购物车", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ShoppingcartUtil.getInstance().gettotalcount());
        // Shown again, 全部 shows the cart as it is now: the tap puts the product back.
        FromStart.tap((View) FromStart.withText(shop.getView(), "全部").getParent());
        // Row 2 of 全部 is p3; the list is bound again when shown, so the tap reads the cart now (p3
        // out) and adds it.
        click(row(category(shop, 0), 2).findViewById(R.id.fl_car));
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShoppingcartUtil.getInstance().getitemcount("p3"));

        // Row 1 of the books opens its product page, found by the package's description text.
        row(books, 1).performClick();
        waitText(app.follow(), "视频课+题库+教材");
    }

    @Test
    public void productPageShowsTheProductAndAddsItAndRelatedOnesToTheCart() {
        ShopProductActivity page = (ShopProductActivity) open(portal, "shop_product", "{\"no\":\"p2\"}");
        waitText(page, "¥199.00");
        // The index reads "1/2" for the first of the two banner pages asserted next.
        assertEquals("1/2", text(page, R.id.tv_index));
        assertEquals(2, ((android.support.v4.view.ViewPager) page.findViewById(R.id.banner_view_pager)).getAdapter().getCount());
        assertTrue(AppDriver.texts(page).containsAll(java.util.Arrays.asList("王老师", "精讲视频课", "合计：", "¥260.00", "套餐价：¥199.00", "立即购买")));
        RecyclerView related = page.findViewById(R.id.rv_commend);
        assertEquals(3, related.getAdapter().getItemCount());

        // The page's own button adds p2, and its label and the cart badge change to match.
        click(page.findViewById(R.id.tv_join_cart));
        assertEquals("已加入购物车", text(page, R.id.tv_join_cart));
        assertEquals("1", text(page, R.id.tv_car_num));
        // A related product's toggle changes the same badge: added gives 2, tapped again gives 1,
        // and p2 stays in the cart.
        click(row(related, 0).findViewById(R.id.fl_car));
        assertEquals("2", text(page, R.id.tv_car_num));
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        click(row(related, 0).findViewById(R.id.fl_car));
        assertEquals("1", text(page, R.id.tv_car_num));
        assertEquals(1, ShoppingcartUtil.getInstance().getitemcount("p2"));

        row(related, 1).performClick();
        ShopProductActivity other = (ShopProductActivity) app.follow();
        waitText(other, "考试真题题库");
        // The first product page is still alive under the one opened from a related row, so its
        // buttons still work.
        click(page.findViewById(R.id.ll_topbar_right));
        Activity cart = app.follow();
        assertTrue(cart.getClass().getName(), cart instanceof ShopCartActivity);
        click(page.findViewById(R.id.tv_buy));
        UserTransactionActivity buy = (UserTransactionActivity) app.follow();
        waitText(buy, "考试冲刺套餐");
        // Share opens a dialog.
        click(page.findViewById(R.id.ll_share));
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void relatedProductsAreNotRepeatedWhenThePageShowsItsDataAgain() {
        // Raises the server's related-products limit to 9 before any page loads.
        server.data.getJSONObject("units").getJSONObject("shop_product").getJSONObject("data")
                .getJSONObject("area_related_recommendation").put("max", "9");
        // The first open and finish only fill the data pool with the page's data, for the second
        // open to show first.
        open(portal, "shop_product", "{\"no\":\"p2\"}").finish();
        // Now the pool holds the page's data: the page shows it, then the server's.
        ShopProductActivity page = (ShopProductActivity) open(portal, "shop_product", "{\"no\":\"p2\"}");
        RecyclerView related = page.findViewById(R.id.rv_commend);
        AppDriver.waitFor(() -> related.getAdapter() != null);
        AppDriver.settle();
        // The page shows the pooled related list and then the server's copy; the count stays 7,
        // the same products once, not both lists added together.
        assertEquals(7, related.getAdapter().getItemCount());
    }

    @Test
    public void aProductMissingFromTheCatalogueClosesItsPage() {
        Activity page = open(portal, "shop_product", "{\"no\":\"nope\"}");
        // An unknown product number closes the page at once with a toast.
        assertTrue(page.isFinishing());
        assertEquals("该商品不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cartChangesQuantitiesDeletesOpensAndChecksOutAndSurvivesARestart() {
        for (String no : new String[]{"p1", "p3"}) {
            ShopProductActivity page = (ShopProductActivity) open(portal, "shop_product", "{\"no\":\"" + no + "\"}");
            waitText(page, "加入购物车");
            click(page.findViewById(R.id.tv_join_cart));
        }
        // Two of p3 and one of p1 gives "去结算(3)"; with p1 at ¥98 and p3 at ¥49, the total is 98 +
        // 2×49 = ¥196.
        ShoppingcartUtil.getInstance().setcount("p3", 2);
        // A restart: the signed-in user's next command is home again.
        ShadowToast.reset();
        Activity splash = app.start(StartupActivity.class);
        // A signed-in user goes from the start page straight to the main page; the cart is then
        // opened from the start page.
        assertTrue(app.follow() instanceof MainPage);
        ShopCartActivity cart = (ShopCartActivity) open(splash, "shop_cart", "{}");
        waitText(cart, "去结算(3)");
        assertEquals("¥196.00", total(cart));
        RecyclerView list = firstRecycler(cart.findViewById(R.id.recyclerView));
        // One more p1: 2×98 + 2×49 = ¥294, four items.
        click(row(list, 0).findViewById(R.id.fl_add));
        assertEquals("¥294.00", total(cart));
        assertEquals("去结算(4)", text(cart, R.id.tv_buy));
        // Two reductions of p3 leave one, not zero, so a quantity stops at 1; the total becomes
        // 2×98 + 49 = ¥245.
        click(row(list, 1).findViewById(R.id.fl_redece));
        click(row(list, 1).findViewById(R.id.fl_redece));
        assertEquals(1, ShoppingcartUtil.getInstance().getitemcount("p3"));
        assertEquals("¥245.00", total(cart));
        // Swiping the row left scrolls it open to show its delete button, which is clicked next.
        swipeLeft(list, row(list, 0));
        assertTrue(row(list, 0).getScrollX() > 0);
        // Deleting the whole p1 row leaves only p3, one item.
        click(row(list, 0).findViewById(R.id.ll_delete));
        assertEquals(0, ShoppingcartUtil.getInstance().getitemcount("p1"));
        assertEquals("去结算(1)", text(cart, R.id.tv_buy));

        click(row(list, 0).findViewById(R.id.rl_view));
        waitText(app.follow(), "考试真题题库");
        click(cart.findViewById(R.id.tv_buy));
        UserTransactionActivity checkout = (UserTransactionActivity) app.follow();
        waitText(checkout, "¥49.00 × 1");
        // The checkout holds only p3, and it shows no delivery address section.
        assertFalse(AppDriver.texts(checkout).contains("收货地址"));
    }

    static void swipeLeft(RecyclerView list, View item) {
        // A synthetic drag at the row's vertical centre: down at x 900, moves to 850, 700 and 500,
        // up at 400, 100 ms apart, sent to the list.
        float y = item.getTop() + item.getHeight() / 2f;
        float[] xs = {900, 850, 700, 500, 400};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == xs.length - 1 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, i * 100L, action, xs[i], y, 0));
        }
        AppDriver.settle();
    }

    /** The cart's total (rows have a tv_price too). */
    static String total(Activity cart) {
        // Rows have a tv_price of their own, so the total is looked up in tv_buy's parent; a
        // lookup on the whole activity could find a row's price instead.
        return ((TextView) ((View) cart.findViewById(R.id.tv_buy).getParent()).findViewById(R.id.tv_price)).getText().toString();
    }

    static RecyclerView firstRecycler(View view) {
        // Depth-first: returns the view itself or the first RecyclerView below it, or null when
        // there is none.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstRecycler(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theOrderIsPricedFromTheCatalogue() {
        UserTransactionActivity page = transaction("{\"products\":[{\"no\":\"p1\",\"count\":2},{\"no\":\"p3\",\"count\":1}]}", "应付金额");
        // Lines are priced from the catalogue: 2×98 = ¥196 plus one p3 at ¥49 gives ¥245, whatever
        // the request carries.
        assertTrue(AppDriver.texts(page).containsAll(java.util.Arrays.asList("¥98.00 × 2", "¥196.00", "¥245.00", "245.00")));
        assertEquals(View.GONE, page.findViewById(R.id.ll_area_btn).getVisibility());
        click(page.findViewById(R.id.btn_pay));
        // The order has p1, so paying asks for a delivery address first.
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAlipayPaymentEndsUnpaidAndTheOrderStaysUnpaid() {
        UserTransactionActivity page = transaction("{\"action\":\"buy\",\"products\":[{\"no\":\"p3\",\"count\":1}]}", "¥49.00 × 1");
        click(page.findViewById(R.id.btn_pay));
        // Alipay is the method when none is chosen; paying records the order on the server but
        // leaves it unpaid.
        AppDriver.waitFor(() -> orders().size() == 1);
        AppDriver.settle();
        JSONObject order = orders().getJSONObject(0);
        assertEquals("49.00", order.getString("amount"));
        assertEquals(1, order.getIntValue("status"));
        assertEquals("alipay", order.getJSONObject("payment").getString("method"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof com.drasavio.futures.widgets.dialog.ConfirmDialog);
        // Nothing is granted: no success dialog, and the user's question sets stay empty.
        assertEquals("", Pdu.dp.get("p.user.virtual_goods.question_set"));
    }

    @Test
    public void aWeChatPaymentTheTestSettlesMakesTheGoodsMine() {
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("00")};
        // Registers an installed package named com.tencent.mm with a signature, so the app finds
        // WeChat and offers it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        UserTransactionActivity page = transaction("{\"products\":[{\"no\":\"p3\",\"count\":1}]}", "¥49.00 × 1");
        click(page.findViewById(R.id.ll_wx));
        click(page.findViewById(R.id.btn_pay));
        AppDriver.waitFor(() -> orders().size() == 1);
        AppDriver.settle();
        assertEquals("weixin", orders().getJSONObject(0).getJSONObject("payment").getString("method"));
        // Marks the order paid on the server, then sends the broadcast the WeChat callback sends
        // (code 0), which makes the page check the order.
        PaymentNotice.settle(server, orders().getJSONObject(0).getString("no"));
        page.sendBroadcast(new android.content.Intent("WXPayCallBack").putExtra("code", 0));
        Dialog result = dialog();
        assertTrue(AppDriver.texts(result.getWindow().getDecorView()).contains("支付成功"));
        // Once paid, the product's question set qs1 is granted to the user in the data pool.
        assertEquals("[\"qs1\"]", Pdu.dp.get("p.user.virtual_goods.question_set"));
        tap(result.getWindow().getDecorView(), "去学习");
        AppDriver.settle();
        // The success dialog's "去学习" button starts another activity.
        org.junit.Assert.assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aZeroPriceOrderCompletes() {
        // An order page of the good seen before leaves the result's buttons as they were.
        transaction("{\"product\":\"p4\",\"case\":\"1\"}", "免费领取").finish();
        UserTransactionActivity page = transaction("{\"product\":\"p4\",\"case\":\"1\"}", "免费领取");
        // A zero-price order shows no payment choice, only the "免费领取" button.
        assertEquals(View.GONE, page.findViewById(R.id.ll_area_payment_oap).getVisibility());
        click(page.findViewById(R.id.btn_buy));
        assertEquals(java.util.Arrays.asList("支付成功", "返回", "去学习"), AppDriver.texts(dialog().getWindow().getDecorView()));
        assertEquals(3, orders().getJSONObject(0).getIntValue("status"));
        // A completed free order grants the course c1 at once.
        assertEquals("[\"c1\"]", Pdu.dp.get("p.user.virtual_goods.course"));
    }

    @Test
    public void aBalanceThatCoversTheTotalPaysAfterAnAddressIsAdded() {
        // A balance of 100 covers p1's ¥98, so the page offers balance payment.
        Shop.setBalance(user(), new java.math.BigDecimal("100"));
        UserTransactionActivity page = transaction("{\"products\":[{\"no\":\"p1\",\"count\":1}]}", "余额支付（余额¥100.00）");
        click(page.findViewById(R.id.btn_buy));
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());

        click(page.findViewById(R.id.ll_area_address));
        Activity edit = app.follow();
        waitText(edit, "保存");
        ((TextView) edit.findViewById(R.id.et_consignee)).setText("张三");
        ((TextView) edit.findViewById(R.id.et_phone)).setText("13800000000");
        ((TextView) edit.findViewById(R.id.et_address)).setText("中山路1号");
        click(edit.findViewById(R.id.btn_save));
        AppDriver.settle();
        // The region is checked on saving: with it empty the save is refused and no address
        // reaches the server.
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Shop.addresses(user()).size());
        click(edit.findViewById(R.id.tv_region));
        android.widget.ListView regions = ShadowDialog.getLatestDialog().findViewById(R.id.lv_region);
        // Province, city and district are chosen in turn; each choice refills the list, so it is
        // settled before its labels are read and the label's index is clicked.
        for (String label : new String[]{"广东省", "广州市", "天河区"}) {
            AppDriver.settle();
            regions.performItemClick(null, java.util.Arrays.asList(label(regions)).indexOf(label), 0);
        }
        assertEquals("广东省,广州市,天河区", text(edit, R.id.tv_region));
        click(edit.findViewById(R.id.btn_save));
        // The edit page's result returns the new address to the transaction page, which reloads
        // and shows it.
        returnTo(page, edit);
        assertEquals("张三  13800000000", text(page, R.id.tv_user_name_phone));
        assertEquals("广东省广州市天河区中山路1号", text(page, R.id.tv_user_address));

        click(page.findViewById(R.id.btn_buy));
        assertTrue(AppDriver.texts(dialog().getWindow().getDecorView()).contains("支付成功"));
        // The balance drops by the order's ¥98, leaving 2.00, and the order keeps the new
        // consignee.
        assertEquals("2.00", Pdu.dp.get("p.user.balance.amount.balance"));
        assertEquals(2, orders().getJSONObject(0).getIntValue("status"));
        assertEquals("张三", orders().getJSONObject(0).getJSONObject("express").getString("consignee"));
    }

    static String[] label(android.widget.ListView list) {
        String[] labels = new String[list.getAdapter().getCount()];
        for (int i = 0; i < labels.length; i++) {
            // Reads the region adapter's items as strings so a label can be matched to its
            // position.
            labels[i] = (String) list.getAdapter().getItem(i);
        }
        return labels;
    }

    @Test
    public void aTopUpKeepsItsMinimumAndEndsUnpaid() {
        UserTransactionActivity page = transaction("{\"reason\":\"recharge\"}", "余额充值");
        TextView amount = page.findViewById(R.id.met_amount_default);
        // The amount starts at 50; 5 is below the minimum of 10.0 and "." is not a number, and
        // each gives its own toast.
        assertEquals("50", amount.getText().toString());
        amount.setText("5");
        click(page.findViewById(R.id.btn_pay));
        assertEquals("充值金额不能低于10.0元", ShadowToast.getTextOfLatestToast());
        amount.setText(".");
        click(page.findViewById(R.id.btn_pay));
        assertEquals("金额格式不正确", ShadowToast.getTextOfLatestToast());
        amount.setText("20");
        click(page.findViewById(R.id.btn_pay));
        AppDriver.waitFor(() -> orders().size() == 1);
        AppDriver.settle();
        assertEquals("20.00", orders().getJSONObject(0).getString("amount"));
        // A top-up order stays unpaid, so the balance is still zero; BigDecimal.equals compares
        // scale too, so 0 must be given scale 2 to match.
        assertEquals(java.math.BigDecimal.ZERO.setScale(2), Shop.balance(user()));
    }

    /**
     * One p1, a product that needs delivery.
     */
    static final String P1 = "{\"products\":[{\"no\":\"p1\",\"count\":1}]}";

    @Test
    public void addressesAreListedSelectedAndEditedWithTheirRequiredFields() {
        JSONArray saved = Shop.addresses(user());
        // Address 1 has default set to 1, and the transaction page waits for its consignee below.
        saved.add(JSONObject.parseObject("{\"id\":\"1\",\"consignee\":\"张三\",\"phone\":\"13800000000\",\"text\":\"北京市,北京市,东城区\",\"address\":\"长安街1号\",\"code\":\"\",\"default\":1}"));
        saved.add(JSONObject.parseObject("{\"id\":\"2\",\"consignee\":\"李四\",\"phone\":\"13900000000\",\"text\":\"广东省,深圳市,南山区\",\"address\":\"科技园2号\",\"code\":\"\",\"default\":0}"));
        UserTransactionActivity page = transaction(P1, "张三  13800000000");
        click(page.findViewById(R.id.ll_area_address));
        Activity list = app.follow();
        waitText(list, "李四  13900000000");
        RecyclerView rows = firstRecycler(list.findViewById(R.id.erv_address));

        click(row(rows, 1).findViewById(R.id.fl_right));
        Activity edit = app.follow();
        assertEquals("李四", text(edit, R.id.et_consignee));
        ((TextView) edit.findViewById(R.id.et_consignee)).setText(" ");
        click(edit.findViewById(R.id.btn_save));
        assertEquals("请填写收货人", ShadowToast.getTextOfLatestToast());
        assertEquals("李四", saved.getJSONObject(1).getString("consignee"));
        ((TextView) edit.findViewById(R.id.et_consignee)).setText("王五");
        click(edit.findViewById(R.id.btn_save));
        // Saving returns to the address list, which reloads; the edit replaces address 2 and adds
        // none.
        returnTo(list, edit);
        waitText(list, "王五  13900000000");
        assertEquals(2, Shop.addresses(user()).size());

        // Tapping a row selects that address and sends it back to the transaction page.
        click(row(rows, 1));
        returnTo(page, list);
        assertEquals("王五  13900000000", text(page, R.id.tv_user_name_phone));
        assertEquals("广东省深圳市南山区科技园2号", text(page, R.id.tv_user_address));
    }

    static RecyclerArrayAdapter<?> tab(AppCompatActivity orders, int position) {
        AppDriver.waitFor(() -> orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + position) != null);
        Fragment fragment = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + position);
        // Cast to RecyclerArrayAdapter so getCount gives the number of loaded orders.
        return (RecyclerArrayAdapter<?>) firstRecycler(fragment.getView()).getAdapter();
    }

    JSONObject order(String products, boolean paid) {
        // Lines and total come from the server's catalogue through Shop, so orders made here are
        // priced as the app's would be.
        JSONObject order = Shop.newOrder(server, user(), "transaction", Shop.lines(server, JSONObject.parseObject(products)),
                Shop.total(Shop.lines(server, JSONObject.parseObject(products))));
        // Only the first line decides whether the order gets delivery details.
        if (order.getJSONArray("lines").getJSONObject(0).getBooleanValue("express")) {
            order.put("express", JSONObject.parseObject("{\"consignee\":\"张三\",\"phone\":\"13800000000\",\"address\":\"北京市长安街1号\",\"delivery\":[]}"));
        }
        if (paid) {
            Shop.complete(server, user(), order);
        }
        return order;
    }

    @Test
    public void ordersByStatusRefreshLoadMoreAndOpenTheirDetails() {
        // One order a page, so each tab shows all its orders only after loading more.
        server.data.getJSONObject("shop").put("page_size", 1);
        order("{\"products\":[{\"no\":\"p4\",\"count\":1}]}", true);
        JSONObject shipped = order(P1, true);
        Shop.ship(server, shipped.getString("no"), "顺丰速运", "SF100");
        order("{\"products\":[{\"no\":\"p3\",\"count\":2}]}", false);

        UserOrderActivity orders = (UserOrderActivity) open(portal, "user_order", "{}");
        waitText(orders, "待发货");
        // Tabs 0 and 3 fill one page at a time, so they are waited on; tab 0 has all three orders
        // and tab 3 the two paid ones.
        AppDriver.waitFor(() -> tab(orders, 0).getCount() == 3);
        assertEquals(1, tab(orders, 1).getCount());
        assertEquals(0, tab(orders, 2).getCount());
        AppDriver.waitFor(() -> tab(orders, 3).getCount() == 2);

        order("{\"products\":[{\"no\":\"p3\",\"count\":1}]}", false);
        ((SwipeRefreshLayout.OnRefreshListener) orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":1")).onRefresh();
        AppDriver.waitFor(() -> tab(orders, 1).getCount() == 2);

        // Row 0 of tab 3 is the shipped order, whose details show its delivery data.
        click(row(firstRecycler(orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":3").getView()), 0).findViewById(R.id.ll_view));
        Activity details = app.follow();
        waitText(details, shipped.getString("no"));
        assertTrue(AppDriver.texts(details).containsAll(java.util.Arrays.asList("已完成", "¥98.00", "张三", "收货地址：北京市长安街1号",
                "快递公司：顺丰速运", "运单号：SF100", "考试教材（上下册）", "数量：1", "配送：快递", "如有疑问请联系客服")));
        // Tapping the delivery row copies the waybill number and shows a toast.
        click(row(details.findViewById(R.id.rv_express), 0));
        assertEquals("复制成功!", ShadowToast.getTextOfLatestToast());
    }
}
