package app.live.entry;

/**
 * 进入直播回调
 */
public interface EnterCallback {
    /**
     * 完成
     */
    void onFinished();
}
