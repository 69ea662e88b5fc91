/*
 * Binds recommended CourseItemBean entries in a RecyclerView, all with one layout, showing the
 * icon, title, video duration, SKU price and a learned badge. The learned check uses CourseUtils
 * with the user and org ids captured at construction. Its result becomes the state extra, 1 or -1,
 * that a tap sends with the course id to CourseNavigator.
 */
package app.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.DateUtils;
import app.util.ImageLoader;
import com.learning.client.util.PriceFormatter;
import app.config.OrgSession;
import app.user.UserSession;
import app.base.recycler.BaseRecyclerAdapter;
import app.base.recycler.BaseViewHolder;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import app.course.timer.CourseNavigator;
import app.course.timer.CourseUtils;

import java.util.List;

public class RecommendAdapter extends BaseRecyclerAdapter<CourseItemBean> {

    public String userId;

    public String orgId;

    /**
     * The user id and org id are read once, when the adapter is created.
     */
    public RecommendAdapter(Context context, List<CourseItemBean> list) {
        super(context, list);
        this.userId = UserSession.getUserId();
        this.orgId = OrgSession.getOrgId();
    }

    @Override
    public int getLayoutRes(int position) {
        // Every position uses the same layout, whatever the item's type.
        return R.layout.frg_recommend_type_4_item;
    }

    @Override
    public void convert(BaseViewHolder holder, final CourseItemBean item, int position) {
        ImageView ivItem = (ImageView) holder.getView(R.id.mIvItem);
        ImageLoader.loadImage(ivItem, item.getSmallIcon());
        holder.setText(R.id.mTvTitle, item.getTitle());

        TextView tvDuration = (TextView) holder.getView(R.id.mTvDuration);

        long mediaTimeLong = item.getMediaSecond();
        // Duration is shown only for video resources with a positive number of seconds; all other
        // rows hide it.
        if ((item.getResTypeId() == CourseVo.COURSE_TYPE_VIDEO) && (mediaTimeLong > 0)) {
            tvDuration.setVisibility(View.VISIBLE);
            tvDuration.setText(DateUtils.formatDuration(mediaTimeLong));
        } else {
            tvDuration.setVisibility(View.GONE);
        }

        final int state;
        TextView tvHadLearned = (TextView) holder.getView(R.id.mTvHadLearned);
        // There is no host-activity shortcut here; the badge and the state come from the learned
        // lookup alone.
        if (CourseUtils.isLearned(userId, orgId, item.getCourseId() + "")) {
            state = 1;
            tvHadLearned.setVisibility(View.VISIBLE);
        } else {
            state = -1;
            tvHadLearned.setVisibility(View.GONE);
        }

        TextView tvPrice = (TextView) holder.getView(R.id.mTvPrice);
        // The price label is shown only when the item has a SKU brief.
        if (item.getSkuBrief() != null) {
            tvPrice.setText(PriceFormatter.format(item.getSkuBrief().getPrice()));
            tvPrice.setVisibility(View.VISIBLE);
        } else {
            tvPrice.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so a recycled view opens the item it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("courseId", item.getCourseId());
                intent.putExtra("state", state);
                intent.putExtra("flag", "study");
                // Always passes true where CourseListAdapter passes its showCompany flag.
                CourseNavigator.openCourseOrPackage(context, intent, item, true);
            }
        });
    }
}
