/*
 * Confirms a purchase and pays for it. start() passes a SkuSettlementVo and a tag. initViews lists
 * the settlement's items, shows the total, discount and final amounts, and wires up the pay
 * button. submitPayment sends the settlement serial number with client "android" and pay type
 * "unionpay", stores the returned order serial number in orderSn, and hands that number to
 * PayLauncher. When payment succeeds, openItemDetail opens the order info screen or a screen for
 * the single purchased item. It then closes this activity and those registered in ActivityStack
 * under tagUUID. orderSn is set only by a successful submission, so openItemDetail depends on
 * submitPayment having succeeded first.
 */
package com.sylefen.saas_reconfiguration.modules.order.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.api.HttpApi;
import app.api.ResultCallback;
import app.live.entry.EnterCallback;
import app.live.entry.LiveEntry;
import app.order.sku.SkuItemAdapter;
import app.order.util.PayLauncher;

import app.common.ActivityStack;
import app.util.CommonUtils;
import app.common.GeneralUtils;
import app.util.JsonUtils;
import com.learning.client.util.PriceFormatter;
import app.common.core.component.dialog.ConfirmDialog;
import app.style.ButtonStyler;
import app.common.core.module.base.BaseActivity;
import app.common.core.view.TitleBar;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.CoursePackageInfoActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveSimpleVo;
import com.sylefen.saas_reconfiguration.modules.order.bean.OrderPaySettlementVo;
import com.sylefen.saas_reconfiguration.modules.order.bean.OrderResultVo;
import com.sylefen.saas_reconfiguration.modules.order.bean.SkuItemVo;
import com.sylefen.saas_reconfiguration.modules.order.bean.SkuSettlementVo;
import com.sylefen.saas_reconfiguration.modules.practise.activity.PractiseReadyActivity;
import com.sylefen.saas_reconfiguration.modules.study.activity.CourseThemeActivity;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameMapActivity;
import com.sylefen.saas_reconfiguration.view.V4_ScrollView;

import java.util.ArrayList;
import java.util.List;

public class MakeOrderActivity extends BaseActivity {
    @BindView(id = R.id.mHeader)
    public TitleBar header;
    @BindView(id = R.id.mScrollView)
    public V4_ScrollView scrollView;
    @BindView(id = R.id.mViewDividerAtTop)
    public View viewDividerAtTop;
    @BindView(id = R.id.mListView)
    public ListView listView;

    @BindView(id = R.id.mTvMoneyTotal)
    public TextView tvMoneyTotal;
    @BindView(id = R.id.mTvMoneyOffer)
    public TextView tvMoneyOffer;
    @BindView(id = R.id.mTvMoneyTotalFinal)
    public TextView tvMoneyTotalFinal;
    @BindView(id = R.id.mTvMoneyTotalFinalText)
    public TextView tvMoneyTotalFinalText;
    @BindView(id = R.id.mTvDoPay)
    public ColorTextView btnDoPay;


    /**
     * Passed to ActivityStack.finishByTag on every exit path of openItemDetail, so the tagged
     * screens close together with this one.
     */
    public String tagUUID;
    public SkuSettlementVo skuSettlement;
    /**
     * Null until submitSettlement succeeds; openItemDetail passes it to OrderInfoActivity.
     */
    public String orderSn;

