/*
 * Shows a form to request or edit the invoice for one order, launched through start with the order
 * number and a display amount. initData sets the default type and header, wires the clicks and
 * starts loadInvoiceInfo; the lookup result is kept in invoiceVo, and fillForm copies it into the
 * fields. invoiceType and invoiceHeadType are the shared state: the type dialog and the header
 * buttons change them, and refreshTypeViews and refreshHeadTypeViews turn them into row visibility
 * and required markers. submitInvoice checks the fields for the current type, builds a new
 * OrderInvoiceVo and hands it to a confirmation dialog.
 */
package com.sylefen.saas_reconfiguration.modules.order.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.config.ConfigHelper;
import app.style.ButtonStyler;
import app.common.core.module.base.BaseActivity;
import app.order.dialog.InvoiceConfirmDialog;
import app.common.ActivityStack;
import app.util.CommonUtils;
import app.common.GeneralUtils;
import app.util.JsonUtils;
import app.api.HttpApi;
import app.api.ResultCallback;
import app.common.core.view.TitleBar;
import core.shared.app.widget.dialog.ListDialog;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.order.bean.OrderInvoiceVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 申請或編輯發票
 */
public class CreateInvoiceActivity extends BaseActivity {

    @BindView(id = R.id.mHeader)
    private TitleBar header;
    @BindView(id = R.id.mTvMoney)
    private TextView tvMoney; // 订单金额
    @BindView(id = R.id.mLayoutTaxType)
    private View layoutTaxType; // 发票类型
    @BindView(id = R.id.mTvTaxType)
    private TextView tvTaxType;
    @BindView(id = R.id.mLayoutTitleType)
    private View layoutTitleType; // 抬头类型
    @BindView(id = R.id.mTvTitleTypeCompany)
    private TextView tvTitleTypeCompany;
    @BindView(id = R.id.mTvTitleTypePerson)
    private TextView tvTitleTypePerson;
    @BindView(id = R.id.mEdtTaxTitle)
    private EditText edtTaxTitle; // 发票抬头
    @BindView(id = R.id.mLayoutTaxNumber)
    private View layoutTaxNumber; // 发票税号
    @BindView(id = R.id.mEdtTaxNumber)
    private EditText edtTaxNumber;
    @BindView(id = R.id.mLayoutCompanyAddress)
    private View layoutCompanyAddress; // 单位地址
    @BindView(id = R.id.mTvCompanyAddressRequired)
    private View tvCompanyAddressRequired;
    @BindView(id = R.id.mEdtCompanyAddress)
    private EditText edtCompanyAddress;
    @BindView(id = R.id.mLayoutCompanyPhone)
    private View layoutCompanyPhone; // 单位电话
    @BindView(id = R.id.mTvCompanyPhoneRequired)
    private View tvCompanyPhoneRequired;
    @BindView(id = R.id.mEdtCompanyPhone)
    private EditText edtCompanyPhone;
    @BindView(id = R.id.mLayoutBank)
    private View layoutBank; // 开户银行
    @BindView(id = R.id.mTvBankRequired)
    private View tvBankRequired;
    @BindView(id = R.id.mEdtBank)
    private EditText edtBank;
    @BindView(id = R.id.mLayoutBankAccount)
    private View layoutBankAccount; // 银行账号
    @BindView(id = R.id.mTvBankAccountRequired)
    private View tvBankAccountRequired;
    @BindView(id = R.id.mEdtBankAccount)
    private EditText edtBankAccount;
    @BindView(id = R.id.mEdtRemark)
    private EditText edtRemark; // 备注
    @BindView(id = R.id.mLayoutAcceptUser)
    private View layoutAcceptUser; // 收票人
    @BindView(id = R.id.mEdtExpressUser)
    private EditText edtExpressUser;
    @BindView(id = R.id.mLayoutAcceptMobile)
    private View layoutAcceptMobile; // 联系电话
    @BindView(id = R.id.mEdtExpressPhone)
    private EditText edtExpressPhone;
    @BindView(id = R.id.mLayoutAcceptAddress)
    private View layoutAcceptAddress; // 收票地址
    @BindView(id = R.id.mEdtExpressAddress)
    private EditText edtExpressAddress;
    @BindView(id = R.id.mLayoutAcceptEmail)
    private View layoutAcceptEmail; // 收票邮箱
    @BindView(id = R.id.mEdtExpressEmail)
    private EditText edtExpressEmail;
    @BindView(id = R.id.mTvDoBtn)
    private ColorTextView tvDoBtn;

