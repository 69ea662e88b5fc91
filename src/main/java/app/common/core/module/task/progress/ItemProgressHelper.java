package app.common.core.module.task.progress;

import app.api.HttpApi;
import app.api.ResultCallback;

/**
 * Marks a class's study item done.
 */
public class ItemProgressHelper {

    public interface Callback {
        void onError(String msg);

        void onComplete();
    }

    public static void completeItem(long classId, long eventResId, long duration, final Callback callback) {
        HttpApi.finishTaskItem(classId, eventResId, duration, new ResultCallback() {
            @Override
            public void onSuccess(String result, int page, String msg) {
                callback.onComplete();
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(msg);
            }
        });
    }
}
