/*
 * Shows the invoice details for one order. start() puts the order serial number in the intent, and
 * initViews reads it back, sets up the title bar and the two copy buttons, shows the loading
 * indicator and asks HttpApi for the invoice. On success the JSON is parsed into the shared
 * invoice field and bindInvoiceData fills every view from it. On error, or when parsing yields
 * null, the screen closes. The click handler reads the same invoice field, so the copy buttons do
 * nothing until the load has succeeded.
 */
package com.sylefen.saas_reconfiguration.modules.order.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.api.HttpApi;
import app.api.ResultCallback;

import app.util.CommonUtils;
import app.util.JsonUtils;
import app.common.core.module.base.BaseActivity;
import app.common.core.view.TitleBar;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.order.bean.OrderInvoiceVo;

import org.joda.time.DateTime;

public class InvoiceDetailActivity extends BaseActivity {
    @BindView(id = R.id.mHeader)
    public TitleBar header;
    @BindView(id = R.id.mLayoutContent)
    public View layoutContent;
    @BindView(id = R.id.mTvExpressState)
    public TextView tvExpressState;
    @BindView(id = R.id.mLayoutExpress)
    public View layoutExpress;
    @BindView(id = R.id.mTvExpressNumber)
    public TextView tvExpressNumber;
    @BindView(id = R.id.mTvCopyExpressNumber)
    public TextView tvCopyExpressNumber;
    @BindView(id = R.id.mLayoutExpressUser)
    public View layoutExpressUser;
    @BindView(id = R.id.mTvExpressUserName)
    public TextView tvExpressUserName;
    @BindView(id = R.id.mTvExpressUserPhone)
    public TextView tvExpressUserPhone;
    @BindView(id = R.id.mTvExpressUserAddress)
    public TextView tvExpressUserAddress;
    @BindView(id = R.id.mTvAcceptEmail)
    public TextView tvAcceptEmail;

    @BindView(id = R.id.mTvApplicationNumber)
    public TextView tvApplicationNumber;
    @BindView(id = R.id.mTvCopyApplicationNumber)
    public TextView tvCopyApplicationNumber;
    @BindView(id = R.id.mTvOrderMoney)
    public TextView tvOrderMoney;
    @BindView(id = R.id.mTvApplyTime)
    public TextView tvApplyTime;
    @BindView(id = R.id.mTvInvoiceType)
    public TextView tvInvoiceType;
    @BindView(id = R.id.mTvTaxTitle)
    public TextView tvTaxTitle;
    @BindView(id = R.id.mLayoutTaxNumber)
    public View layoutTaxNumber;
    @BindView(id = R.id.mTvTaxNumber)
    public TextView tvTaxNumber;
    @BindView(id = R.id.mTvCompanyAddress)
    public TextView tvCompanyAddress;
    @BindView(id = R.id.mTvCompanyPhone)
    public TextView tvCompanyPhone;
    @BindView(id = R.id.mTvBank)
    public TextView tvBank;
    @BindView(id = R.id.mTvBankAccount)
    public TextView tvBankAccount;
    @BindView(id = R.id.mTvRemark)
    public TextView tvRemark;


    /**
     * Read from the "orderSn" intent extra in initViews and passed unchanged to the detail
     * request.
     */
    public String orderSn;
    /**
     * Stays null until the detail request succeeds; onClick checks it before copying.
     */
    public OrderInvoiceVo invoice;

