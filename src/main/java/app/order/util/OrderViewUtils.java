/*
 * Helpers for order screens, of two kinds: network gates and state binders. checkSkuAndOpen,
 * showRequiredDialog and submitSettlement call the API, dismiss the loading indicator in both
 * outcomes and toast the server message on error. On success they either open another screen or
 * run the caller's ActionCallback. getOrderTypeName maps an object type to a label, and the bind
 * methods set a status view's color and text from order or report state codes.
 */
package app.order.util;

import android.content.Context;
import android.graphics.Color;

import app.api.HttpApi;
import app.api.ResultCallback;
import app.base.util.ToastHelper;
import app.util.CommonUtils;
import app.util.JsonUtils;
import app.common.core.component.dialog.ConfirmDialog;
import app.style.ButtonStyler;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.modules.order.activity.MakeOrderActivity;
import com.sylefen.saas_reconfiguration.modules.order.activity.SKUInfoActivity;
import com.sylefen.saas_reconfiguration.modules.order.bean.OrderInfoVo;
import com.sylefen.saas_reconfiguration.modules.order.bean.ReportFormVo;
import com.sylefen.saas_reconfiguration.modules.order.bean.SkuItemVo;
import com.sylefen.saas_reconfiguration.modules.order.bean.SkuSettlementPVo;
import com.sylefen.saas_reconfiguration.modules.order.bean.SkuSettlementVo;

public class OrderViewUtils {

