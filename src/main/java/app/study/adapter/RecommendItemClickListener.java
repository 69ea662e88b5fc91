/*
 * Click handler for a list row that keeps its adapter, for the context, and its item, so
 * RecommendTopicalCallback can read both back when it opens the course theme screen.
 */
package app.study.adapter;

import android.view.View;

import app.order.util.OrderViewUtils;

import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;

public class RecommendItemClickListener implements View.OnClickListener {

    public final RecommendListAdapter adapter;
    public final NewTopicalVo vo;

    public RecommendItemClickListener(RecommendListAdapter adapter, NewTopicalVo vo) {
        this.adapter = adapter;
        this.vo = vo;
    }

    @Override
    public void onClick(View v) {
        // Column type 1 maps to 4 and anything else maps to 5, the same rule the grid adapter
        // uses.
        int type = vo.getTopicalColumnType() == 1 ? 4 : 5;
        OrderViewUtils.checkSkuAndOpen(adapter.context, type, vo.getTopicalId(), new RecommendTopicalCallback(this));
    }
}
