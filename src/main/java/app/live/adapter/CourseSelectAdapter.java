/*
 * Lists courses for single selection, tracking the chosen course by its id, by the checkmark view
 * last bound for it and by its position; the confirm button is enabled only while a course is
 * chosen. getView restores the checkmark from the stored id on every bind, and each row's click
 * listener toggles the choice, hiding the earlier checkmark so at most one row shows as selected.
 */
package app.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseListAdapter;
import app.base.ViewHolder;
import app.course.timer.CourseUtils;
import app.util.ImageLoader;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;

import java.util.List;

/**
 * 课程选择适配器
 * 
 */
public class CourseSelectAdapter extends BaseListAdapter<CourseVo> {

    /**
     * Empty means nothing is chosen; rows are matched with equals, so a course whose id is null
     * never shows as selected.
     */
    public String selectedCourseId = "";
    public ImageView selectedView;
    public int selectedPosition = -1;
    public TextView confirmButton;

    public CourseSelectAdapter(Context context, List<CourseVo> list, TextView confirmButton) {
        super(context, list);
        this.confirmButton = confirmButton;
    }

    /**
     * Resets the state and disables confirm, but leaves any checkmark already on screen visible
     * until its row is bound again.
     */
    public void clearSelection() {
        selectedCourseId = "";
        selectedView = null;
        selectedPosition = -1;
        confirmButton.setEnabled(false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lv_live_course_item, null);
        }

        ImageView mIvIcon = ViewHolder.get(convertView, R.id.mIvIcon);
        TextView mTvTitle = ViewHolder.get(convertView, R.id.mTvTitle);
        final ImageView mSelectTrue = ViewHolder.get(convertView, R.id.mSelectTrue);
        TextView mTvDesc = ViewHolder.get(convertView, R.id.mTvDesc);

        CourseVo item = getItem(position);

        ImageLoader.loadImage(mIvIcon, item.getMiddleIcon());
        mTvTitle.setText(item.getTitle());
        // A matching row takes over as selectedView on each bind, so after views are recycled a
        // later click hides the checkmark actually on screen rather than a stale one.
        if (selectedCourseId.equals(item.getCourseId())) {
            mSelectTrue.setVisibility(View.VISIBLE);
            selectedView = mSelectTrue;
            selectedPosition = position;
        } else {
            // INVISIBLE rather than GONE keeps the checkmark's space, so rows do not shift when
            // the choice changes.
            mSelectTrue.setVisibility(View.INVISIBLE);
        }

        CourseUtils.bindTag(mTvDesc, item.getColumnName(), item.getCompyVoLs());

        // Each bind installs a listener tied to this row's position and checkmark view.
        convertView.setOnClickListener(new SelectClickListener(position, mSelectTrue));

        return convertView;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public class SelectClickListener implements View.OnClickListener {

        public int position;
        public ImageView iconView;

        public SelectClickListener(int position, ImageView iconView) {
            this.position = position;
            this.iconView = iconView;
        }

        @Override
        public void onClick(View v) {
            CourseVo item = getItem(position);

            // Tapping the chosen row again deselects it and disables confirm.
            if (selectedCourseId.equals(item.getCourseId())) {
                // 反选
                iconView.setVisibility(View.INVISIBLE);
                selectedCourseId = "";
                selectedView = null;
                selectedPosition = -1;
                confirmButton.setEnabled(false);
            } else {
                // 选中
                if (selectedView != null) {
                    selectedView.setVisibility(View.INVISIBLE);
                }
                iconView.setVisibility(View.VISIBLE);
                selectedCourseId = item.getCourseId();
                selectedView = iconView;
                selectedPosition = position;
                confirmButton.setEnabled(true);
            }
        }
    }
}
