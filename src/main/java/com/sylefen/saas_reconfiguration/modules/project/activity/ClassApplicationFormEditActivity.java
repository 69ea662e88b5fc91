/*
 * Builds an editable application form for a class from a form definition fetched by formMainId,
 * then hands the filled fields to a submit dialog. initData reads classId and formMainId from the
 * intent, and initViews wires the clicks and calls loadFormDetail, whose success callback parses
 * an AppsInfoVo and runs fillForm to create one field view per AppsFieldVo, chosen by its type
 * string. fieldList holds the created fields for validation and submission. currentField is set by
 * the fields through the FormFieldListener callback, and it receives forwarded activity results
 * and image or file events. Submitting needs checkRequiredFields to pass, then a confirm dialog,
 * then FormSubmitDialog.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.common.core.component.dialog.ConfirmDialog;
import core.shared.app.common.file.event.FileEvent;
import core.shared.app.common.image.event.ImageEvent;
import app.common.core.module.base.BaseActivity;
import core.shared.app.module.project.dialog.FormSubmitDialog;
import core.shared.app.module.project.field.AuditMaterialField;
import core.shared.app.module.project.field.GenderField;
import app.form.field.InvoiceFieldView;
import app.form.field.MultiLevelChoiceField;
import core.shared.app.module.project.field.PersonalPhotoField;
import core.shared.app.module.project.field.TextInputField;
import app.main.core.module.workstation.form.BaseFormField;
import core.shared.app.module.workstation.field.ChoiceField;
import core.shared.app.module.workstation.field.FileField;
import core.shared.app.module.workstation.field.FormFieldListener;
import core.shared.app.module.workstation.field.ImageField;
import app.common.ActivityStack;
import app.util.CommonUtils;
import app.util.JsonUtils;
import app.api.HttpApi;
import app.api.ResultCallback;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsInfoVo;

import java.util.ArrayList;
import java.util.List;

public class ClassApplicationFormEditActivity extends BaseActivity implements FormFieldListener {
    @BindView(id = R.id.mViewStatusBarSpace)
    public View statusBarSpace;
    @BindView(id = R.id.mLayoutHeader)
    public LinearLayout headerLayout;
    @BindView(id = R.id.mHeaderIvLeft)
    public ImageView headerLeftIcon;
    @BindView(id = R.id.mTvTitle)
    public TextView titleView;
    @BindView(id = R.id.mScrollView)
    public ScrollView scrollView;
    @BindView(id = R.id.mTvFromName)
    public TextView fromNameView;
    @BindView(id = R.id.mTvFromDesc)
    public TextView fromDescView;
    @BindView(id = R.id.mLayoutForm)
    public LinearLayout formLayout;
    @BindView(id = R.id.mTvSubmit)
    public TextView submitView;

    /**
     * Read from the intent with a default of 0; it is only passed on to FormSubmitDialog and plays
     * no part in loading the form.
     */
    public long classId;
    /**
     * Identifies which form definition getFormDetail loads; defaults to 0 when the extra is
     * missing.
     */
    public long formMainId;
    /**
     * Stays null until loadFormDetail succeeds; fillForm and confirmSubmit dereference it, and
     * submitView is only made visible at the end of fillForm.
     */
    public AppsInfoVo appsInfo;

    /**
     * Holds whichever field last called setCurrentField; only this one field gets forwarded
     * activity results and image or file events.
     */
    public BaseFormField currentField;
    /**
     * Rebuilt by fillForm in the order of the form definition; the same list is validated on
     * submit and handed to FormSubmitDialog.
     */
    public List<BaseFormField> fieldList = new ArrayList<>();

    /**
     * The extra keys must match the ones initData reads, or both ids fall back to 0.
     */
    public static void start(Context context, long classId, long formMainId) {
        Intent intent = new Intent(context, ClassApplicationFormEditActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("formMainId", formMainId);
        context.startActivity(intent);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.class_application_form_edit_activity);
    }

    /**
     * 检查是否填完所有必填字段
     */
    public final boolean checkRequiredFields() {
        // Every field is validated, because the loop does not stop at the first failure, but only
        // the first invalid field is scrolled to, since isFilled is still true only then. Example:
        // if fields 2 and 5 fail, the view scrolls to field 2 and the method returns false.
        boolean isFilled = true;
        BaseFormField field;
        for (int i = 0; i < fieldList.size(); i++) {
            field = fieldList.get(i);
            if (!field.validate()) {
                if (isFilled) {
                    scrollView.smoothScrollTo(0, field.getRootView().getTop());
                }
                isFilled = false;
            }
        }
        return isFilled;
    }

    /**
     * 确认退出
     */
    public final void confirmExit() {
        // Confirming finishes the screen and discards the input; cancelling does nothing and
        // leaves the form as it was.
        ConfirmDialog dialog = new ConfirmDialog(context, getString(R.string.class_application_form_edit_activity_008), new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    /**
     * 获取表单详情
     */
    public final void loadFormDetail() {
        // The loading indicator shown here is dismissed in onError or inside fillForm, including
        // its unsupported-type branch, and not directly in onSuccess.
        showLoading();
        HttpApi.getFormDetail(formMainId, new ResultCallback() {
            @Override
            public void onSuccess(final String data, int size, String msg) {
                appsInfo = JsonUtils.fromJson(data, AppsInfoVo.class);
                fillForm();
            }

            @Override
            public void onError(int errorCode, final String message) {
                dismissLoading();
                showToast(message);
            }
        });
    }

    /**
     * 显示表单信息
     */
    public final void fillForm() {
        fromNameView.setText(appsInfo.getAppsName());
        if (TextUtils.isEmpty(appsInfo.getAppsDesc())) {
            fromDescView.setVisibility(View.GONE);
        } else {
            fromDescView.setText(appsInfo.getAppsDesc());
            fromDescView.setVisibility(View.VISIBLE);
        }

        // If the definition has no fields, the existing views and fieldList are kept, and only the
        // name, description and submit button are shown.
        if (!CommonUtils.isEmpty(appsInfo.getAppsFieldList())) {
            formLayout.removeAllViews();
            fieldList.clear();

            // This local list shadows the member field, so the code further down uses
            // this.fieldList to add the built field views.
            List<AppsFieldVo> fieldList = appsInfo.getAppsFieldList();
            for (int i = 0; i < fieldList.size(); i++) {
                final AppsFieldVo fieldVo = fieldList.get(i);
                BaseFormField field = null;
                String type = fieldVo.getFieldType();
                // The switch is on a String, so a null field type throws NullPointerException
                // here.
                switch (type) {
                    case "Name":// 姓名
                    case "Mobile":// 手机号
                    case "IdCard":// 身份证号
                    case "Email":// 邮箱
                    case "TextArea":// 文本
                        // Five text-like types share one input field class, and the AppsFieldVo
                        // passed in carries what tells them apart.
                        field = new TextInputField(context, fieldVo.getId(), fieldVo);
                        break;
                    case "Gender":// 性别
                        field = new GenderField(context, fieldVo.getId(), fieldVo);
                        break;
                    case "PersonalPhoto":// 个人照片
                        field = new PersonalPhotoField(context, fieldVo.getId(), fieldVo);
                        break;
                    case "CheckBox":// 多选
                    case "RadioButton":// 单选
                        field = new ChoiceField(context, fieldVo.getId(), fieldVo);
                        ((ChoiceField) field).setHorizontal(true);
                        break;
                    case "MailingAddress":// 邮寄地址
                    case "Province":// 省市区
                        field = new MultiLevelChoiceField(context, fieldVo.getId(), fieldVo);
                        break;
                    case "AuditMaterial":// 事前材料
                        field = new AuditMaterialField(context, fieldVo.getId(), fieldVo);
                        break;
                    case "Image":
                        field = new ImageField(context, fieldVo.getId(), fieldVo);
                        ((ImageField) field).setEditable(true);
                        break;
                    case "Invoice":
                        field = new InvoiceFieldView(context, fieldVo.getId(), fieldVo);
                        break;
                    // Any type not listed aborts the whole build: the loading indicator is
                    // dismissed, a single-button dialog appears whose confirm finishes the
                    // activity, and the return skips making scrollView and submitView visible.
                    default:
                        dismissLoading();
                        ConfirmDialog dialog = new ConfirmDialog(context, getString(R.string.class_application_form_edit_activity_002), new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        dialog.hideCancelButton();
                        dialog.setMessage(getString(R.string.workstation_app_editor_activity_003));
                        dialog.setCancelOnBack(true);
                        dialog.show();
                        return;
                }

                if (field != null) {
                    // The listener is attached before the field is shown, so the field can
                    // register itself as current before the user interacts with it.
                    field.setFormListener(this);
                    formLayout.addView(field.getRootView());
                    this.fieldList.add(field);
                }
            }
        }

        scrollView.setVisibility(View.VISIBLE);
        submitView.setVisibility(View.VISIBLE);
        dismissLoading();
    }

    /**
     * 确认提交
     */
    public final void confirmSubmit() {
        FormSubmitDialog dialog = new FormSubmitDialog(activity, classId, appsInfo, new FormSubmitDialog.SubmitCallback() {
            @Override
            public void onSuccess(String formInfoId) {
                // On a successful submit, the stacked activities are cleared through ActivityStack
                // and then this screen is finished.
                ActivityStack.finishAll();
                finish();
            }
        });
        dialog.setFields(fieldList);
        dialog.show();
    }

    @Override
    public void setCurrentField(BaseFormField currentField) {
        this.currentField = currentField;
    }

    @Override
    public void onFieldChanged(BaseFormField field) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (currentField != null) {
            currentField.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.mHeaderIvLeft:
                confirmExit();
                break;
            case R.id.mTvTitle:
                // Tapping the title jumps straight to the top of the form, without animation.
                scrollView.scrollTo(0, 0);
                break;
            case R.id.mTvSubmit:// 提交
                // 检查是否填完所有必填项
                if (checkRequiredFields()) {
                    ConfirmDialog dialog = new ConfirmDialog(context, getString(R.string.workstation_app_editor_activity_015), new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            confirmSubmit();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.show();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CommonUtils.recycleView(headerLayout);
    }

    @Override
    public void initData() {
        super.initData();
        // Both ids default to 0 when the extras are missing, and no check rejects that value.
        classId = getIntent().getLongExtra("classId", 0);
        formMainId = getIntent().getLongExtra("formMainId", 0);
    }

    @Override
    public void initViews() {
        super.initViews();
        initHeader();

        // On API 21 and above, the spacer is sized to the status bar height and the dark status
        // bar setting is applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CommonUtils.setViewHeight(statusBarSpace, CommonUtils.getStatusBarHeight(context));
            CommonUtils.setStatusBarDark(ClassApplicationFormEditActivity.this, true);
        }

        headerLeftIcon.setOnClickListener(this);
        titleView.setOnClickListener(this);
        submitView.setOnClickListener(this);

        // 获取表单详情
        loadFormDetail();
    }

    /**
     * An image event reaches the current field only when it is an ImageField or a
     * PersonalPhotoField; both checks run independently.
     */
    public void onEventMainThread(ImageEvent event) {
        if (currentField instanceof ImageField) {
            ImageField field = (ImageField) currentField;
            field.onEventMainThread(event);
        }
        if (currentField instanceof PersonalPhotoField) {
            PersonalPhotoField field = (PersonalPhotoField) currentField;
            field.onEventMainThread(event);
        }
    }

    /**
     * A file event is forwarded only when the current field is a FileField, and is ignored
     * otherwise.
     */
    public void onEventMainThread(FileEvent event) {
        if (currentField instanceof FileField) {
            FileField field = (FileField) currentField;
            field.onEventMainThread(event);
        }
    }
}
