/*
 * Callback run after the SKU check that opens the course theme screen, using the adapter context
 * and topical id held by the listener that created it.
 */
package app.study.adapter;

import app.order.util.ActionCallback;

import com.sylefen.saas_reconfiguration.modules.study.activity.CourseThemeActivity;

public class RecommendTopicalCallback implements ActionCallback {
    public final RecommendItemClickListener listener;

    public RecommendTopicalCallback(RecommendItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAction() {
        CourseThemeActivity.launch(listener.adapter.context, listener.vo.getTopicalId());
    }
}
