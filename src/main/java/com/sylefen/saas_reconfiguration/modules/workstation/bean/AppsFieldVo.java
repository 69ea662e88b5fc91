/*
 * Describes one form field as a serializable bean: its type string, labels, current and default
 * values, length and count limits, options, example images, an auto-compute expression, complex
 * values and extra display settings. Nested objects and lists are held by reference, so getters
 * hand back the same instances that setters stored. The class checks nothing itself, so every rule
 * about which properties apply to which field type is left to the code that reads it.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 字段信息
 */
public class AppsFieldVo implements Serializable {
    /** 控件类型常量 */
    public static final String ELEMENT_TYPE_NUMBER             = "Number";            //文本框(数字)
    /**
     * The string value of each constant, not its Java name, is what a type string must equal to
     * match it. For example, ELEMENT_TYPE_TEXT holds "TextArea" and ELEMENT_TYPE_SINGLE_ELECTION
     * holds "RadioButton".
     */
    public static final String ELEMENT_TYPE_TEXT               = "TextArea";         //多行文本框
    public static final String ELEMENT_TYPE_DESC_TEXT          = "DescText";           //描述性文字
    public static final String ELEMENT_TYPE_DESC_PIC           = "DescPic";            //描述性图片
    public static final String ELEMENT_TYPE_FILE               = "File";               //文件
    public static final String ELEMENT_TYPE_IMAGE              = "Image";              //图片
    public static final String ELEMENT_TYPE_VIDEO              = "Video";              //视频
    public static final String ELEMENT_TYPE_SELECT_ONE_USER    = "SelectOneUser";      //单选用户
    public static final String ELEMENT_TYPE_SELECT_MULTI_USER  = "SelectMultiUser";    //多选用户
    public static final String ELEMENT_TYPE_AUDIT_MATERIAL     = "AuditMaterial";      //审计资料
    public static final String ELEMENT_TYPE_MULTIPLE_CHOICE    = "CheckBox";            //多选
    public static final String ELEMENT_TYPE_SINGLE_ELECTION    = "RadioButton";            //单选
    public static final String ELEMENT_TYPE_DATE_TIME          = "DateTime";         //日期时间
    public static final String ELEMENT_TYPE_AUTO_COMPUTE       = "AutoCompute";        //自动计算
    public static final String ELEMENT_TYPE_EMAIL              = "Email";                //邮箱
    public static final String ELEMENT_TYPE_PROVINCE           = "Province";          //省/自治区/直辖市
    public static final String ELEMENT_TYPE_MAILING_ADDRESS    = "MailingAddress";   //邮寄地址
    public static final String ELEMENT_TYPE_ID_CARD            = "IdCard";             //身份证号码
    public static final String ELEMENT_TYPE_NAME               = "Name";             //姓名
    public static final String ELEMENT_TYPE_GENDER             = "Gender";            //性别
    public static final String ELEMENT_TYPE_MOBILE             = "Mobile";            //手机号码
    public static final String ELEMENT_TYPE_INVOICE            = "Invoice";            //发票
    public static final String ELEMENT_TYPE_DATE               = "Date";               //日期
    public static final String ELEMENT_TYPE_GRADE_RADIO        = "GradeRadio";      //评分单选按钮
    public static final String ELEMENT_TYPE_PERSONAL_PHOTO     = "PersonalPhoto";   //个人头像

    private long id;                        //表单字段id
    /**
     * Free-form type string that defaults to null. Nothing here limits it to the ELEMENT_TYPE_
     * constants above, so an unknown value is stored as is.
     */
    private String fieldType;
    private String title;
    private String description;
    /**
     * A single plain value, while complex fields carry their parts in valueList. The bean does not
     * keep the two in step.
     */
    private String value;
    private String tips;
    private String defaultVal;
    /**
     * Any int is accepted, and only 0 and 1 have a stated meaning.
     */
    private int isRequired;                     //int: 0表示:不是必须, 1表示:是必须
    /**
     * Declared long, unlike the int limitNum, so large length limits fit. It stays 0 unless
     * setLimitLength assigns it.
     */
    private long limitLength;
    private int limitNum;                       //控件对应的数量(图片控件时该字段代表了图片最多可上传的数量)
    private List<String> exampleImages;    //示例图片
    private List<FieldItemVo> fieldItemList;//控件对应的选项集合
    private AppsFieldExprVo expr;        //对应的控件类型为自动计算时, 可以获得此属性
    private List<ComplexFieldVo> valueList; //字段值列表

    /**
     * Stays null unless setFieldExtraVo is called, so readers must check for null before reading
     * its settings.
     */
    private AppsFieldExtraVo fieldExtraVo;

    public String getDefaultVal() {
        return defaultVal;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getExampleImages() {
        return exampleImages;
    }

    public AppsFieldExprVo getExpr() {
        return expr;
    }

    public AppsFieldExtraVo getFieldExtraVo() {
        return fieldExtraVo;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this field's options
     * directly.
     */
    public List<FieldItemVo> getFieldItemList() {
        return fieldItemList;
    }

    public String getFieldType() {
        return fieldType;
    }

    public long getId() {
        return id;
    }

    public int getIsRequired() {
        return isRequired;
    }

    public long getLimitLength() {
        return limitLength;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    /**
     * Like the other list getters, this returns the stored reference, which may be null when no
     * complex values were set.
     */
    public List<ComplexFieldVo> getValueList() {
        return valueList;
    }

    public void setDefaultVal(String defaultVal) {
        this.defaultVal = defaultVal;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExampleImages(List<String> exampleImages) {
        this.exampleImages = exampleImages;
    }

    public void setExpr(AppsFieldExprVo expr) {
        this.expr = expr;
    }

    public void setFieldExtraVo(AppsFieldExtraVo fieldExtraVo) {
        this.fieldExtraVo = fieldExtraVo;
    }

    public void setFieldItemList(List<FieldItemVo> fieldItemList) {
        this.fieldItemList = fieldItemList;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsRequired(int isRequired) {
        this.isRequired = isRequired;
    }

    public void setLimitLength(long limitLength) {
        this.limitLength = limitLength;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueList(List<ComplexFieldVo> valueList) {
        this.valueList = valueList;
    }
}
