package core.saas.app.modules.base.network;

import android.content.Context;

import java.util.Map;

/**
 * What a request reports, on the main thread: onStart, then the reply (onRawData, onSuccess with the
 * body as text, onResponse) or onFailure, then onFinish and onComplete. Downloads report
 * onProgress and end in onSuccess with the headers and the bytes.
 */
public class DownloadListener {

    /** 0 for the server's envelope; HttpApi.rawMode hands a ResultCallback the whole body as result. */
    public int type;
    /** Private: a public field would hide the context that anonymous listeners capture. */
    private Context context;

    public DownloadListener() {
    }

    public DownloadListener(int type) {
        this.type = type;
    }

    public DownloadListener(Context context) {
        this.context = context;
    }

    public void onStart() {
    }

    public void onProgress(long total, long current) {
    }

    public void onRawData(byte[] bytes) {
    }

    public void onRawResponse(byte[] bytes) {
    }

    public void onSuccess(String response) {
    }

    public void onResponse(String responseStr) {
    }

    public void onHeadersResponse(Map<String, String> headerMap, byte[] responseBody) {
    }

    public void onSuccess(Map<String, String> headers, byte[] bytes) {
    }

    public void onError(int code, String msg) {
    }

    public void onFailure(int code, String msg) {
    }

    public void onFinish() {
    }

    public void onComplete() {
    }
}