    /**
     * The extra keys "skuSettlementVo" and "tagUUID" must match the keys read in initViews; the
     * settlement travels as a Serializable.
     */
    public static void start(Context context, SkuSettlementVo skuSettlement, String tagUUID) {
        Intent i = new Intent(context, MakeOrderActivity.class);
        i.putExtra("skuSettlementVo", skuSettlement);
        i.putExtra("tagUUID", tagUUID);
        context.startActivity(i);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.make_order_activity);
    }

    @Override
    public void initViews() {
        super.initViews();
        CommonUtils.setStatusBarDark(this, true);
        tagUUID = getIntent().getStringExtra("tagUUID");
        skuSettlement = (SkuSettlementVo) getIntent().getSerializableExtra("skuSettlementVo");
        // With no settlement there is nothing to show or pay, so the screen closes. The return
        // keeps the rest of the setup from dereferencing null.
        if (skuSettlement == null) {
            showToast("ERROR_DATA");
            finish();
            return;
        }

        header.init(getString(R.string.make_order_activity_001), new TitleBar.TitleBarCallback() {
            @Override
            public void onBack() {
                finish();
            }
        });
        // The top divider is visible only while the content is scrolled away from the top, that
        // is, when scrollY is greater than 0.
        scrollView.setOnScrollListener(new V4_ScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                CommonUtils.setVisible(viewDividerAtTop, scrollY > 0);
            }
        });

        List<SkuItemVo> items = skuSettlement.getSkuItems();
        // A null item list is replaced by an empty one, so the adapter always receives a list.
        if (items == null) items = new ArrayList<>();
        SkuItemAdapter adapter = new SkuItemAdapter(context, items);
        listView.setAdapter(adapter);

        // All amounts go through PriceFormatter. The discount is prefixed with "- ", and the final
        // amount appears twice: on its own and inside a formatted string resource.
        tvMoneyTotal.setText(PriceFormatter.format(skuSettlement.getTotalMoney()));
        tvMoneyOffer.setText("- " + PriceFormatter.format(skuSettlement.getDiscountMoney()));
        tvMoneyTotalFinal.setText(PriceFormatter.format(skuSettlement.getFinalMoney()));
        tvMoneyTotalFinalText.setText(getString(R.string.make_order_activity_007, PriceFormatter.format(skuSettlement.getFinalMoney())));

        ButtonStyler.applyColor(btnDoPay, GeneralUtils.getThemeColor(), true);

        btnDoPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btnDoPay) {
            submitPayment();
        }
    }

    //提交结算并发起银联支付
    public final void submitPayment() {
        // Both callbacks dismiss this indicator before doing anything else.
        showLoading();
        OrderPaySettlementVo paySettlement = new OrderPaySettlementVo();
        // The request carries only the client name, the settlement serial number from the intent,
        // and the pay type.
        paySettlement.setClient("android");
        paySettlement.setSettlementSn(skuSettlement.getSettlementSn());
        paySettlement.setPayType("unionpay");
        HttpApi.submitSettlement(paySettlement, new ResultCallback() {
            @Override
            public void onError(int code, String msg) {
                dismissLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(String data, int code, String msg) {
                dismissLoading();
                OrderResultVo orderResultVo = JsonUtils.fromJson(data, OrderResultVo.class);
                // Kept in the field so that openItemDetail, which runs later from the pay
                // callback, can use it.
                orderSn = orderResultVo.getOrderSn();

                // There are three outcomes. Success shows a toast and moves on. An error message
                // opens a dialog that includes the text. Cancel shows only a toast, so the screen
                // stays open, and another tap submits the settlement again.
                PayLauncher.start(context, orderSn, new PayLauncher.PayResultListener() {
                    @Override
                    public void onSuccess() {
                        showToast(getString(R.string.union_pay_dialog_006));
                        openItemDetail();
                    }

                    @Override
                    public void onMessage(String errMsg) {
                        ConfirmDialog dialog = new ConfirmDialog(context, getString(R.string.union_pay_dialog_004, errMsg), null);
                        dialog.init();
                        dialog.show();
                    }

                    @Override
                    public void onCancel() {
                        showToast(getString(R.string.union_pay_dialog_003));
                    }
                });
            }
        });
    }

    //打开购买成功之后的下一个界面
    public final void openItemDetail() {
        List<SkuItemVo> skuItems = skuSettlement.getSkuItems();
        // With a null list or more than one item, the order info screen opens for orderSn, and
        // then the tagged activities and this one close.
        if (skuItems == null || skuItems.size() > 1) {
            OrderInfoActivity.start(context, orderSn);
            ActivityStack.finishByTag(tagUUID);
            finish();
            return;
        }

        // Single-item path: the first item's object type picks the next screen, and the object id
        // is passed to it. For example, TYPE_GAME with id 42 calls GameMapActivity.start with
        // "42".
        showLoading();
        long objId = skuSettlement.getSkuItems().get(0).getObjId();
        int objType = skuSettlement.getSkuItems().get(0).getObjType();
        if (objType == SkuItemVo.TYPE_COURSE) {
            Intent i = new Intent(context, CourseInfoActivity.class);
            i.putExtra("courseId", objId);
            startActivity(i);
        } else if (objType == SkuItemVo.TYPE_PACKAGE_COURSE) {
            Intent i = new Intent(context, CoursePackageInfoActivity.class);
            i.putExtra("courseId", objId);
            startActivity(i);
        } else if (objType == SkuItemVo.TYPE_THEME ||
                objType == SkuItemVo.TYPE_COLUMN) {
            CourseThemeActivity.launch(context, objId);
        } else if (objType == SkuItemVo.TYPE_GAME) {
            GameMapActivity.start(context, String.valueOf(objId));
        } else if (objType == SkuItemVo.TYPE_AI) {
            PractiseReadyActivity.start(context, objId);
        } else if (objType == SkuItemVo.TYPE_LIVE) {
            // A live item needs its info fetched first. On error, a toast is shown and the screens
            // close. On success, entry goes through LiveEntry.enterLiveChecked, and closing waits
            // for onFinished. The return skips the immediate closing below so the screens are not
            // finished before that callback runs.
            HttpApi.getLiveInfo(String.valueOf(objId), new ResultCallback() {
                @Override
                public void onError(int code, String msg) {
                    dismissLoading();
                    showToast(msg);
                    ActivityStack.finishByTag(tagUUID);
                    finish();
                }

                @Override
                public void onSuccess(String data, int code, String msg) {
                    LiveEntry.enterLiveChecked(context, JsonUtils.fromJson(data, LiveSimpleVo.class), new EnterCallback() {
                        @Override
                        public void onFinished() {
                            ActivityStack.finishByTag(tagUUID);
                            finish();
                        }
                    });

                }
            });
            return;
        }
        // For every non-live type, including one that matches no branch, the tagged activities and
        // this one close right after the next screen is started.
        ActivityStack.finishByTag(tagUUID);
        finish();
    }
}
