/*
 * Exercises the order flows against a stub server shared by the class. It covers paged order
 * lists, order details with copy, pay and cancel, item pages and settlement, payment through
 * UPPayAssistEx, picture-only introductions, a paid live and collections. Screens open through a
 * Host, and the tests wait with Host.idleUntil or settle for server answers, then read screen
 * fields and views directly. UPPayAssistEx.answer sets how the payment plugin replies; where no
 * answer has been set, the tests expect "Payment cancelled". Tests that need more data add copies
 * to the stub's lists under new ids, so existing records keep their values.
 */
package com.sylefen.saas_reconfiguration.modules.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.common.ActivityStack;
import app.common.core.component.dialog.ConfirmDialog;
import app.start.Host;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.function.h5.WebViewActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.CoursePackageInfoActivity;
import com.sylefen.saas_reconfiguration.modules.order.bean.SkuSettlementVo;
import com.unionpay.UPPayAssistEx;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * A new Host for each test, since JUnit makes one instance per test method.
     */
    private final Host host = new Host();

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = Host.server();
    }

    private Activity open(Class<? extends Activity> screen, Intent extras) {
        // setClass on the caller's intent keeps its extras and points it at the screen to open.
        return host.start(extras.setClass(RuntimeEnvironment.getApplication(), screen));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void clickRow(ListView list, int position) {
        // Builds the row's view from the adapter and clicks with it, passing the position as both
        // the position and the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void ordersComeInPagesOfTwentyAndARowOpensItsOrder() {
        OrderListActivity screen = (OrderListActivity) open(OrderListActivity.class, new Intent());
        // After the first page of 20 orders, pageNo already points at the next page, 2.
        Host.idleUntil(() -> screen.orders.size() >= 20);
        assertEquals(2, screen.pageNo);
        // Loading one more page brings the list past 20 and turns loading more off, so the stub
        // has no third page.
        screen.listView.loadMore();
        Host.idleUntil(() -> screen.orders.size() > 20);
        assertFalse(screen.listView.loadMoreAble);
        // A refresh starts again from the first page: exactly 20 orders, with pageNo back at 2.
        screen.listView.refresh();
        Host.idleUntil(() -> screen.orders.size() == 20);
        assertEquals(2, screen.pageNo);

        String orderSn = screen.orders.get(3).getOrderSn();
        // Rows sit after the list's header views, so the adapter position is the order index plus
        // the header count.
        clickRow(screen.listView, 3 + screen.listView.getHeaderViewsCount());
        host.settle(300);
        assertSame(OrderInfoActivity.class, host.top().getClass());
        assertEquals(orderSn, host.top().getIntent().getStringExtra("orderSn"));
    }

    @Test
    public void anUpdateDuringAPullShowsTheFirstPageOnce() {
        OrderListActivity screen = (OrderListActivity) open(OrderListActivity.class, new Intent());
        Host.idleUntil(() -> screen.orders.size() >= 20);
        screen.listView.refresh();
        // The change notice arrives while the refresh's page request is still out; afterwards the
        // list must hold the first page once, 20 orders, with pageNo 2.
        ActivityStack.notifyOrderChanged(); // while the pull's page is out
        host.settle(300);
        assertEquals(20, screen.orders.size());
        assertEquals(2, screen.pageNo);
    }

    @Test
    public void unpaidOrderIsPaidWithTheStandInThenCancelled() {
        OrderInfoActivity screen = (OrderInfoActivity) open(OrderInfoActivity.class, new Intent().putExtra("orderSn", "DD20260001"));
        // Waits for both the order and its item adapter, which can arrive separately.
        Host.idleUntil(() -> screen.order != null && screen.skuList.getAdapter() != null);
        assertEquals("Sales course package", text(screen, R.id.mTvOrderName));
        assertEquals(2, screen.skuList.getAdapter().getCount());
        // what is left of its 30 minutes since the order was first handed out
        assertTrue(text(screen, R.id.mTvRemainingTime), text(screen, R.id.mTvRemainingTime).matches("Pay within (30:00|[0-2]\\d:[0-5]\\d)"));

        screen.findViewById(R.id.mTvCopyOrderNumber).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("DD20260001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // No answer is set here, so the payment ends cancelled, the detail stays on top and
        // payState is still 1.
        screen.findViewById(R.id.mTvDoBtn).performClick();
        host.settle(500);
        Host.idleUntil(() -> "Payment cancelled".equals(ShadowToast.getTextOfLatestToast()));
        assertSame(screen, host.top());
        assertEquals(1, screen.order.getPayState());

        // Cancelling asks for confirmation first; once confirmed, operationState 2 shows as
        // "Closed" and the bottom menu is hidden.
        screen.findViewById(R.id.mLayoutCancelOrder).performClick();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        confirm.confirmButton.performClick();
        Host.idleUntil(() -> screen.order.getOperationState() == 2);
        assertEquals("Closed", text(screen, R.id.mTvOrderState));
        assertEquals(View.GONE, screen.findViewById(R.id.mLayoutBottomMenu).getVisibility());
    }

    @Test
    public void anItemOpensItsScreenOrItsSalesPage() {
        OrderInfoActivity screen = (OrderInfoActivity) open(OrderInfoActivity.class, new Intent().putExtra("orderSn", "DD20260001"));
        Host.idleUntil(() -> screen.skuList.getAdapter() != null);
        // Row 0 is a course package and opens CoursePackageInfoActivity with courseId 201; row 1
        // opens its sales page in SKUInfoActivity.
        clickRow(screen.skuList, 0);
        host.settle(500);
        assertSame(CoursePackageInfoActivity.class, host.top().getClass());
        assertEquals(201L, host.top().getIntent().getLongExtra("courseId", 0));
        host.top().finish();
        host.settle(300);
        // After returning, the loading dialog from the row click must be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading closed when the order went to the background
        clickRow(screen.skuList, 1);
        host.settle(500);
        assertSame(SKUInfoActivity.class, host.top().getClass());
    }

    @Test
    public void buyingAnItemSettlesThenPaysThroughThePlugin() {
        SKUInfoActivity screen = (SKUInfoActivity) open(SKUInfoActivity.class, new Intent().putExtra("objType", 2).putExtra("objId", 101L));
        Host.idleUntil(() -> screen.findViewById(R.id.mLayoutRoot).getVisibility() == View.VISIBLE);
        ListView catalog = screen.findViewById(R.id.mLvCatalog);
        // The catalog adapter counts two rows beyond the five entries, so two are taken off.
        assertEquals(5, catalog.getAdapter().getCount() - 2);
        assertEquals("3 entries", text(screen, R.id.mTvExtra2));
        assertEquals("¥99.00", text(screen, R.id.mTvMoney));

        // Buying opens MakeOrderActivity with the item's price as the total.
        screen.findViewById(R.id.mTvGoStudy).performClick();
        host.settle(500);
        MakeOrderActivity order = (MakeOrderActivity) host.top();
        assertEquals("Total: ¥99.00", text(order, R.id.mTvMoneyTotalFinalText));
        order.findViewById(R.id.mTvDoPay).performClick();
        host.settle(500);
        Host.idleUntil(() -> "Payment cancelled".equals(ShadowToast.getTextOfLatestToast()));
        assertSame(order, host.top());
        // The cancelled attempt already created an order whose number starts with "DD", and the
        // screen keeps it.
        assertTrue(order.orderSn.startsWith("DD"));

        // A "fail" answer shows a ConfirmDialog whose title carries the error code and message.
        UPPayAssistEx.answer("fail");
        order.findViewById(R.id.mTvDoPay).performClick();
        host.settle(500);
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertEquals("Payment: PAY_ERROR_E1: fail", ((ConfirmDialog) ShadowDialog.getLatestDialog()).title);

        // A success is checked with the server: once it holds the order paid, the bought course opens.
        UPPayAssistEx.answer("success");
        order.findViewById(R.id.mTvDoPay).performClick();
        host.settle(500);
        // The stub marks the order paid (payState 3) only after the pay click; idling the main
        // looper for two seconds runs the app's delayed work, after which course 101 is on top.
        server.find("orders", "orderSn", order.orderSn).addProperty("payState", 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        host.settle(500);
        assertSame(CourseInfoActivity.class, host.top().getClass());
        assertEquals(101L, host.top().getIntent().getLongExtra("courseId", 0));
    }

    @Test
    public void anIntroductionOfPicturesAloneShowsThemAll() {
        // A copy of item 101 under objId 103 leaves the original untouched; its introduction is
        // two IMG[...]IMG pictures with no text between them.
        JsonObject sku = server.find("skus", "objId", "101").deepCopy();
        sku.addProperty("objId", 103);
        sku.addProperty("introduction", "IMG[" + server.url() + "/a.png]IMGIMG[" + server.url() + "/b.png]IMG");
        server.list("skus").add(sku);
        SKUInfoActivity screen = (SKUInfoActivity) open(SKUInfoActivity.class, new Intent().putExtra("objType", 2).putExtra("objId", 103L));
        Host.idleUntil(() -> screen.findViewById(R.id.mLayoutRoot).getVisibility() == View.VISIBLE);
        // One child for each picture, and nothing for the empty text around them.
        assertEquals(2, ((ViewGroup) screen.findViewById(R.id.mLayoutContent)).getChildCount());
    }

    @Test
    public void aPaidLiveIsCheckedWhileTheOrderStaysThenEntered() {
        // Signs in as u1001 before buying the live.
        Host.signIn(server, "u1001");
        // A settlement with one live item (objType 8, objId 1004) is added to the stub and passed
        // to the order screen as its extra.
        JsonObject settlement = JsonParser.parseString("{\"settlementSn\":\"S-live\",\"totalMoney\":100,\"discountMoney\":0,\"finalMoney\":100,"
                + "\"skuItems\":[{\"objId\":1004,\"objType\":8,\"name\":\"Live 4\",\"imageUrl\":\"\",\"payMoney\":100,\"validDay\":0}]}").getAsJsonObject();
        server.list("settlements").add(settlement);
        MakeOrderActivity order = (MakeOrderActivity) open(MakeOrderActivity.class,
                new Intent().putExtra("skuSettlementVo", new Gson().fromJson(settlement, SkuSettlementVo.class)));
        UPPayAssistEx.answer("success");
        order.findViewById(R.id.mTvDoPay).performClick();
        // The order number is set once the order exists; settling then brings the payment screen
        // on top.
        Host.idleUntil(() -> order.orderSn != null);
        host.settle(500);
        Activity pay = host.top();
        server.find("orders", "orderSn", order.orderSn).addProperty("payState", 3);
        // Runs main-looper tasks one at a time until the payment screen finishes (at most five
        // seconds), so the order screen is checked right after the paid answer and before later
        // tasks run.
        for (long until = System.currentTimeMillis() + 5000; !pay.isFinishing() && System.currentTimeMillis() < until; ) {
            shadowOf(Looper.getMainLooper()).runOneTask(); // up to the paid answer, not beyond
        }
        assertFalse(order.isFinishing()); // paid: the order stays while the live is checked
        host.settle(500);
        // Only after the live has been checked does WebViewActivity open and the order screen
        // finish.
        assertSame(WebViewActivity.class, host.top().getClass());
        assertTrue(order.isFinishing());
    }

    @Test
    public void aCollectionShowsItsItemsAndPricesAndIsBoughtAsOne() {
        PacketOrderActivity screen = (PacketOrderActivity) open(PacketOrderActivity.class, new Intent().putExtra("collectionId", 301L));
        Host.idleUntil(() -> screen.collectionInfo != null);
        assertEquals("Sales starter collection", text(screen, R.id.mTvTitle));
        assertEquals(2, screen.listView.getAdapter().getCount());
        // Final and old prices of collection 301; their difference, ¥298.00 - ¥258.00 = ¥40.00, is
        // the offer shown on the order.
        assertEquals("¥258.00", text(screen, R.id.mTvMoneyFinal));
        assertEquals("¥298.00", text(screen, R.id.mTvMoneyOld));
        screen.findViewById(R.id.mTvBuy).performClick();
        host.settle(500);
        MakeOrderActivity order = (MakeOrderActivity) host.top();
        assertEquals(2, order.listView.getAdapter().getCount());
        assertEquals("- ¥40.00", text(order, R.id.mTvMoneyOffer));
        order.findViewById(R.id.mTvDoPay).performClick();
        // Paying creates the order, so the list opened next has it in its first row.
        Host.idleUntil(() -> order.orderSn != null);

        OrderListActivity orders = (OrderListActivity) open(OrderListActivity.class, new Intent());
        Host.idleUntil(() -> !orders.orders.isEmpty());
        // The first row after the headers is the collection's order, named after the collection
        // and typed "Collection".
        View row = orders.listView.getAdapter().getView(orders.listView.getHeaderViewsCount(), null, orders.listView);
        assertEquals("Sales starter collection", ((TextView) row.findViewById(R.id.mTvTitle)).getText().toString());
        assertEquals("Collection", ((TextView) row.findViewById(R.id.mTvWhatPay)).getText().toString());
    }

    @Test
    public void aCollectionsItemsLeaveNoLoadingAndAClassGoneSaysNoData() {
        // A copy of collection 301 as 302, with two more items: class 199 (objType 1), which the
        // stub lacks, and an objType 6 entry with id 301.
        JsonObject collection = server.find("collections", "collectionId", "301").deepCopy();
        collection.addProperty("collectionId", 302);
        collection.getAsJsonArray("skuItems").add(JsonParser.parseString("{\"objId\":199,\"objType\":1,\"name\":\"Class\",\"imageUrl\":\"\",\"payMoney\":0,\"validDay\":0}"));
        collection.getAsJsonArray("skuItems").add(JsonParser.parseString("{\"objId\":301,\"objType\":6,\"name\":\"Set\",\"imageUrl\":\"\",\"payMoney\":0,\"validDay\":0}"));
        server.list("collections").add(collection);
        PacketOrderActivity screen = (PacketOrderActivity) open(PacketOrderActivity.class, new Intent().putExtra("collectionId", 302L));
        Host.idleUntil(() -> screen.collectionInfo != null);
        // The collection has no picture of its own, so the default buy image is shown.
        assertEquals(R.drawable.buy_img_default, shadowOf(screen.ivPicture.getDrawable()).getCreatedFromResId());
        // Builds row 1, clears its picture, then reuses that view for row 2: the class row must
        // set its own default cover and not keep the old image.
        View reused = screen.listView.getAdapter().getView(1, null, screen.listView);
        ImageView classCover = reused.findViewById(R.id.mIvPicture);
        classCover.setImageDrawable(null); // as a picture another item loaded into the row
        screen.listView.getAdapter().getView(2, reused, screen.listView);
        assertEquals(R.drawable.v4_pic_class_details_icon_default_cover, shadowOf(classCover.getDrawable()).getCreatedFromResId());
        clickRow(screen.listView, 1);
        host.settle(500);
        assertSame(CoursePackageInfoActivity.class, host.top().getClass());
        host.top().finish();
        host.settle(300);
        // Coming back from the package must leave no loading dialog open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        clickRow(screen.listView, 2); // the server has no class 199
        Host.idleUntil(() -> "No data".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("No data", ShadowToast.getTextOfLatestToast());
        // Row 3 (objType 6) opens nothing and leaves no loading open, so the collection stays on
        // top.
        clickRow(screen.listView, 3);
        host.settle(300);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertSame(screen, host.top());
    }
}
