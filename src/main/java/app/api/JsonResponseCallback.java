/*
 * Parses a JSON reply with the fields flag, result, msg and code, and passes it to typed hooks
 * that subclasses override. Every hook has an empty default body. On success, the first character
 * of result picks the array, object or string hooks. An empty result calls all six success hooks.
 * A failed flag or a parse error goes to onError, while a transport failure only shows a toast.
 */
package app.api;

import android.text.TextUtils;

import app.util.CommonUtils;
import app.base.util.ToastHelper;
import core.saas.app.modules.base.network.DownloadListener;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已废弃，请使用 {@link ResultCallback} 接收服务端回调
 */
@Deprecated public abstract class JsonResponseCallback extends DownloadListener {
    
    @Override
    public void onResponse(String responseStr) {
        JSONObject jo = null;
        try {
            // A body that is not a JSON object throws here and ends in onError(1, "unknown
            // error").
            jo = new JSONObject(responseStr);
            
            if (jo.getBoolean("flag")) {
                String result = jo.getString("result");
                
                // With no result, each success hook gets an empty value, so a subclass receives
                // its hook whatever shape it expects.
                if (CommonUtils.isEmpty(result)) {
                    onStringResult("");
                    onStringResultWithMsg("", jo.getString("msg"));
                    onArrayResult(new JSONArray());
                    onObjectResult(new JSONObject());
                    onArrayResultWithMsg(new JSONArray(), jo.getString("msg"));
                    onObjectResultWithMsg(new JSONObject(), jo.getString("msg"));
                    
                } else {
                    
                    // The first character picks the accessor: result "[1,2]" goes to the array
                    // hooks, "{...}" to the object hooks, and "abc" to the string hooks. The plain
                    // and WithMsg hooks both run for the same value.
                    if (result.indexOf("[") == 0) {
                        onArrayResult(jo.getJSONArray("result"));
                        onArrayResultWithMsg(jo.getJSONArray("result"), jo.getString("msg"));
                        
                    } else if (result.indexOf("{") == 0) {
                        onObjectResult(jo.getJSONObject("result"));
                        onObjectResultWithMsg(jo.getJSONObject("result"), jo.getString("msg"));
                        
                    } else {
                        onStringResult(jo.getString("result"));
                        onStringResultWithMsg(jo.getString("result"), jo.getString("msg"));
                    }
                }
            } else {
                // An empty result reports code 2 and does not read the code field. Otherwise the
                // server's code is passed on. A missing result or code throws and becomes code 1.
                if (TextUtils.isEmpty(jo.getString("result"))) {
                    onError(2, jo.getString("msg"));
                } else {
                    onError(jo.getInt("code"), jo.getString("msg"));
                }
            }
        } catch (JSONException e) {
            // Any missing flag, msg or result on the paths above also lands here.
            e.printStackTrace();
            onError(1, "unknown error");
        }
        
    }
    
    /**
     * 网络请求出错
     */
    @Override
    public void onFailure(int code, String msg) {
        // Transport failures never reach onError. Subclasses that must react to them have to
        // override this method or showNetworkError.
        showNetworkError(code, msg);
    }
    
    /**
     * 数据请求出错
     */
    public void onError(int code, String msg) {
        
    }
    
    /**
     * 网络异常时提示
     */
    public void showNetworkError(int code, String msg) {
        // The code and msg are ignored, so every failure shows the same localized text.
        ToastHelper.showToast(SaasApplication.getInstance().getString(R.string.scho_network_error));
    }
    
    public void onStringResult(String result) {
        
    }
    
    public void onObjectResult(JSONObject result) {
        
    }
    
    public void onArrayResult(JSONArray result) {
        
    }
    
    public void onStringResultWithMsg(String result, String msg) {
        
    }
    
    public void onObjectResultWithMsg(JSONObject result, String msg) {
        
    }
    
    public void onArrayResultWithMsg(JSONArray result, String msg) {
        
    }
}
