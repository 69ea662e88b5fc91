/*
 * Shows one order fetched by its order number, and lets the user copy the number, cancel the
 * order, pay it, or reach invoice screens once pay state is 3. loadOrder is the hub: it refetches
 * the SKU list and the order, and renderOrder redraws every section from the shared order field.
 * Cancelling, payment success, event-bus refreshes, resuming after a class info screen and an
 * expired countdown all end in loadOrder. renderOrder also owns the one-second pay countdown held
 * in countdownSubscription and payExpireSecond, which onDestroy disposes. Tapping a SKU row opens
 * the matching course, package, theme, game, practice, live or class screen.
 */
package com.sylefen.saas_reconfiguration.modules.order.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.style.ButtonStyler;
import app.common.core.module.base.BaseActivity;
import app.live.entry.LiveEntry;
import app.order.sku.SkuItemAdapter;
import com.app.core.module.order.event.OrderRefreshEvent;
import app.order.util.ActionCallback;
import app.order.util.OrderViewUtils;
import app.order.util.PayLauncher;
import app.common.ActivityStack;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.common.GeneralUtils;
import app.util.JsonUtils;
import com.learning.client.util.PriceFormatter;
import app.api.HttpApi;
import app.api.ResultCallback;
import app.common.core.view.TitleBar;
import app.common.core.component.dialog.ConfirmDialog;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.CoursePackageInfoActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveSimpleVo;
import com.sylefen.saas_reconfiguration.modules.order.bean.OrderInfoVo;
import com.sylefen.saas_reconfiguration.modules.order.bean.SkuItemVo;
import com.sylefen.saas_reconfiguration.modules.practise.activity.PractiseReadyActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassInfoActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassDefineVo;
import com.sylefen.saas_reconfiguration.modules.study.activity.CourseThemeActivity;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameMapActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.joda.time.DateTime;

public class OrderInfoActivity extends BaseActivity {

    @BindView(id = R.id.mHeader)
    public TitleBar header;

    @BindView(id = R.id.mTvErrorTips)
    public TextView errorTipsText;

    @BindView(id = R.id.mLayoutContent)
    public View contentLayout;

    @BindView(id = R.id.mTvOrderName)
    public TextView orderNameText;

    @BindView(id = R.id.mTvCopyOrderNumber)
    public TextView copyOrderNumberText;

    @BindView(id = R.id.mTvOrderNumber)
    public TextView orderNumberText;

    @BindView(id = R.id.mTvOrderState)
    public ColorTextView orderStateText;

    @BindView(id = R.id.mTvOrderMoneyTotal)
    public TextView totalMoneyText;

    @BindView(id = R.id.mTvOrderMoneyOffers)
    public TextView offersMoneyText;

    @BindView(id = R.id.mTvOrderMoney)
    public TextView moneyText;

    @BindView(id = R.id.mLayoutPayMethod)
    public View payMethodLayout;

    @BindView(id = R.id.mTvPayMethod)
    public TextView payMethodText;

    @BindView(id = R.id.mTvCreateTime)
    public TextView createTimeText;

    @BindView(id = R.id.mLayoutPayTime)
    public View payTimeLayout;

    @BindView(id = R.id.mTvPayTime)
    public TextView payTimeText;

    @BindView(id = R.id.mLayoutSKUList)
    public View skuListLayout;

    @BindView(id = R.id.mLvSKU)
    public ListView skuList;

    @BindView(id = R.id.mLayoutDiscardReason)
    public View discardReasonLayout;

    @BindView(id = R.id.mTvDiscardReason)
    public TextView discardReasonText;

    @BindView(id = R.id.mLayoutBottomMenu)
    public View bottomMenuLayout;

    @BindView(id = R.id.mLayoutCancelOrder)
    public View cancelOrderLayout;

    @BindView(id = R.id.mTvRemainingTime)
    public TextView remainingTimeText;

    @BindView(id = R.id.mTvDoBtn)
    public ColorTextView doButton;

    /**
     * Null until a countdown starts, and set back to null when a countdown runs out; any live one
     * is disposed before each render and in onDestroy.
     */
    public Disposable countdownSubscription;
    /**
     * Read from the launching intent in initViews and used for every request and for payment,
     * while the number field shows order.getOrderSn() from the response.
     */
    public String orderSn;
    /**
     * Last parsed order response; null until the first load succeeds, and payOrder ignores clicks
     * while it is null.
     */
    public OrderInfoVo order;

    /**
     * 支付有效期，秒
     */
    public long payExpireSecond = 0L;

    /**
     * Set just before a class info screen is opened, so onResume reloads the order when the user
     * comes back.
     */
    public boolean needRefresh = false;

