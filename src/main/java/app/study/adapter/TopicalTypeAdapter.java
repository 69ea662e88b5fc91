package app.study.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ImageLoader;
import com.learning.client.util.PriceFormatter;
import app.base.ViewHolder;

import app.order.util.ActionCallback;
import app.order.util.OrderViewUtils;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.study.activity.CourseThemeActivity;
import com.sylefen.saas_reconfiguration.modules.study.activity.ThemeListActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;

import java.util.List;

/**
 * Lays out topical items two per row and groups the rows by parent series. Row p shows items 2p
 * and 2p+1. A series header, with its name and an optional "more" link, and a top divider appear
 * only on a row whose first item starts a new series. The row is compared with the first item of
 * the row before it. A gap at the end of a row appears when the next row starts a new series.
 * Every tap on a half of a row goes through onTopicalClick, which runs the SKU check and then
 * opens the course theme screen. The "more" link opens the series list.
 */
public class TopicalTypeAdapter extends TwoColumnAdapter {

    public TopicalTypeAdapter(Context context, List<NewTopicalVo> data) {
        super(context, data, R.layout.lv_theme_item_in_type);
    }

    /**
     * Column type 1 maps to type 4 and any other value maps to 5. The course theme screen opens
     * only if checkSkuAndOpen calls the callback.
     */
    public final void onTopicalClick(final NewTopicalVo vo) {
        int type = vo.getTopicalColumnType() == 1 ? 4 : 5;
        OrderViewUtils.checkSkuAndOpen(context, type, vo.getTopicalId(), new ActionCallback() {
            @Override
            public void onAction() {
                CourseThemeActivity.launch(context, vo.getTopicalId());
            }
        });
    }

    @Override
    public void convert(ViewHolder holder, NewTopicalVo vo, int position) {
        // The row position indexes pairs of items, so row 3 shows items 6 and 7. The vo parameter
        // is not used for display.
        final NewTopicalVo first = getItem(position * 2);
        final NewTopicalVo second = getItem(position * 2 + 1);

        View mViewDividerAtFirst = holder.getView(R.id.mViewDividerAtFirst);
        View llType = holder.getView(R.id.ll_type);
        View moreView = holder.getView(R.id.more_view);
        TextView tvType = (TextView) holder.getView(R.id.tv_type);

        // The first row always shows its series header and never the top divider, since no row
        // comes before it.
        if (position == 0) {
            mViewDividerAtFirst.setVisibility(View.GONE);

            llType.setVisibility(View.VISIBLE);
            tvType.setText(first.get_parentSeriesName());
            moreView.setVisibility(first.is_showMore() ? View.VISIBLE : View.GONE);
        } else {
            // Item 2p-2 is the first item of the previous row. For example, row 2 compares item 4
            // with item 2, and the header is shown only if their parent series ids differ.
            NewTopicalVo pre = getItem(position * 2 - 2);
            boolean isSameSeries = first.get_parentSeriesId() == pre.get_parentSeriesId();
            if (isSameSeries) {
                mViewDividerAtFirst.setVisibility(View.GONE);

                llType.setVisibility(View.GONE);
            } else {
                mViewDividerAtFirst.setVisibility(View.VISIBLE);

                llType.setVisibility(View.VISIBLE);
                tvType.setText(first.get_parentSeriesName());
                moreView.setVisibility(first.is_showMore() ? View.VISIBLE : View.GONE);
            }
        }

        // The last row always gets both the end gap and the end divider, which closes the list.
        if (position == getCount() - 1) {
            holder.setViewVisible(R.id.mViewSpaceAtEnd, true);
            holder.setViewVisible(R.id.mViewDividerAtEnd, true);
        } else {
            // Item 2p+2 starts the next row. The end gap shows only when that row begins a
            // different series, leaving space before its header. The end divider stays hidden
            // because the next header brings its own top divider.
            NewTopicalVo next = getItem(position * 2 + 2);
            boolean isSameSeries = first.get_parentSeriesId() == next.get_parentSeriesId();
            holder.setViewVisible(R.id.mViewSpaceAtEnd, !isSameSeries);
            holder.setViewVisible(R.id.mViewDividerAtEnd, false);
        }

        // The "more" link sends the first item's parent series id and name to ThemeListActivity as
        // the "id" and "name" extras.
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ThemeListActivity.class);
                intent.putExtra("id", first.get_parentSeriesId());
                intent.putExtra("name", first.get_parentSeriesName());
                context.startActivity(intent);
            }
        });

        View llLeft = holder.getView(R.id.ll_left);
        ImageView ivIconLeft = (ImageView) holder.getView(R.id.iv_icon_left);
        TextView tvDescLeft = (TextView) holder.getView(R.id.tv_desc_left);

        View llRight = holder.getView(R.id.ll_right);
        ImageView ivIconRight = (ImageView) holder.getView(R.id.iv_icon_right);
        TextView tvDescRight = (TextView) holder.getView(R.id.tv_desc_right);

        // 每个专栏的显示信息
        tvDescLeft.setText(first.getTopicalName());
        // The placeholder is set before the load, so a recycled row does not show the previous
        // item's icon while the new one loads.
        ivIconLeft.setImageResource(R.drawable.none);
        ImageLoader.loadImage(ivIconLeft, first.getSmallIconUrl());

        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTopicalClick(first);
            }
        });
        TextView tvLeftPrice = (TextView) holder.getView(R.id.mTvLeftPrice);
        if (first.getSkuBrief() != null) {
            tvLeftPrice.setText(PriceFormatter.format(first.getSkuBrief().getPrice()));
            tvLeftPrice.setVisibility(View.VISIBLE);
        } else {
            tvLeftPrice.setVisibility(View.GONE);
        }

        // INVISIBLE keeps the right half's space, so a lone left item keeps its column width and
        // does not stretch across the row.
        if (second == null) {
            llRight.setVisibility(View.INVISIBLE);
        } else {
            llRight.setVisibility(View.VISIBLE);

            tvDescRight.setText(second.getTopicalName());
            ivIconRight.setImageResource(R.drawable.none);
            ImageLoader.loadImage(ivIconRight, second.getSmallIconUrl());

            llRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTopicalClick(second);
                }
            });
            TextView tvRightPrice = (TextView) holder.getView(R.id.mTvRightPrice);
            if (second.getSkuBrief() != null) {
                tvRightPrice.setText(PriceFormatter.format(second.getSkuBrief().getPrice()));
                tvRightPrice.setVisibility(View.VISIBLE);
            } else {
                tvRightPrice.setVisibility(View.GONE);
            }
        }

    }


}
