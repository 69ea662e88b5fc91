/*
 * Binds each topical item to one grid cell, filling in its icon, its title and a price that shows
 * only when the item has a SKU brief. Tapping the cell passes a type and the topical id to
 * OrderViewUtils.checkSkuAndOpen. The type comes from the item's column type. The ActionCallback
 * handed to that call opens the course theme screen for the same topical id.
 */
package app.study.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ImageLoader;
import com.learning.client.util.PriceFormatter;
import app.base.ViewHolder;
import app.base.BaseListAdapter;

import app.order.util.ActionCallback;
import app.order.util.OrderViewUtils;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.study.activity.CourseThemeActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;

import java.util.List;

public class RecommendGridAdapter extends BaseListAdapter<NewTopicalVo> {

    public RecommendGridAdapter(Context context, List<NewTopicalVo> data) {
        super(context, data, R.layout.frg_recommend_type_2_item);
    }

    @Override
    public void convert(ViewHolder holder, final NewTopicalVo vo, int position) {
        ImageView mIvItem = (ImageView) holder.getView(R.id.mIvItem);
        TextView mTvPrice = (TextView) holder.getView(R.id.mTvPrice);
        ImageLoader.loadImage(mIvItem, vo.getSmallIconUrl());
        holder.setText(R.id.mTvTitle, vo.getTopicalName());
        // Visibility is set in both branches because a reused cell could otherwise keep the price,
        // or the hidden state, left from the item it showed before.
        if (vo.getSkuBrief() != null) {
            mTvPrice.setText(PriceFormatter.format(vo.getSkuBrief().getPrice()));
            mTvPrice.setVisibility(View.VISIBLE);
        } else {
            mTvPrice.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so a reused convertView always acts on the item
        // now bound to it.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Column type 1 maps to type 4 and any other value maps to 5; for example, a
                // column type of 2 gives 5.
                int type = vo.getTopicalColumnType() == 1 ? 4 : 5;
                OrderViewUtils.checkSkuAndOpen(context, type, vo.getTopicalId(), new ActionCallback() {
                    @Override
                    public void onAction() {
                        // The course theme screen opens only from this callback, so whether it
                        // opens is up to checkSkuAndOpen.
                        CourseThemeActivity.launch(context, vo.getTopicalId());
                    }
                });
            }
        });
    }

}