    /**
     * The extra key "orderSn" must match the key read in initViews; the screen loads everything
     * from this one order number.
     */
    public static void start(Context context, String orderSn) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        intent.putExtra("orderSn", orderSn);
        context.startActivity(intent);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.order_info_activity);
    }

    /**
     * These three views reach this method because initViews sets this activity as their click
     * listener.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v == copyOrderNumberText) {

            CommonUtils.copyToClipboard(context, orderNumberText.getText().toString());
            showToast(getString(R.string.order_info_activity_011));

        } else if (v == cancelOrderLayout) {

            showCancelDialog();

        } else if (v == doButton) {

            payOrder();

        }
    }

    /**
     * 显示取消订单的dialog
     */
    public final void showCancelDialog() {

        ConfirmDialog dialog = new ConfirmDialog(context, getString(R.string.class_introduction_activity_042), new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // The order is cancelled only on confirm; the cancel button of the dialog does
                // nothing.
                cancelOrder();
            }
        });

        dialog.setConfirmText(getString(R.string.class_introduction_activity_043));
        dialog.show();
    }

    /**
     * The loading indicator shown here stays up on success, because the following loadOrder hides
     * it in renderOrder or in its own error path; the toast is shown before the reload starts.
     */
    public final void cancelOrder() {
        showLoading();
        HttpApi.cancelOrder(orderSn, new ResultCallback() {
            @Override
            public void onSuccess(String data, int statusCode, String message) {
                showToast(getString(R.string.class_introduction_activity_039));
                showLoading();
                loadOrder();
                ActivityStack.refreshAll();
            }

            @Override
            public void onError(int errorCode, String message) {
                dismissLoading();
                showToast(message);
            }
        });
    }

    /**
     * Mirrors the button states drawn by renderOrder. With pay state 3 no payment starts. Invoice
     * state 0 with report state 3 creates an invoice. Invoice state 0 with any other report state
     * only shows a toast, which matches the grey button. Any other invoice state opens the invoice
     * detail.
     */
    public final void payOrder() {
        if (order == null) return;

        // 已经付款了，不需要再付了
        if (order.getPayState() == 3) {
            if (order.getInvoiceState() == 0) {
                if (order.getReportState() == 3) {
                    CreateInvoiceActivity.start(context, order.getOrderSn(), order.getPayMoney());
                } else {
                    showToast(getString(R.string.order_info_activity_021));
                }
            } else {
                InvoiceDetailActivity.start(context, order.getOrderSn());
            }

            return;
        }

        // Any other pay state goes through PayLauncher with this order number; on success the
        // order is reloaded so the screen shows whatever state the server now returns.
        PayLauncher.start(context, orderSn, new PayLauncher.PayResultListener() {
            @Override
            public void onSuccess() {

                ActivityStack.refreshAll();
                showToast(getString(R.string.union_pay_dialog_006));

                showLoading();
                loadOrder();
            }

            @Override
            public void onMessage(String message) {
                // A payment message is shown in a dialog with only a confirm button, and the order
                // is not reloaded in this case.
                ConfirmDialog dialog = new ConfirmDialog(context, getString(R.string.union_pay_dialog_004,
                        message), null);
                dialog.hideCancelButton();
                dialog.show();
            }

            @Override
            public void onCancel() {
                showToast(getString(R.string.union_pay_dialog_003));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the ticks, so they no longer set text on views or call loadOrder once the activity
        // is destroyed.
        if (countdownSubscription != null) {
            countdownSubscription.dispose();
        }
    }

    /**
     * Runs for each posted OrderRefreshEvent once registerEventBus in initViews has registered
     * this activity; it reloads without showing the loading indicator.
     */
    public void onEventMainThread(OrderRefreshEvent event) {

        loadOrder();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (needRefresh) {
            loadOrder();
        }
    }

    /**
     * Sends the SKU-list request and the order request together, and neither waits for the other.
     * Only the order path hides the loading indicator, in renderOrder or in onError. A failed
     * order request closes the screen, while a failed SKU request only hides the SKU section.
     */
    public final void loadOrder() {
        loadSkuList();

        HttpApi.getOrderInfo(orderSn, new ResultCallback() {
            @Override
            public void onSuccess(String data, int statusCode, String message) {
                // A null parse result leaves the views as they were, apart from hiding the loading
                // indicator.
                order = JsonUtils.fromJson(data, OrderInfoVo.class);
                renderOrder();
            }

            @Override
            public void onError(int errorCode, String message) {
                dismissLoading();
                showToast(message);
                finish();
            }
        });
    }

    public final void loadSkuList() {

        HttpApi.getOrderSkuList(orderSn, new ResultCallback() {
            @Override
            public void onSuccess(String data, int statusCode, String message) {
                final List<SkuItemVo> skus = JsonUtils.parseList(data, SkuItemVo[].class);

                // Each load replaces the adapter and the click listener; the listener indexes this
                // load's list directly by the row position.
                SkuItemAdapter adapter = new SkuItemAdapter(context, skus);
                skuList.setAdapter(adapter);

                skuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        openSkuItem(skus.get(position));
                    }
                });

                // Hides the whole section for an empty list, e.g. an order with no SKUs.
                CommonUtils.setVisible(skuListLayout, !skus.isEmpty());
            }

            @Override
            public void onError(int errorCode, String message) {
                showToast(message);

                skuListLayout.setVisibility(View.GONE);
            }
        });
    }

    public final void openSkuItem(final SkuItemVo sku) {

        // Class SKUs skip checkSkuAndOpen and fetch the class first, then pick a screen by its
        // join state.
        if (sku.getObjType() == SkuItemVo.TYPE_CLASS) {

            showLoading();
            HttpApi.getClassInfo(sku.getObjId(), new ResultCallback() {
                @Override
                public void onSuccess(String data, int statusCode, String message) {
                    dismissLoading();

                    ClassDefineVo vo = JsonUtils.fromJson(data, ClassDefineVo.class);
                    if (vo == null) {
                        showToast(getString(R.string.scho_null_data));
                        return;
                    }
                    // Join state 4 opens the class itself; any other state opens its info screen
                    // and marks the order for a reload on resume.
                    if (vo.getJoinStateV2() == 4) {
                        ProjectClassActivity.start(context, vo.getClassId());
                        return;
                    }

                    needRefresh = true;
                    ProjectClassInfoActivity.start(context, vo.getClassId());
                }

                @Override
                public void onError(int errorCode, String message) {
                    dismissLoading();
                    showToast(message);
                }
            });

            return;
        }

        // For every other type the launch happens in onAction, which is handed to checkSkuAndOpen
        // together with the SKU type and id.
        OrderViewUtils.checkSkuAndOpen(context, sku.getObjType(), sku.getObjId(), new ActionCallback() {
            @Override
            public void onAction() {
                // Within this method the loading indicator is hidden again only on the live error
                // path and for unknown types.
                showLoading();
                long objId = sku.getObjId();
                int objType = sku.getObjType();

                if (objType == SkuItemVo.TYPE_COURSE) {

                    Intent intent = new Intent(context, CourseInfoActivity.class);
                    // Course and package screens both read the id under the key courseId, passed
                    // as a long.
                    intent.putExtra("courseId", objId);
                    startActivity(intent);

                } else if (objType == SkuItemVo.TYPE_PACKAGE_COURSE) {

                    Intent intent = new Intent(context, CoursePackageInfoActivity.class);
                    intent.putExtra("courseId", objId);
                    startActivity(intent);

                } else if (objType == SkuItemVo.TYPE_THEME || objType == SkuItemVo.TYPE_COLUMN) {

                    CourseThemeActivity.launch(context, objId);

                } else if (objType == SkuItemVo.TYPE_GAME) {

                    GameMapActivity.start(context, String.valueOf(objId));

                } else if (objType == SkuItemVo.TYPE_AI) {

                    PractiseReadyActivity.start(context, objId);

                } else if (objType == SkuItemVo.TYPE_LIVE) {

                    // Live SKUs need one more request, and the parsed live info is passed to
                    // LiveEntry.enterLiveChecked.
                    HttpApi.getLiveInfo(String.valueOf(objId), new ResultCallback() {
                        @Override
                        public void onSuccess(String data, int statusCode, String message) {
                            LiveSimpleVo live = JsonUtils.fromJson(data, LiveSimpleVo.class);
                            LiveEntry.enterLiveChecked(context, live, null);
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            dismissLoading();
                            showToast(message);
                        }
                    });

                } else {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * 根据订单数据刷新界面
     */
    public final void renderOrder() {
        // Hiding the indicator before the null check means a null order still clears it.
        dismissLoading();
        if (order == null) return;

        String tips = order.getTips();
        if (TextUtils.isEmpty(tips)) {
            errorTipsText.setVisibility(View.GONE);
        } else {
            errorTipsText.setText(tips);
            errorTipsText.setVisibility(View.VISIBLE);
        }

        contentLayout.setVisibility(View.VISIBLE);

        // The menu, the cancel link and the action button start hidden on every render, and only
        // the branches below show them again, so a state change never leaves an old button
        // visible.
        bottomMenuLayout.setVisibility(View.GONE);
        cancelOrderLayout.setVisibility(View.GONE);
        doButton.setVisibility(View.GONE);

        orderNameText.setText(order.getOrderName());
        orderNumberText.setText(order.getOrderSn());

        OrderViewUtils.bindPayState(orderStateText, order);

        totalMoneyText.setText(PriceFormatter.formatWithUnit(context, order.getTotalPrice()));
        offersMoneyText.setText("- " + PriceFormatter.formatWithUnit(context, order.getDiscountPrice()));
        moneyText.setText(PriceFormatter.formatWithUnit(context, order.getOrderPrice()));

        payMethodText.setText(order.getPayTypeName());
        // Pay time is formatted even for unpaid orders; its row is hidden below unless pay state
        // is 3.
        createTimeText.setText(new DateTime(order.getCreateTime()).toString("yyyy-MM-dd HH:mm:ss"));
        payTimeText.setText(new DateTime(order.getPayTime()).toString("yyyy-MM-dd HH:mm:ss"));

        int invoiceState = order.getInvoiceState();
        int payState = order.getPayState();
        int operationState = order.getOperationState();

        if (payState == 3) {

            payMethodLayout.setVisibility(View.VISIBLE);
            payTimeLayout.setVisibility(View.VISIBLE);

        } else {

            payMethodLayout.setVisibility(View.GONE);
            payTimeLayout.setVisibility(View.GONE);
        }

        // Any previous countdown is disposed first, whatever the new state. This stops it running on
        // a paid or closed order, and two callbacks decrementing the shared payExpireSecond.
        if (countdownSubscription != null && !countdownSubscription.isDisposed()) {
            countdownSubscription.dispose();
        }

        // Operation states 2, 3 and 4 show the invalid reason and no actions, and the countdown
        // disposed above is not restarted.
        if (operationState == 2 || operationState == 3 || operationState == 4) {

            discardReasonLayout.setVisibility(View.VISIBLE);
            discardReasonText.setText(order.getInvalidReason());
            bottomMenuLayout.setVisibility(View.GONE);

        } else {

            discardReasonLayout.setVisibility(View.GONE);
            bottomMenuLayout.setVisibility(View.VISIBLE);
            doButton.setVisibility(View.VISIBLE);

            if (payState == 3) {

                if (invoiceState == 0) {

                    // Report state 3 gets the theme colour. Otherwise the same label is drawn
                    // grey, and a click only shows a toast in payOrder.
                    if (order.getReportState() == 3) {
                        ButtonStyler.applyColor(doButton, GeneralUtils.getThemeColor(), false);
                    } else {
                        ButtonStyler.applyColor(doButton, Color.parseColor("#BDC3D3"), false);
                    }

                    doButton.setText(getString(R.string.order_info_activity_013));
                } else {

                    doButton.setText(getString(R.string.order_info_activity_014));
                    ButtonStyler.applyColor(doButton, GeneralUtils.getThemeColor(), false);

                }

            } else {

                // Any pay state other than 3 shows the pay label, the cancel link and the
                // remaining time taken from this response.
                doButton.setText(getString(R.string.order_info_activity_012));
                cancelOrderLayout.setVisibility(View.VISIBLE);
                ButtonStyler.applyColor(doButton, GeneralUtils.getThemeColor(), false);

                this.payExpireSecond = order.getPayExpireSecond();
                remainingTimeText.setText(getString(R.string.project_class_info_activity_037, DateUtils.formatDuration(payExpireSecond)));

                // A zero or negative remaining time is shown once, formatted, and no ticks start.
                if (payExpireSecond > 0L) {
                    // The first tick comes one second after subscribing, and ticks are delivered
                    // on the main thread because they set view text.
                    countdownSubscription = Observable.interval(1L, 1L, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long t) {

                                    // The value is decremented before the check. With 2 seconds
                                    // left the ticks show 1, then 0, and the third tick (at -1)
                                    // disposes and reloads, about three seconds after the render.
                                    payExpireSecond--;
                                    if (payExpireSecond >= 0L) {

                                        remainingTimeText.setText(getString(R.string.project_class_info_activity_037,
                                                DateUtils.formatDuration(payExpireSecond)));

                                    } else {
                                        // Disposing and clearing the field stops further ticks
                                        // before loadOrder asks the server for the order's new
                                        // state.
                                        countdownSubscription.dispose();
                                        countdownSubscription = null;
                                        loadOrder();
                                    }
                                }
                            });
                }

            }

        }

    }

    /**
     * orderSn has to be read before the first loadOrder, because every request uses it; the event
     * bus is registered first, so refresh events sent during the first load also reach this
     * screen.
     */
    @Override
    public void initViews() {
        super.initViews();
        registerEventBus();

        orderSn = getIntent().getStringExtra("orderSn");

        header.init(getString(R.string.order_info_activity_010), new TitleBar.TitleBarCallback() {
            @Override
            public void onBack() {
                finish();
            }
        });

        copyOrderNumberText.setOnClickListener(this);
        cancelOrderLayout.setOnClickListener(this);
        doButton.setOnClickListener(this);

        showLoading();
        loadOrder();
    }
}
