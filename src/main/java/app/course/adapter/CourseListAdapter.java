/*
 * Binds CourseItemBean rows to the course list layout and decides what a tap on each row does. In
 * normal mode a tap opens the course or package through CourseNavigator, together with a learned
 * state. After enableSelectMode, a tap instead toggles the course in courseList, a separate
 * selection list capped at three, and redraws the list. Display flags such as keyword,
 * showCompany, hideLastDivider and the first-divider switch are public fields read on every bind,
 * so changes show on the next refresh. The user id, org id, gold icon URL and show-time config are
 * captured once when the adapter is built.
 */
package app.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.ImageLoader;
import com.learning.client.util.PriceFormatter;
import app.config.ConfigHelper;
import app.config.OrgSession;
import app.user.UserSession;
import app.base.ViewHolder;
import app.base.BaseListAdapter;
import app.base.util.ToastHelper;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.HadLearnCourseActivity;

import app.course.timer.CourseNavigator;
import app.course.timer.CourseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <li>备注：课程列表适配器
 * <li>适配器布局文件：{@link R.layout#lv_course_item}
 */
public class CourseListAdapter extends BaseListAdapter<CourseItemBean> {

    /**
     * Holds the selected courses, not the displayed rows. It stays null until enableSelectMode
     * creates it, and convert only touches it in select mode.
     */
    public List<CourseItemBean> courseList;

    /**
     * 标题高亮关键字
     */
    public String keyword;

    /**
     * 是否启用选择功能
     */
    public boolean selectMode = false;

    /**
     * 是否启用第一个条目分隔线
     */
    public boolean firstDividerEnabled = false;

    /**
     * 是否显示公司信息
     */
    public boolean showCompany = true;

    /**
     * 是否隐藏课程最后一个分割线
     */
    public boolean hideLastDivider = false;

    /**
     * 用户id
     */
    public String userId;

    /**
     * 企业id
     */
    public String orgId;

    /**
     * 金币icon url
     */
    public String goldIconUrl;

    /**
     * 是否显示时间，由配置决定，默认显示
     */
    public boolean showPubTime = ConfigHelper.getBoolean("V4M112", true);

    /**
     * The user id, org id and gold icon URL are read once here. Later session changes do not reach
     * an existing adapter.
     */
    public CourseListAdapter(Context context, List<CourseItemBean> list) {
        super(context, list, R.layout.lv_course_item);
        this.userId = UserSession.getUserId();
        this.orgId = OrgSession.getOrgId();
        this.goldIconUrl = CourseUtils.getGoldIconUrl();
    }

    @Override
    public void convert(ViewHolder holder, CourseItemBean t, int position) {
        ImageView ivIcon = (ImageView) holder.getView(R.id.mIvIcon);
        TextView tvDuration = (TextView) holder.getView(R.id.mTvDuration);
        TextView tvTitle = (TextView) holder.getView(R.id.mTvTitle);
        ImageView ivPicker = (ImageView) holder.getView(R.id.mIvPicker);
        TextView tvTime = (TextView) holder.getView(R.id.mTvTime);
        TextView tvDesc = (TextView) holder.getView(R.id.mTvDesc);
        ImageView ivMoney = (ImageView) holder.getView(R.id.mIvMoney);
        TextView tvMoney = (TextView) holder.getView(R.id.mTvMoney);
        LinearLayout layoutCommentNum = (LinearLayout) holder.getView(R.id.mLayoutCommentNum);
        TextView tvComment = (TextView) holder.getView(R.id.mTvComment);
        LinearLayout layoutReadNum = (LinearLayout) holder.getView(R.id.mLayoutReadNum);
        TextView tvReadNum = (TextView) holder.getView(R.id.mTvReadNum);
        TextView tvHadLearned = (TextView) holder.getView(R.id.mTvHadLearned);
        View viewDividerLast = holder.getView(R.id.mViewDividerLast);
        View viewDividerAtFirst = holder.getView(R.id.mViewDividerAtFirst);
        // Only the row that isFirst reports gets the top divider, and only after
        // enableFirstDivider has been called; every other row hides it.
        if (firstDividerEnabled) {
            viewDividerAtFirst.setVisibility(isFirst(position) ? View.VISIBLE : View.GONE);
        } else {
            viewDividerAtFirst.setVisibility(View.GONE);
        }
        ImageLoader.loadImage(ivIcon, t.getSmallIcon());
        long mediaTimeLong = t.getMediaSecond();
        // Duration is shown only for video resources with a positive length. Other types, and zero
        // or negative seconds, hide it.
        if ((t.getResTypeId() == CourseVo.COURSE_TYPE_VIDEO) && (mediaTimeLong > 0)) {
            tvDuration.setVisibility(View.VISIBLE);
            tvDuration.setText(DateUtils.formatDuration(mediaTimeLong));
        } else {
            tvDuration.setVisibility(View.GONE);
        }

        TextView tvPrice = (TextView) holder.getView(R.id.mTvPrice);
        // This price label depends only on whether a SKU brief is present. It is separate from the
        // gold amount bound further down.
        if (t.getSkuBrief() != null) {
            tvPrice.setText(PriceFormatter.format(t.getSkuBrief().getPrice()));
            tvPrice.setVisibility(View.VISIBLE);
        } else {
            tvPrice.setVisibility(View.GONE);
        }

        tvTitle.setText(t.getTitle());

        final int state;
        // The state sent to the course page is 1 when the list is hosted by
        // HadLearnCourseActivity, with no lookup, or when CourseUtils reports the course learned
        // for this user and org. Otherwise it is -1.
        if (context instanceof HadLearnCourseActivity) {
            tvHadLearned.setVisibility(View.VISIBLE);
            state = 1;
        } else if (!CourseUtils.isLearned(userId, orgId, t.getCourseId() + "")) {
            tvHadLearned.setVisibility(View.GONE);
            state = -1;
        } else {
            tvHadLearned.setVisibility(View.VISIBLE);
            state = 1;
        }
        CommonUtils.highlightKeyword(tvTitle, keyword);

        // 勾选相关
        if (selectMode) {
            ivPicker.setVisibility(View.VISIBLE);
            // The picker is reset before the search because a recycled row may still show another
            // item's selection. Matching is by course id, not by object.
            ivPicker.setSelected(false);
            final int size = courseList.size();
            for (int i = 0; i < size; i++) {
                CourseItemBean bean = courseList.get(i);
                if (bean.getCourseId() == t.getCourseId()) {
                    ivPicker.setSelected(true);
                    break;
                }
            }
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int size = courseList.size();
                    for (int i = 0; i < size; i++) {
                        CourseItemBean bean = courseList.get(i);
                        if (bean.getCourseId() == t.getCourseId()) {
                            // Tapping a course that is already selected removes it and returns
                            // before the limit check, so deselecting still works when three are
                            // selected.
                            courseList.remove(i);
                            notifyDataSetChanged();
                            return;
                        }
                    }
                    // size is the count before adding. With 2 selected, a new course is added,
                    // making 3; with 3 selected, the toast with the number 3 appears and nothing
                    // changes.
                    if (size >= 3) {
                        ToastHelper.showToast(context.getString(
                                R.string.course_adapter_001, 3));
                    } else {
                        courseList.add(t);
                        notifyDataSetChanged();
                    }
                }
            });
        } else {
            ivPicker.setVisibility(View.GONE);
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent carries the course id, the state computed above and the study
                    // flag. CourseNavigator gets it together with the item and the showCompany
                    // flag.
                    Intent intent = new Intent();
                    intent.putExtra("courseId", t.getCourseId());
                    intent.putExtra("state", state);
                    intent.putExtra("flag", "study");
                    CourseNavigator.openCourseOrPackage(context, intent, t,
                            showCompany);
                }
            });
        }

        // Publish time wins over modification time, and 0 counts as missing. When both are 0 the
        // text is cleared.
        if (t.getPubTime() != 0) {
            tvTime.setText(DateUtils.formatDate(t.getPubTime()));
        } else if (t.getModTime() != 0) {
            tvTime.setText(DateUtils.formatDate(t.getModTime()));
        } else {
            tvTime.setText("");
            tvTime.setVisibility(View.GONE);
        }

        // Final visibility depends on showPubTime alone: VISIBLE, or INVISIBLE, which keeps the
        // row's space instead of collapsing it.
        tvTime.setVisibility(showPubTime ? View.VISIBLE : View.INVISIBLE);
        // With showCompany off, null is passed in place of the company list.
        CourseUtils.bindTag(tvDesc, t.getColumnName(), showCompany ? t.getCompyVoLs() : null);

        String priceStr = t.getPrice2Str();
        // An empty price string or exactly "0.0" hides both the gold icon and the amount. Any
        // other text, for example "10.0", is shown as is, and the icon loads from goldIconUrl with
        // the bundled gold drawable passed for both resource arguments.
        if (TextUtils.isEmpty(priceStr) || "0.0".equals(priceStr)) {
            ivMoney.setVisibility(View.GONE);
            tvMoney.setVisibility(View.GONE);
        } else {
            ivMoney.setVisibility(View.VISIBLE);
            tvMoney.setVisibility(View.VISIBLE);
            tvMoney.setText(t.getPrice2Str());
            ImageLoader.loadImage(ivMoney, goldIconUrl, R.drawable.v4_pic_course_icon_gold,
                    R.drawable.v4_pic_course_icon_gold);
        }

        // 观看人数
        if (t.getCourseType() == CourseItemBean.COURSE_ITEM_TYPE_COURSE_PACKAGE) {
            // Packages show their comment count and always show the last divider. Other items show
            // their read count and hide that divider only on the last row when hideLastDivider is
            // set.
            tvComment.setText(t.getCommentNum() + "");
            layoutCommentNum.setVisibility(View.VISIBLE);
            layoutReadNum.setVisibility(View.GONE);
            viewDividerLast.setVisibility(View.VISIBLE);
        } else {
            tvReadNum.setText(t.getReadNum() + "");
            layoutCommentNum.setVisibility(View.GONE);
            layoutReadNum.setVisibility(View.VISIBLE);
            CommonUtils.setVisible(viewDividerLast, !(hideLastDivider && isLast(position)));
        }
    }

    public List<CourseItemBean> getCourseList() {
        // Returns the selection list itself, which is null before enableSelectMode.
        return courseList;
    }

    public void setHideLastDivider(boolean hideLastDivider) {
        this.hideLastDivider = hideLastDivider;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Starts the selection from a copy of preSelectList, so later toggles leave the caller's list
     * unchanged; a null list starts with nothing selected. Call it before rows are bound, since
     * convert reads courseList in select mode.
     */
    public void enableSelectMode(List<CourseItemBean> preSelectList) {
        selectMode = true;
        courseList = new ArrayList<>();
        if (preSelectList != null) {
            courseList.addAll(preSelectList);
        }
    }

    public void enableFirstDivider() {
        firstDividerEnabled = true;
    }
}
