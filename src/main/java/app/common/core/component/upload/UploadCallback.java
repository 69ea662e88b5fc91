package app.common.core.component.upload;

/**
 * What an upload reports on the main thread: the file's url on the server, or the error.
 */
public interface UploadCallback {
    void onSuccess(String url);

    void onProgress(long current, long count);

    void onError(int errCode, String errMsg);
}
