/*
 * Base for request callbacks. handleResponse reads flag, code, msg, result and size from the JSON
 * body. It calls onSuccess and then onDataResult when flag is true, and onError otherwise. A
 * transport failure and an unparsable body both go to onError with localized text. The remaining
 * lifecycle overrides only delegate to DownloadListener.
 */
package app.api;

import core.saas.app.modules.base.network.DownloadListener;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步回调基类，解析服务端返回的JSON，通过result获得数据
 */
public abstract class ResultCallback extends DownloadListener {

    public ResultCallback() {
    }

    public ResultCallback(int type) {
        // Passes the type to the DownloadListener constructor without reading it here.
        super(type);
    }

    public abstract void onSuccess(String result, int page, String msg);

    /**
     * @param result 回调字段 result 的实体字符串
     * @param page   回调字段 size 的值
     * @param msg    返回消息
     * @param code   回调字段 code 的值
     */
    public void onDataResult(String result, int page, String msg, int code) {

    }

    public abstract void onError(int code, String msg);

    @Deprecated
    @Override
    public void onResponse(String responseStr) {
        // The base handler runs before parsing, so anything it does happens before any hook runs.
        super.onResponse(responseStr);
        handleResponse(responseStr);
    }

    public final void handleResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The opt readers default missing fields to 0, "" or false, so only an unparsable body
            // throws. For example, {"code":5} has no flag and gives onError(5, "").
            int code = jsonObject.optInt("code");
            String message = jsonObject.optString("msg");
            boolean isSuccess = jsonObject.optBoolean("flag");

            if (isSuccess) {
                // The size field is passed as page and is 0 when absent. Both hooks receive the
                // same values, onSuccess first.
                onSuccess(jsonObject.optString("result"), jsonObject.optInt("size"), message);
                onDataResult(jsonObject.optString("result"), jsonObject.optInt("size"), message, code);
            } else {
                onError(code, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure always reports code 1.
            onError(1, SaasApplication.getInstance().getString(R.string.scho_callback_001));
        }
    }

    /**
     * 网络请求出错
     */
    @Deprecated
    @Override
    public void onFailure(int code, String msg) {
        // The transport code is kept, but the text is always the generic network error string.
        super.onFailure(code, msg);
        // msg is replaced by the generic network error text.
        onError(code, SaasApplication.getInstance().getString(R.string.scho_network_error));
    }

    @Deprecated
    @Override
    public void onHeadersResponse(Map<String, String> headerMap, byte[] responseBody) {
        // This and the following overrides add nothing beyond calling the base method.
        super.onHeadersResponse(headerMap, responseBody);
    }

    @Deprecated
    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Deprecated
    @Override
    public void onStart() {
        super.onStart();
    }

    @Deprecated
    @Override
    public void onProgress(long total, long current) {
        super.onProgress(total, current);
    }

    @Deprecated
    @Override
    public void onRawResponse(byte[] bytes) {
        super.onRawResponse(bytes);
    }

    @Deprecated
    @Override
    public void onRawData(byte[] bytes) {
        super.onRawData(bytes);
    }
}