    /**
     * Read from the intent in initData; it is used both for the invoice lookup and in the
     * submitted invoice.
     */
    private String orderSn; // 订单编号
    /**
     * Holds one of OrderInvoiceVo's INVOICE_TYPE constants. It starts as normal in initData and is
     * changed by fillForm and by the type dialog.
     */
    private int invoiceType; // 1 纸质发票 2 增值发票 3 电子发票
    /**
     * Forced to company whenever the type is value-added; only the person button and fillForm set
     * it to person.
     */
    private int invoiceHeadType; // 1 单位 2 个人
    /**
     * Null until the lookup succeeds. While it is null, showTaxTypeDialog does nothing; once set,
     * it decides whether the electronic option is offered.
     */
    private OrderInvoiceVo invoiceVo;

    /**
     * The extra keys must match what initData reads. The money text is shown as is and later sent
     * back unchanged as the order amount.
     */
    public static void start(Context context, String orderSn, String money) {
        Intent intent = new Intent(context, CreateInvoiceActivity.class);
        intent.putExtra("orderSn", orderSn);
        intent.putExtra("money", money);
        context.startActivity(intent);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.create_invoice_activity);
    }

    /**
     * On success the parsed result goes straight to fillForm, which also hides the loading
     * indicator; on error the indicator is hidden here and the server message is shown as a toast.
     */
    private void loadInvoiceInfo() {
        HttpApi.getOrderInvoice(orderSn, new ResultCallback() {
            @Override
            public void onSuccess(String data, int code, String msg) {
                invoiceVo = JsonUtils.fromJson(data, OrderInvoiceVo.class);
                CreateInvoiceActivity.this.fillForm();
            }

            @Override
            public void onError(int errorCode, String msg) {
                CreateInvoiceActivity.this.dismissLoading();
                CreateInvoiceActivity.this.showToast(msg);
            }
        });
    }

    /**
     * Electronic hides the postal receiver rows and shows the email row, while the other two types
     * show the postal rows. The value-added branch also forces the company header, hides the
     * header selector and is the only one to show the company-detail required markers. Each branch
     * ends in refreshHeadTypeViews, so the company rows follow the current header type.
     */
    private void refreshTypeViews() {
        if (invoiceType == OrderInvoiceVo.INVOICE_TYPE_NORMAL_E) { // 电子
            tvTaxType.setText(R.string.create_invoice_activity_032);
            layoutTitleType.setVisibility(View.VISIBLE);
            tvCompanyAddressRequired.setVisibility(View.GONE);
            tvCompanyPhoneRequired.setVisibility(View.GONE);
            tvBankRequired.setVisibility(View.GONE);
            tvBankAccountRequired.setVisibility(View.GONE);
            layoutAcceptUser.setVisibility(View.GONE);
            layoutAcceptMobile.setVisibility(View.GONE);
            layoutAcceptAddress.setVisibility(View.GONE);
            layoutAcceptEmail.setVisibility(View.VISIBLE);
            refreshHeadTypeViews();
        } else { // 纸质
            layoutAcceptUser.setVisibility(View.VISIBLE);
            layoutAcceptMobile.setVisibility(View.VISIBLE);
            layoutAcceptAddress.setVisibility(View.VISIBLE);
            layoutAcceptEmail.setVisibility(View.GONE);
            if (invoiceType == OrderInvoiceVo.INVOICE_TYPE_EXPERT) { // 增值
                tvTaxType.setText(R.string.create_invoice_activity_028);
                layoutTitleType.setVisibility(View.GONE);
                // Set before refreshHeadTypeViews so the company rows appear. It stays company if
                // the user later picks another type.
                invoiceHeadType = OrderInvoiceVo.INVOICE_TITLE_TYPE_COMPANY;
                tvCompanyAddressRequired.setVisibility(View.VISIBLE);
                tvCompanyPhoneRequired.setVisibility(View.VISIBLE);
                tvBankRequired.setVisibility(View.VISIBLE);
                tvBankAccountRequired.setVisibility(View.VISIBLE);
                refreshHeadTypeViews();
            } else { // 普通
                tvTaxType.setText(R.string.create_invoice_activity_027);
                layoutTitleType.setVisibility(View.VISIBLE);
                tvCompanyAddressRequired.setVisibility(View.GONE);
                tvCompanyPhoneRequired.setVisibility(View.GONE);
                tvBankRequired.setVisibility(View.GONE);
                tvBankAccountRequired.setVisibility(View.GONE);
                refreshHeadTypeViews();
            }
        }
    }

    /**
     * Company shows the tax number, address, phone, bank and account rows, and person hides them.
     * Hidden fields keep their text and are still read by submitInvoice.
     */
    private void refreshHeadTypeViews() {
        if (invoiceHeadType == OrderInvoiceVo.INVOICE_TITLE_TYPE_COMPANY) { // 单位
            tvTitleTypeCompany.setSelected(true);
            tvTitleTypePerson.setSelected(false);
            layoutTaxNumber.setVisibility(View.VISIBLE);
            layoutCompanyAddress.setVisibility(View.VISIBLE);
            layoutCompanyPhone.setVisibility(View.VISIBLE);
            layoutBank.setVisibility(View.VISIBLE);
            layoutBankAccount.setVisibility(View.VISIBLE);
        } else { // 个人
            tvTitleTypeCompany.setSelected(false);
            tvTitleTypePerson.setSelected(true);
            layoutTaxNumber.setVisibility(View.GONE);
            layoutCompanyAddress.setVisibility(View.GONE);
            layoutCompanyPhone.setVisibility(View.GONE);
            layoutBank.setVisibility(View.GONE);
            layoutBankAccount.setVisibility(View.GONE);
        }
    }

    private void showTaxTypeDialog() {
        if (invoiceVo == null) {
            return;
        }
        // names and itemTypes are filled in step, so a list position maps to its type. With
        // electronic offered, 0 is electronic, 1 normal and 2 value-added; without it, 0 is normal
        // and 1 value-added.
        final List<String> names = new ArrayList<>();
        final List<Integer> itemTypes = new ArrayList<>();
        if (invoiceVo.isShowElectronicInvoiceType()) {
            names.add(getString(R.string.create_invoice_activity_032));
            itemTypes.add(OrderInvoiceVo.INVOICE_TYPE_NORMAL_E);
        }
        names.add(getString(R.string.create_invoice_activity_027));
        itemTypes.add(OrderInvoiceVo.INVOICE_TYPE_NORMAL);
        names.add(getString(R.string.create_invoice_activity_028));
        itemTypes.add(OrderInvoiceVo.INVOICE_TYPE_EXPERT);
        ListDialog dialog = new ListDialog(context, names, new ListDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // Picking a type only re-renders the rows; values already typed stay in their
                // fields.
                invoiceType = itemTypes.get(position);
                refreshTypeViews();
            }
        });
        dialog.show();
    }

    /**
     * Value-added forces the company header, and any type other than value-added or electronic
     * becomes normal. Any header type other than person becomes company. The text fields are
     * filled after refreshTypeViews, and then the title field may be locked.
     */
    private void fillForm() {
        if (invoiceVo == null) {
            dismissLoading();
            return;
        }
        if (invoiceVo.getInvoiceType() == OrderInvoiceVo.INVOICE_TYPE_EXPERT) { // 增值
            invoiceType = OrderInvoiceVo.INVOICE_TYPE_EXPERT;
            invoiceHeadType = OrderInvoiceVo.INVOICE_TITLE_TYPE_COMPANY;
        } else {
            if (invoiceVo.getInvoiceType() == OrderInvoiceVo.INVOICE_TYPE_NORMAL_E) { // 电子
                invoiceType = OrderInvoiceVo.INVOICE_TYPE_NORMAL_E;
            } else { // 普通
                invoiceType = OrderInvoiceVo.INVOICE_TYPE_NORMAL;
            }
            if (invoiceVo.getInvoiceHeadType() == OrderInvoiceVo.INVOICE_TITLE_TYPE_PERSON) { // 个人
                invoiceHeadType = OrderInvoiceVo.INVOICE_TITLE_TYPE_PERSON;
            } else { // 单位
                invoiceHeadType = OrderInvoiceVo.INVOICE_TITLE_TYPE_COMPANY;
            }
        }
        refreshTypeViews();
        edtTaxTitle.setText(invoiceVo.getInvoiceHead());
        edtTaxNumber.setText(invoiceVo.getTaxNo());
        edtCompanyAddress.setText(invoiceVo.getCompanyAddress());
        edtCompanyPhone.setText(invoiceVo.getCompanyPhone());
        edtBank.setText(invoiceVo.getBank());
        edtBankAccount.setText(invoiceVo.getBankAccount());
        edtExpressUser.setText(invoiceVo.getReceiverRealName());
        edtExpressPhone.setText(invoiceVo.getReceiverPhone());
        edtExpressAddress.setText(invoiceVo.getReceiverAddress());
        edtExpressEmail.setText(invoiceVo.getReceiverEmail());
        // Without authorization data, config V4M145 (default true) decides: when it is false, an
        // already filled title is locked and an empty one stays editable. With authorization data,
        // the title is locked unless its edit flag equals 1. The emptiness check reads the field
        // after the setText above, so it sees the stored title.
        if (invoiceVo.getAuthVo() == null) {
            if (!ConfigHelper.getBoolean("V4M145", true)) { // V4M145 关闭时，已有的发票抬头不可修改
                if (!TextUtils.isEmpty(edtTaxTitle.getText().toString())) {
                    edtTaxTitle.setEnabled(false);
                }
            }
        } else {
            if (invoiceVo.getAuthVo().getIsAllowEditInvoiceHead() != 1) { // 1 允许修改
                edtTaxTitle.setEnabled(false);
            }
        }
        dismissLoading();
    }

    /**
     * Checks run in form order, and the first failure shows a toast and stops. The tax number is
     * required for company headers; company address, phone, bank and account only for value-added;
     * receiver name, a valid phone and an address for non-electronic types; a valid email only for
     * electronic. Every field is still copied into the request, including ones hidden for the
     * current type.
     */
    private void submitInvoice() {
        String invoiceHead = edtTaxTitle.getText().toString().trim();
        if (TextUtils.isEmpty(invoiceHead)) {
            showToast(getString(R.string.create_invoice_activity_029) + getString(R.string.invoice_detail_activity_004));
            return;
        }
        String taxNo = edtTaxNumber.getText().toString().trim();
        if (invoiceHeadType == OrderInvoiceVo.INVOICE_TITLE_TYPE_COMPANY && TextUtils.isEmpty(taxNo)) {
            showToast(getString(R.string.create_invoice_activity_029) + getString(R.string.invoice_detail_activity_005));
            return;
        }
        String companyAddress = edtCompanyAddress.getText().toString().trim();
        if (invoiceType == OrderInvoiceVo.INVOICE_TYPE_EXPERT && TextUtils.isEmpty(companyAddress)) {
            showToast(getString(R.string.create_invoice_activity_029) + getString(R.string.invoice_detail_activity_006));
            return;
        }
        String phone = edtCompanyPhone.getText().toString().trim();
        if (invoiceType == OrderInvoiceVo.INVOICE_TYPE_EXPERT && TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.create_invoice_activity_029) + getString(R.string.invoice_detail_activity_007));
            return;
        }
        String bankName = edtBank.getText().toString().trim();
        if (invoiceType == OrderInvoiceVo.INVOICE_TYPE_EXPERT && TextUtils.isEmpty(bankName)) {
            showToast(getString(R.string.create_invoice_activity_029) + getString(R.string.invoice_detail_activity_008));
            return;
        }
        String bankNo = edtBankAccount.getText().toString().trim();
        if (invoiceType == OrderInvoiceVo.INVOICE_TYPE_EXPERT && TextUtils.isEmpty(bankNo)) {
            showToast(getString(R.string.create_invoice_activity_029) + getString(R.string.invoice_detail_activity_009));
            return;
        }
        String userName = edtExpressUser.getText().toString().trim();
        if (invoiceType != OrderInvoiceVo.INVOICE_TYPE_NORMAL_E && TextUtils.isEmpty(userName)) {
            showToast(getString(R.string.create_invoice_activity_029) + getString(R.string.create_invoice_activity_020));
            return;
        }
        String mobile = edtExpressPhone.getText().toString().trim();
        // The phone format is checked only once the phone is non-empty, and only for types with
        // postal delivery.
        if (invoiceType != OrderInvoiceVo.INVOICE_TYPE_NORMAL_E) {
            if (TextUtils.isEmpty(mobile)) {
                showToast(getString(R.string.create_invoice_activity_029) + getString(R.string.create_invoice_activity_022));
                return;
            }
            if (!CommonUtils.isPhoneNumber(mobile)) {
                showToast(getString(R.string.class_application_form_edit_activity_005));
                return;
            }
        }
        String addressDetail = edtExpressAddress.getText().toString().trim();
        if (invoiceType != OrderInvoiceVo.INVOICE_TYPE_NORMAL_E && TextUtils.isEmpty(addressDetail)) {
            showToast(getString(R.string.create_invoice_activity_029) + getString(R.string.create_invoice_activity_024));
            return;
        }
        String email = edtExpressEmail.getText().toString().trim();
        if (invoiceType == OrderInvoiceVo.INVOICE_TYPE_NORMAL_E) {
            if (TextUtils.isEmpty(email)) {
                showToast(getString(R.string.create_invoice_activity_029) + getString(R.string.create_invoice_activity_030));
                return;
            }
            if (!CommonUtils.isEmail(email)) {
                showToast(getString(R.string.register_activity_012));
                return;
            }
        }
        OrderInvoiceVo orderInvoiceVo = new OrderInvoiceVo();
        orderInvoiceVo.setOrderSn(orderSn);
        // The amount is the text passed in by the launching intent, not a value from the lookup.
        orderInvoiceVo.setOrderMoney(tvMoney.getText().toString().trim());
        orderInvoiceVo.setInvoiceType(invoiceType);
        orderInvoiceVo.setInvoiceHeadType(invoiceHeadType);
        orderInvoiceVo.setInvoiceHead(invoiceHead);
        orderInvoiceVo.setTaxNo(taxNo);
        orderInvoiceVo.setCompanyAddress(companyAddress);
        orderInvoiceVo.setCompanyPhone(phone);
        orderInvoiceVo.setBank(bankName);
        orderInvoiceVo.setBankAccount(bankNo);
        orderInvoiceVo.setRemark(edtRemark.getText().toString().trim());
        orderInvoiceVo.setReceiverRealName(userName);
        orderInvoiceVo.setReceiverPhone(mobile);
        orderInvoiceVo.setReceiverAddress(addressDetail);
        orderInvoiceVo.setReceiverEmail(email);
        // This method makes no request itself. On confirm, the listener opens the invoice detail
        // for this order, closes this screen, and calls ActivityStack's order and invoice change
        // notifications.
        InvoiceConfirmDialog dialog = new InvoiceConfirmDialog(context, orderInvoiceVo, new InvoiceConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                InvoiceDetailActivity.start(CreateInvoiceActivity.this.context, CreateInvoiceActivity.this.orderSn);
                CreateInvoiceActivity.this.finish();
                ActivityStack.notifyOrderChanged();
                ActivityStack.notifyInvoiceChanged();
            }
        });
        dialog.show();
    }

    /**
     * super.onClick runs first. Views are compared by identity, and the header buttons update only
     * the header state and its rows, not the type views.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == layoutTaxType) {
            showTaxTypeDialog();
        } else if (v == tvTitleTypeCompany) {
            invoiceHeadType = OrderInvoiceVo.INVOICE_TITLE_TYPE_COMPANY;
            refreshHeadTypeViews();
        } else if (v == tvTitleTypePerson) {
            invoiceHeadType = OrderInvoiceVo.INVOICE_TITLE_TYPE_PERSON;
            refreshHeadTypeViews();
        } else if (v == tvDoBtn) {
            submitInvoice();
        }
    }

    /**
     * The defaults, normal type and company header, apply until the lookup returns. Only the
     * header rows are refreshed here; refreshTypeViews first runs from fillForm or the type
     * dialog. loadInvoiceInfo is called last, after the listeners and defaults are in place, so
     * fillForm works on a form that is already set up.
     */
    @Override
    public void initData() {
        super.initData();
        orderSn = getIntent().getStringExtra("orderSn");
        header.init(getString(R.string.order_info_activity_013),
                new TitleBar.TitleBarCallback() {
                    @Override
                    public void onBack() {
                        CreateInvoiceActivity.this.finish();
                    }
                });
        ButtonStyler.applyColor(tvDoBtn, GeneralUtils.getThemeColor(), false);
        layoutTaxType.setOnClickListener(this);
        tvTitleTypeCompany.setOnClickListener(this);
        tvTitleTypePerson.setOnClickListener(this);
        tvDoBtn.setOnClickListener(this);
        tvMoney.setText(getIntent().getStringExtra("money"));
        invoiceType = OrderInvoiceVo.INVOICE_TYPE_NORMAL;
        invoiceHeadType = OrderInvoiceVo.INVOICE_TITLE_TYPE_COMPANY;
        refreshHeadTypeViews();
        initViews();
        loadInvoiceInfo();
    }

}
