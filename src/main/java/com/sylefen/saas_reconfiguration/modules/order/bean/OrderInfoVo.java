/*
 * Carries the fields of one order as plain mutable properties: serial, user, prices, payment data,
 * invoice, report and operation states, timestamps and display texts. Each field is read and
 * written only through its own getter and setter. Nothing validates values, fills defaults beyond
 * Java's zero and null, or ties one field to another. Money appears in two forms: orderPrice,
 * discountPrice and totalPrice are longs, and payMoney is a String. Nothing here keeps those forms
 * consistent.
 */
package com.sylefen.saas_reconfiguration.modules.order.bean;

public class OrderInfoVo {
    /**
     * createTime, payTime and payExpireTime are plain longs with no unit fixed by this class; each
     * reads 0 until it is set.
     */
    private long createTime;
    /**
     * No relation between discountPrice, orderPrice and totalPrice is computed or checked here.
     * For example, orderPrice 1000 with discountPrice 200 leaves totalPrice at 0 until a caller
     * sets it to 800 itself.
     */
    private long discountPrice;
    private String invalidReason;
    /**
     * invoiceState, operationState, payState and reportState are bare ints with no allowed range
     * checked in this class. An unset state reads as 0, which callers cannot tell apart from an
     * explicit 0.
     */
    private int invoiceState;
    private int operationState;
    /**
     * 订单明细
     */
    private String orderName;
    /**
     * 原始总价
     */
    private long orderPrice;
    /**
     * orderSn is a String, so unlike the long userId it reads null rather than 0 when it was never
     * set.
     */
    private String orderSn;
    /**
     * payExpireSecond and payExpireTime are stored independently; setting one does not update the
     * other.
     */
    private long payExpireSecond; //支付有效期倒计时
    private long payExpireTime;
    //订单合计金额
    private String payMoney;

    private int payState;
    private long payTime;
    private String payTypeName;
    /**
     * 订单分类名称
     */
    private String productsTypeName;
    private int reportState;
    /**
     * tips and invalidReason are free text stored exactly as passed, and they are null until set.
     */
    private String tips;
    /**
     * 优惠后总价
     */
    private long totalPrice;
    /**
     * userId reads 0 when unset, and userName is set separately with no check that the two belong
     * together.
     */
    private long userId;
    private String userName;


    public long getCreateTime() {
        return createTime;
    }

    public long getDiscountPrice() {
        return discountPrice;
    }

    public String getInvalidReason() {
        return invalidReason;
    }

    public int getInvoiceState() {
        return invoiceState;
    }

    public int getOperationState() {
        return operationState;
    }

    public String getOrderName() {
        return orderName;
    }

    public long getOrderPrice() {
        return orderPrice;
    }

    public String getOrderSn() {
        return orderSn;
    }


    public long getPayExpireSecond() {
        return payExpireSecond;
    }

    public long getPayExpireTime() {
        return payExpireTime;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public int getPayState() {
        return payState;
    }

    public long getPayTime() {
        return payTime;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public String getProductsTypeName() {
        return productsTypeName;
    }

    public int getReportState() {
        return reportState;
    }

    public String getTips() {
        return tips;
    }

    public long getTotalPrice() {
        return totalPrice;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDiscountPrice(long discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setInvalidReason(String invalidReason) {
        this.invalidReason = invalidReason;
    }

    public void setInvoiceState(int invoiceState) {
        this.invoiceState = invoiceState;
    }

    public void setOperationState(int operationState) {
        this.operationState = operationState;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderPrice(long orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setPayExpireSecond(long payExpireSecond) {
        this.payExpireSecond = payExpireSecond;
    }

    public void setPayExpireTime(long payExpireTime) {
        this.payExpireTime = payExpireTime;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public void setProductsTypeName(String productsTypeName) {
        this.productsTypeName = productsTypeName;
    }

    public void setReportState(int reportState) {
        this.reportState = reportState;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTotalPrice(long totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
