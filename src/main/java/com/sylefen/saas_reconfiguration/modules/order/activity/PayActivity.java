/*
 * Runs a UnionPay payment for one order and reports the outcome through PayResultDispatcher.
 * initViews reads the order number, shows a loading dialog the user cannot cancel, and calls
 * submitPay. submitPay asks the server for a pay URL, fetches the pay parameters from it, and
 * starts the UnionPay plugin with their "tn" value. The plugin's answer arrives in
 * onActivityResult and goes to handlePayResult, and a reported success is confirmed by polling the
 * server through queryPayResult. The ending paths cancel the dialog, finish the activity and make
 * one dispatcher call.
 */
package com.sylefen.saas_reconfiguration.modules.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.annotation.Nullable;

import app.util.JsonUtils;
import app.api.HttpApi;
import app.api.NullSafeRequestParams;
import app.api.ResultCallback;
import app.api.ServerConfig;
import app.common.core.widget.dialog.LoadingDialog;
import app.common.core.module.base.BaseActivity;
import app.order.util.PayResultDispatcher;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.order.bean.OrderPayResultVo;
import com.sylefen.saas_reconfiguration.modules.order.bean.OrderPaySubmitVo;
import com.sylefen.saas_reconfiguration.modules.order.bean.OrderPayVo;
import com.unionpay.UPPayAssistEx;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付
 *
 */
public class PayActivity extends BaseActivity {

	/**
	 * Read from the "orderSn" extra; it is sent with the pay request and with each status query.
	 */
	public String        orderSn;

	/**
	 * Stays up from initViews until a final result is reported.
	 */
	public LoadingDialog loadingDialog;

	/**
	 * Counts status queries: it is reset to 0 on plugin success and incremented before each query
	 * to cap polling.
	 */
	public int           retryCount;

	public static void launch(Context context, String orderSn) {
		Intent intent = new Intent(context, PayActivity.class);
		intent.putExtra("orderSn", orderSn);
		context.startActivity(intent);
	}

	/**
	 * No layout is set; the dialog and the payment plugin are the only UI.
	 */
	@Override
	public void initContentView() {
	}

	@Override
	public void initViews() {
		super.initViews();

		orderSn = getIntent().getStringExtra("orderSn");

		loadingDialog = new LoadingDialog(context, getString(R.string.union_pay_dialog_002));
		loadingDialog.setCanCancel(false);
		loadingDialog.show();

		submitPay();
	}

