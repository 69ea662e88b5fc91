/*
 * Binds topical items to RecyclerView rows that show an icon, a title and an optional price, the
 * same binding the grid adapter does. The click work is split off: each row gets a
 * RecommendItemClickListener. That listener runs the SKU check, and its RecommendTopicalCallback
 * then opens the course theme screen using this adapter's context.
 */
package app.study.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ImageLoader;
import com.learning.client.util.PriceFormatter;
import app.base.recycler.BaseRecyclerAdapter;
import app.base.recycler.BaseViewHolder;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;

import java.util.List;

public class RecommendListAdapter extends BaseRecyclerAdapter<NewTopicalVo> {
    public RecommendListAdapter(Context context, List<NewTopicalVo> data) {
        super(context, data);
    }

    @Override
    public void convert(BaseViewHolder holder, NewTopicalVo vo, int position) {
        ImageView mIvItem = (ImageView) holder.getView(R.id.mIvItem);
        ImageLoader.loadImage(mIvItem, vo.getSmallIconUrl());
        holder.setText(R.id.mTvTitle, vo.getTopicalName());
        TextView mTvPrice = (TextView) holder.getView(R.id.mTvPrice);
        // Both branches set visibility so that a recycled row never keeps a price from an earlier
        // item.
        if (vo.getSkuBrief() != null) {
            mTvPrice.setText(PriceFormatter.format(vo.getSkuBrief().getPrice()));
            mTvPrice.setVisibility(View.VISIBLE);
        } else {
            mTvPrice.setVisibility(View.GONE);
        }

        // A new listener is built on each bind, so it holds the item for the current position
        // rather than one from a recycled holder.
        holder.itemView.setOnClickListener(new RecommendItemClickListener(this, vo));
    }

    @Override
    public int getLayoutRes(int position) {
        // Every position uses the same row layout.
        return R.layout.frg_recommend_type_1_item;
    }
}