    /**
     * The extra key "orderSn" must match the key initViews reads, or the request goes out with a
     * null order number.
     */
    public static void start(Context context, String orderSn) {
        Intent i = new Intent(context, InvoiceDetailActivity.class);
        i.putExtra("orderSn", orderSn);
        context.startActivity(i);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.invoice_detail_activity);
    }

    @Override
    public void initViews() {
        super.initViews();
        orderSn = getIntent().getStringExtra("orderSn");

        header.init(getString(R.string.invoice_detail_activity_013), new TitleBar.TitleBarCallback() {
            @Override
            public void onBack() {
                finish();
            }
        });
        // Both copy buttons route to this activity's onClick, which tells them apart by comparing
        // view references.
        tvCopyExpressNumber.setOnClickListener(this);
        tvCopyApplicationNumber.setOnClickListener(this);

        // Every outcome dismisses this indicator: onError does it directly, and onSuccess does it
        // through bindInvoiceData.
        showLoading();
        loadInvoice();
    }

    //获取发票详情
    public final void loadInvoice() {
        HttpApi.getInvoiceDetail(orderSn, new ResultCallback() {
            @Override
            public void onError(int code, String msg) {
                // A failed load closes the screen after the toast instead of leaving an empty
                // layout behind.
                dismissLoading();
                showToast(msg);
                finish();
            }

            @Override
            public void onSuccess(String data, int code, String msg) {
                // A null parse result is handled inside bindInvoiceData, which closes the screen.
                invoice = JsonUtils.fromJson(data, OrderInvoiceVo.class);
                bindInvoiceData();
            }
        });
    }

    //发票详细信息
    public final void bindInvoiceData() {
        // Dismissing before the null check clears the indicator on both the empty and the filled
        // path.
        dismissLoading();
        if (invoice == null) {
            finish();
            return;
        }
        // The content layout is revealed only once valid data is present.
        layoutContent.setVisibility(View.VISIBLE);

        //发票状态
        int invoiceState = invoice.getInvoiceState();

        //电子或纸质发票
        if (invoiceState == 4) {
            // In state 4 the status text depends on the invoice type: electronic invoices hide the
            // express block, while any other type shows company and number joined by a space, so
            // company "X" and number "123" display as "X 123".
            if (invoice.getInvoiceType() == OrderInvoiceVo.INVOICE_TYPE_NORMAL_E) {
                tvExpressState.setText(getString(R.string.invoice_detail_activity_020));
                layoutExpress.setVisibility(View.GONE);
            } else {
                tvExpressState.setText(getString(R.string.invoice_detail_activity_017));
                layoutExpress.setVisibility(View.VISIBLE);
                tvExpressNumber.setText(invoice.getExpressCompany() + " " + invoice.getExpressNo());
            }
        } else {
            // In any state other than 4 the express block is hidden. Electronic invoices get a
            // single text whatever the state. For other types, states 0 and 1 share a text, 2 and
            // 3 each have their own, and any other value leaves tvExpressState as it was.
            layoutExpress.setVisibility(View.GONE);
            if (invoice.getInvoiceType() == OrderInvoiceVo.INVOICE_TYPE_NORMAL_E) {
                tvExpressState.setText(getString(R.string.invoice_detail_activity_019));
            } else {
                if (invoiceState == 0 || invoiceState == 1) {
                    tvExpressState.setText(getString(R.string.invoice_detail_activity_014));
                } else if (invoiceState == 2) {
                    tvExpressState.setText(getString(R.string.invoice_detail_activity_015));
                } else if (invoiceState == 3) {
                    tvExpressState.setText(getString(R.string.invoice_detail_activity_016));
                }
            }
        }

        // Receiver fields are filled for every type; the type check below decides which of them
        // are visible.
        tvExpressUserName.setText(invoice.getReceiverRealName());
        tvExpressUserPhone.setText(invoice.getReceiverPhone());
        tvExpressUserAddress.setText(invoice.getReceiverAddress());
        tvAcceptEmail.setText(invoice.getReceiverEmail());

        tvApplicationNumber.setText(invoice.getInvoiceSn());
        tvOrderMoney.setText(invoice.getOrderMoney());
        // Joda builds the DateTime from the raw create time in the default time zone and formats
        // it as year-month-day hour:minute:second.
        tvApplyTime.setText(new DateTime(invoice.getCreateTime()).toString("yyyy-MM-dd HH:mm:ss"));
        // Electronic invoices show the email and hide the receiver block and address. Every other
        // type does the reverse, and its type text only distinguishes INVOICE_TYPE_EXPERT from
        // everything else.
        if (invoice.getInvoiceType() == OrderInvoiceVo.INVOICE_TYPE_NORMAL_E) {
            tvInvoiceType.setText(R.string.create_invoice_activity_032);
            layoutExpressUser.setVisibility(View.GONE);//快递信息
            tvExpressUserAddress.setVisibility(View.GONE);//地址
            tvAcceptEmail.setVisibility(View.VISIBLE);//电子发票显示邮箱
        } else {
            layoutExpressUser.setVisibility(View.VISIBLE);
            tvExpressUserAddress.setVisibility(View.VISIBLE);
            tvAcceptEmail.setVisibility(View.GONE);
            if (invoice.getInvoiceType() == OrderInvoiceVo.INVOICE_TYPE_EXPERT) {
                tvInvoiceType.setText(R.string.create_invoice_activity_028);
            } else {
                tvInvoiceType.setText(R.string.create_invoice_activity_027);
            }
        }
        tvTaxTitle.setText(invoice.getInvoiceHead());
        //抬头类型为1时显示纳税人识别号
        if (invoice.getInvoiceHeadType() == OrderInvoiceVo.INVOICE_TITLE_TYPE_COMPANY) {
            tvTaxNumber.setText(invoice.getTaxNo());
            layoutTaxNumber.setVisibility(View.VISIBLE);
        } else {
            layoutTaxNumber.setVisibility(View.GONE);
        }
        // The remaining fields are shown as given, with no visibility handling.
        tvCompanyAddress.setText(invoice.getCompanyAddress());
        tvCompanyPhone.setText(invoice.getCompanyPhone());
        tvBank.setText(invoice.getBank());
        tvBankAccount.setText(invoice.getBankAccount());
        tvRemark.setText(invoice.getRemark());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Both copy branches ignore taps before the invoice has loaded and show the same
        // confirmation toast after copying.
        if (view == tvCopyExpressNumber) {
            if (invoice != null) {
                CommonUtils.copyToClipboard(context, invoice.getExpressNo());
                showToast(getString(R.string.order_info_activity_011));
            }
        } else if (view == tvCopyApplicationNumber) {
            if (invoice != null) {
                CommonUtils.copyToClipboard(context, invoice.getInvoiceSn());
                showToast(getString(R.string.order_info_activity_011));
            }
        }
    }

}