    /**
     * Opens the SKU info screen when the server answers exactly "YES" for the type and id, and
     * runs callback for any other result. On error the callback is not run, so the caller's action
     * does not go ahead.
     */
    public static void checkSkuAndOpen(final Context context, final int objType, final long objId, final ActionCallback callback) {
        ToastHelper.showLoading(context);
        // objType and objId are final so the anonymous callback can still use them when the
        // request returns.
        HttpApi.checkSku(objType, objId, new ResultCallback() {
            @Override
            public void onSuccess(String result, int code, String message) {
                ToastHelper.dismissLoading();
                if (CommonUtils.isEqual("YES", result)) {
                    SKUInfoActivity.start(context, objType, objId);
                } else {
                    callback.onAction();
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastHelper.dismissLoading();
                ToastHelper.showToast(message);
            }
        });
    }

    /**
     * Runs callback for any server result other than "NEED". For "NEED" it shows a tips dialog
     * that the back key can dismiss, and the callback is not run, so the action stops there.
     */
    public static void showRequiredDialog(final Context context, final int objType, final long objId, final ActionCallback callback) {
        ToastHelper.showLoading(context);
        HttpApi.checkRequired(objType, objId, new ResultCallback() {
            @Override
            public void onSuccess(String result, int code, String message) {
                // The loading indicator is dismissed in each branch before any dialog or callback
                // runs.
                if (CommonUtils.isEqual("NEED", result)) {
                    ToastHelper.dismissLoading();
                    String titleText = context.getString(R.string.scho_tips);
                    String messageText = context.getString(R.string.sku_info_activity_004);
                    ConfirmDialog dialog = new ConfirmDialog(context, titleText, messageText, null);
                    dialog.setCancelOnBack(true);
                    dialog.init();
                    dialog.show();
                } else {
                    ToastHelper.dismissLoading();
                    callback.onAction();
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastHelper.dismissLoading();
                ToastHelper.showToast(message);
            }
        });
    }

    /**
     * Dismisses a loading indicator it does not show itself, so callers show one first. The result
     * JSON is parsed as SkuSettlementVo and passed on together with tagUUID.
     */
    public static void submitSettlement(final Context context, SkuSettlementPVo pVo, final String tagUUID) {
        HttpApi.createSettlement(pVo, new ResultCallback() {
            @Override
            public void onSuccess(String result, int code, String message) {
                ToastHelper.dismissLoading();
                MakeOrderActivity.start(context, JsonUtils.fromJson(result, SkuSettlementVo.class), tagUUID);
            }

            @Override
            public void onError(int code, String message) {
                ToastHelper.dismissLoading();
                ToastHelper.showToast(message);
            }
        });
    }

    /**
     * Returns an empty string for any objType outside the nine listed constants, so callers get a
     * blank label rather than an exception.
     */
    public static String getOrderTypeName(Context context, int objType) {
        String result = "";

        if (objType == SkuItemVo.TYPE_CLASS) {
            result = context.getString(R.string.make_order_activity_019);
        } else if (objType == SkuItemVo.TYPE_COURSE) {
            result = context.getString(R.string.make_order_activity_009);
        } else if (objType == SkuItemVo.TYPE_PACKAGE_COURSE) {
            result = context.getString(R.string.make_order_activity_010);
        } else if (objType == SkuItemVo.TYPE_THEME) {
            result = context.getString(R.string.make_order_activity_011);
        } else if (objType == SkuItemVo.TYPE_COLUMN) {
            result = context.getString(R.string.make_order_activity_012);
        } else if (objType == SkuItemVo.TYPE_COLLECTION) {
            result = context.getString(R.string.make_order_activity_013);
        } else if (objType == SkuItemVo.TYPE_GAME) {
            result = context.getString(R.string.make_order_activity_014);
        } else if (objType == SkuItemVo.TYPE_LIVE) {
            result = context.getString(R.string.make_order_activity_015);
        } else if (objType == SkuItemVo.TYPE_AI) {
            result = context.getString(R.string.make_order_activity_016);
        }

        return result;
    }

    /**
     * Picks color and label from the operation state first, then from the pay state. Operation
     * states 2, 3 and 4 share one label whatever the pay state. Operation state 1 defers to the
     * pay state, where 3 gets one label and 1 or 2 another. Any other operation state clears the
     * text. With operation state 1 and a pay state outside 1 to 3, the view's color and text are
     * left as they were.
     */
    public static void bindPayState(ColorTextView iTVPayState, OrderInfoVo order) {
        int payState = order.getPayState();
        int operationState = order.getOperationState();

        if (operationState == 2 || operationState == 3 || operationState == 4) {
            ButtonStyler.applyColor(iTVPayState, Color.parseColor("#666666"), true);
            iTVPayState.setText(iTVPayState.getContext().getString(R.string.order_info_activity_016));
        } else if (operationState == 1) {
            if (payState == 3) {
                ButtonStyler.applyColor(iTVPayState, Color.parseColor("#25C97C"), true);
                iTVPayState.setText(iTVPayState.getContext().getString(R.string.order_info_activity_022));
            } else if (payState == 1 || payState == 2) {
                ButtonStyler.applyColor(iTVPayState, Color.parseColor("#FB4E4E"), true);
                iTVPayState.setText(iTVPayState.getContext().getString(R.string.order_info_activity_023));
            }
        } else {
            ButtonStyler.applyColor(iTVPayState, Color.parseColor("#999999"), true);
            iTVPayState.setText("");
        }
    }

    /**
     * Uses the same operation-state split as bindPayState, then adds the invoice state. For
     * example, operation 1, pay 3 and invoice 2 give order_info_activity_019. Operation 1 with pay
     * 1 or 2 gives order_info_activity_012 whatever the invoice state. Pay 4 or 5 clears the text.
     * Every path sets both color and text.
     */
    public static void bindInvoiceState(ColorTextView iTVInvoiceState, OrderInfoVo order) {
        int invoiceState = order.getInvoiceState();
        int payState = order.getPayState();
        int operationState = order.getOperationState();

        if (operationState == 2 || operationState == 3 || operationState == 4) {
            ButtonStyler.applyColor(iTVInvoiceState, Color.parseColor("#666666"), true);
            iTVInvoiceState.setText(iTVInvoiceState.getContext().getString(R.string.order_info_activity_016));
        } else if (operationState == 1) {
            // Only pay state 3 looks at the invoice state. Invoice states 0 to 3 share one color
            // and differ only in label, while 4 uses the color also used for operation states 2 to
            // 4.
            if (payState == 3) {
                if (invoiceState == 0) {
                    ButtonStyler.applyColor(iTVInvoiceState, Color.parseColor("#25C97C"), true);
                    iTVInvoiceState.setText(iTVInvoiceState.getContext().getString(R.string.order_info_activity_015));
                } else if (invoiceState == 1) {
                    ButtonStyler.applyColor(iTVInvoiceState, Color.parseColor("#25C97C"), true);
                    iTVInvoiceState.setText(iTVInvoiceState.getContext().getString(R.string.order_info_activity_020));
                } else if (invoiceState == 2) {
                    ButtonStyler.applyColor(iTVInvoiceState, Color.parseColor("#25C97C"), true);
                    iTVInvoiceState.setText(iTVInvoiceState.getContext().getString(R.string.order_info_activity_019));
                } else if (invoiceState == 3) {
                    ButtonStyler.applyColor(iTVInvoiceState, Color.parseColor("#25C97C"), true);
                    iTVInvoiceState.setText(iTVInvoiceState.getContext().getString(R.string.order_info_activity_018));
                } else if (invoiceState == 4) {
                    ButtonStyler.applyColor(iTVInvoiceState, Color.parseColor("#666666"), true);
                    iTVInvoiceState.setText(iTVInvoiceState.getContext().getString(R.string.order_info_activity_017));
                } else {
                    ButtonStyler.applyColor(iTVInvoiceState, Color.parseColor("#999999"), true);
                    iTVInvoiceState.setText("");
                }
            } else if (payState == 4 || payState == 5) {
                ButtonStyler.applyColor(iTVInvoiceState, Color.parseColor("#666666"), true);
                iTVInvoiceState.setText("");
            } else if (payState == 1 || payState == 2) {
                ButtonStyler.applyColor(iTVInvoiceState, Color.parseColor("#FB4E4E"), true);
                iTVInvoiceState.setText(iTVInvoiceState.getContext().getString(R.string.order_info_activity_012));
            } else {
                ButtonStyler.applyColor(iTVInvoiceState, Color.parseColor("#999999"), true);
                iTVInvoiceState.setText("");
            }
        } else {
            ButtonStyler.applyColor(iTVInvoiceState, Color.parseColor("#999999"), true);
            iTVInvoiceState.setText("");
        }
    }

    /**
     * Maps report states 1 to 4 to a label and a color, with 1 and 2 sharing a color. Any other
     * state sets nothing, so the view keeps whatever it showed before.
     */
    public static void bindReportState(ColorTextView iTVState, ReportFormVo item) {
        int state = item.getState();

        if (state == 1) {
            iTVState.setText(iTVState.getContext().getString(R.string.income_report_activity_004));
            ButtonStyler.applyColor(iTVState, Color.parseColor("#25C97C"), true);
        } else if (state == 2) {
            iTVState.setText(iTVState.getContext().getString(R.string.income_report_activity_006));
            ButtonStyler.applyColor(iTVState, Color.parseColor("#25C97C"), true);
        } else if (state == 3) {
            iTVState.setText(iTVState.getContext().getString(R.string.income_report_activity_007));
            ButtonStyler.applyColor(iTVState, Color.parseColor("#666666"), true);
        } else if (state == 4) {
            iTVState.setText(iTVState.getContext().getString(R.string.income_report_activity_005));
            ButtonStyler.applyColor(iTVState, Color.parseColor("#FB4E4E"), true);
        }
    }
}