	/**
	 * 拉起支付
	 */
	public final void submitPay() {
		OrderPaySubmitVo pVo = new OrderPaySubmitVo();
		// Client and pay type are fixed strings sent along with the order number.
		pVo.setClient("android");
		pVo.setOrderSn(orderSn);
		pVo.setPayType("unionpay");

		HttpApi.submitPayOrder(pVo, new ResultCallback() {

			@Override
			public void onError(int errorNo, String strMsg) {
				loadingDialog.cancel();
				PayActivity.this.finish();
				PayResultDispatcher.notifyResult(strMsg);
			}

			@Override
			public void onSuccess(String resultData, int page, String msg) {
				OrderPayVo payVo = JsonUtils.fromJson(resultData, OrderPayVo.class);
				if (payVo != null) {
					// 获取到的付款凭证
					HttpApi.fetchPayParams(payVo.getPayUrl(), new NullSafeRequestParams(), new ResultCallback(HttpApi.rawMode) {

						@Override
						public void onError(int errorNo, String strMsg) {
							loadingDialog.cancel();
							PayActivity.this.finish();
							PayResultDispatcher.notifyResult(strMsg);
						}

						@Override
						public void onSuccess(String resultData, int page, String msg) {
							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(resultData);
								// The "tn" field is passed to the plugin together with the
								// environment code from ServerConfig; the plugin's result returns
								// through onActivityResult.
								UPPayAssistEx.startPay(activity, null, null, jsonObject.optString("tn"), ServerConfig.getEnvCode());
							} catch (JSONException e) {
								e.printStackTrace();

								loadingDialog.cancel();
								PayActivity.this.finish();
								// E1 marks a pay-parameter body that is not valid JSON.
								PayResultDispatcher.notifyResult(getString(R.string.scho_callback_001) + "：E1");
							}
						}
					});
				} else {
					// A response that parses to null also ends the flow with the generic failure
					// message.
					loadingDialog.cancel();
					PayActivity.this.finish();
					PayResultDispatcher.notifyResult(getString(R.string.scho_callback_001));
				}

			}
		});
	}

	/**
	 * Queries the order's pay state after a 2-second delay. States 1 and 2 query again while
	 * retryCount stays below 5. After a reset to 0 the queries run with counts 1 to 5, so at most
	 * five queries (about 10 seconds) happen before the union_pay_dialog_005 message is reported.
	 * State 3 reports success, 4 and 5 report their own codes, other values report E6, and a null
	 * parse reports E3.
	 */
	public final void queryPayResult() {
		retryCount++;

		// 延时2秒再次查询订单状态
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				HttpApi.queryPayState(orderSn, new ResultCallback() {

					@Override
					public void onError(int errorNo, String strMsg) {
						loadingDialog.cancel();
						PayActivity.this.finish();
						PayResultDispatcher.notifyResult(strMsg);
					}

					@Override
					public void onSuccess(String resultData, int page, String msg) {

						OrderPayResultVo payResultVo = JsonUtils.fromJson(resultData, OrderPayResultVo.class);
						if (payResultVo == null) {
							loadingDialog.cancel();
							PayActivity.this.finish();
							PayResultDispatcher.notifyResult("PAY_ERROR_E3");
							return;
						}

						if (payResultVo.getPayState() == 1 || payResultVo.getPayState() == 2) {
							if (retryCount < 5) {
								queryPayResult();
								return;
							}
							loadingDialog.cancel();
							PayActivity.this.finish();
							PayResultDispatcher.notifyResult(getString(R.string.union_pay_dialog_005));

						} else if (payResultVo.getPayState() == 3) {
							loadingDialog.cancel();
							PayActivity.this.finish();
							PayResultDispatcher.notifySuccess();
						} else if (payResultVo.getPayState() == 4) {
							loadingDialog.cancel();
							PayActivity.this.finish();
							PayResultDispatcher.notifyResult("PAY_ERROR_E4");
						} else if (payResultVo.getPayState() == 5) {
							loadingDialog.cancel();
							PayActivity.this.finish();
							PayResultDispatcher.notifyResult("PAY_ERROR_E5");
						} else {
							loadingDialog.cancel();
							PayActivity.this.finish();
							PayResultDispatcher.notifyResult("PAY_ERROR_E6");
						}
					}
				});
			}
		}, 2000);
	}

	/**
	 * 付款结果处理
	 */
	public void handlePayResult(Intent data) {
		// Without result data the screen closes with no dispatcher call.
		if (data == null) {
			loadingDialog.cancel();
			finish();
			return;
		}

		/*
		 * 支付控件返回字符串:success
		 * 、fail、cancel 分别代表支付成功，支付失败，支付取消
		 */
		// 结果为成功时，去商户后台查询一下再展示成功!
		String payResult = data.getStringExtra("pay_result");
		// Result data without a pay_result extra is ignored.
		if (payResult == null) {
			return;
		}

		// 银联端返回
		if (payResult.equalsIgnoreCase("success")) {
			// A plugin success is confirmed against the server's pay state, with the query count
			// starting over.
			retryCount = 0;
			queryPayResult();
		} else if (payResult.equalsIgnoreCase("fail")) {
			loadingDialog.cancel();
			finish();
			PayResultDispatcher.notifyResult("PAY_ERROR_E1: " + payResult);
		} else if (payResult.equalsIgnoreCase("cancel")) {
			loadingDialog.cancel();
			finish();
			// A cancel is reported through cancelPay, separately from failure results.
			PayResultDispatcher.cancelPay();
		} else {
			loadingDialog.cancel();
			finish();
			// Any other string is reported with an E2 prefix and the raw value.
			PayResultDispatcher.notifyResult("PAY_ERROR_E2: " + payResult);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every activity result is treated as the plugin's answer; requestCode and resultCode are
		// not checked.
		handlePayResult(data);
	}

	/**
	 * Back presses do nothing, so the screen leaves through the finish calls in the payment flow.
	 */
	@Override
	public void onBackPressed() {

	}
}
