/*
 * Holds the details of an invoice for one order: heading and its type, company tax and bank data,
 * receiver contact and address, express delivery data, and states. An OrderInfoAuthVo is attached
 * by reference to carry the edit-permission flag. setAuthVo returns this for chaining, while every
 * other setter returns void. Static int constants give the coded values for heading type and
 * invoice type. The fields themselves are plain ints and accept any value.
 */
package com.sylefen.saas_reconfiguration.modules.order.bean;

public class OrderInvoiceVo {

    /**
     * authVo is stored by reference, not copied, so changes made through the shared
     * OrderInfoAuthVo show here. It is null until set, so callers must check it before reading its
     * flag.
     */
    private OrderInfoAuthVo authVo;

    private String bank;
    private String bankAccount;
    private String companyAddress;
    private String companyPhone;
    private long createTime;
    private String expressCompany;
    //  快递单号
    private String expressNo;

    private String invoiceHead;
    /**
     * Compare invoiceHeadType against the INVOICE_TITLE_TYPE_ constants; the setter does not
     * restrict it to them, and an unset value reads 0, which matches neither.
     */
    private int invoiceHeadType;
    private String invoiceSn;
    // 发票状态
    private int invoiceState;
    /**
     * 发票抬头类型(1为单位发票,2为个人发票)
     */
    public static final int INVOICE_TITLE_TYPE_COMPANY = 1;
    /**
     * The INVOICE_TITLE_TYPE_ and INVOICE_TYPE_ constants share the values 1 and 2, so a bare 1
     * only has meaning with its field. A 1 in invoiceHeadType is a company heading, while a 1 in
     * invoiceType is INVOICE_TYPE_NORMAL.
     */
    public static final int INVOICE_TITLE_TYPE_PERSON = 2;
    public static final int INVOICE_TYPE_NORMAL = 1;
    public static final int INVOICE_TYPE_EXPERT = 2;
    public static final int INVOICE_TYPE_NORMAL_E = 3;
    /**
     * invoiceType is compared against INVOICE_TYPE_NORMAL, INVOICE_TYPE_EXPERT and
     * INVOICE_TYPE_NORMAL_E (1 to 3); unset it reads 0, which matches none of them.
     */
    private int invoiceType;

    /**
     * orderMoney is held as a String, so any formatting or arithmetic is left to whoever sets or
     * reads it.
     */
    private String orderMoney;
    private String orderSn;

    //    收票地址
    private String receiverAddress;
    //    接受邮箱
    private String receiverEmail;
    //                电话
    private String receiverPhone;
    //                接受人
    private String receiverRealName;
    private String remark;
    /**
     * showElectronicInvoiceType defaults to false and is independent of invoiceType; setting
     * either one does not change the other.
     */
    private boolean showElectronicInvoiceType;
    private String taxNo;

    public OrderInfoAuthVo getAuthVo() {
        return authVo;
    }

    public String getBank() {
        return bank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getInvoiceHead() {
        return invoiceHead;
    }

    public int getInvoiceHeadType() {
        return invoiceHeadType;
    }

    public String getInvoiceSn() {
        return invoiceSn;
    }

    public int getInvoiceState() {
        return invoiceState;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getReceiverEmail() {
        return receiverEmail;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getReceiverRealName() {
        return receiverRealName;
    }

    public String getRemark() {
        return remark;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public boolean isShowElectronicInvoiceType() {
        return showElectronicInvoiceType;
    }

    /**
     * Unlike the other setters this returns this, so it chains, e.g. new
     * OrderInvoiceVo().setAuthVo(new OrderInfoAuthVo().setIsAllowEditInvoiceHead(1)).
     */
    public OrderInvoiceVo setAuthVo(OrderInfoAuthVo authVo) {
        this.authVo = authVo;
        return this;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public void setInvoiceHead(String invoiceHead) {
        this.invoiceHead = invoiceHead;
    }

    public void setInvoiceHeadType(int invoiceHeadType) {
        this.invoiceHeadType = invoiceHeadType;
    }

    public void setInvoiceSn(String invoiceSn) {
        this.invoiceSn = invoiceSn;
    }

    public void setInvoiceState(int invoiceState) {
        this.invoiceState = invoiceState;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public void setReceiverEmail(String receiverEmail) {
        this.receiverEmail = receiverEmail;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setReceiverRealName(String receiverRealName) {
        this.receiverRealName = receiverRealName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShowElectronicInvoiceType(boolean showElectronicInvoiceType) {
        this.showElectronicInvoiceType = showElectronicInvoiceType;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }
}
