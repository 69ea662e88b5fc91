/*
 * Binds each SKU item in a list to a row showing an image, a title, a type subtitle and a
 * formatted pay amount, through the base adapter's convert hook.
 */
package app.order.sku;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseListAdapter;
import app.base.ViewHolder;
import app.util.ImageLoader;
import com.learning.client.util.PriceFormatter;
import app.order.util.OrderViewUtils;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.order.bean.SkuItemVo;

import java.util.List;

public class SkuItemAdapter extends BaseListAdapter<SkuItemVo> {

    public SkuItemAdapter(Context context, List<SkuItemVo> datas) {
        super(context, datas, R.layout.sku_adapter_item);
    }

    @Override
    public void convert(ViewHolder holder, SkuItemVo item, int position) {
        ImageView mIvPicture = (ImageView) holder.getView(R.id.mIvPicture);
        TextView mTvTitle = (TextView) holder.getView(R.id.mTvTitle);
        TextView mTvSubTitle = (TextView) holder.getView(R.id.mTvSubTitle);
        TextView mTvMoney = (TextView) holder.getView(R.id.mTvMoney);

        // Class items get a specific placeholder and error image, while other types load with no
        // placeholder arguments.
        if (item.getObjType() == SkuItemVo.TYPE_CLASS) {
            ImageLoader.loadImage(mIvPicture, item.getImageUrl(), R.drawable.v4_pic_class_details_icon_default_cover, R.drawable.v4_pic_class_details_icon_default_cover);
        } else {
            ImageLoader.loadImage(mIvPicture, item.getImageUrl());
        }

        mTvTitle.setText(item.getName());

        // The subtitle uses getOrderTypeName. Class items show the name alone. Other items with a
        // positive validity add the day count: for example, validDay 30 is formatted into
        // make_order_activity_017, while zero or a negative value uses make_order_activity_018
        // without days.
        if (item.getObjType() == SkuItemVo.TYPE_CLASS) {
            mTvSubTitle.setText(OrderViewUtils.getOrderTypeName(context, item.getObjType()));
        } else if (item.getValidDay() > 0) {
            mTvSubTitle.setText(context.getString(R.string.make_order_activity_017, OrderViewUtils.getOrderTypeName(context, item.getObjType()), item.getValidDay()));
        } else {
            mTvSubTitle.setText(context.getString(R.string.make_order_activity_018, OrderViewUtils.getOrderTypeName(context, item.getObjType())));
        }

        mTvMoney.setText(PriceFormatter.format(item.getPayMoney()));
    }
}
