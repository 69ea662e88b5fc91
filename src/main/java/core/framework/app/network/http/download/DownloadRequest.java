package core.framework.app.network.http.download;

/**
 * A file download under way; cancel stops it and drops its reply.
 */
public class DownloadRequest {

    public volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
