package app.common.core.module.course.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylefen.saas_reconfiguration.modules.course.bean.CourseSectionItemVo;

import java.util.List;

/**
 * The items of a course section, one row each with its name.
 */
public class CourseSectionAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<CourseSectionItemVo> items;

    public CourseSectionAdapter(Activity activity, List<CourseSectionItemVo> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CourseSectionItemVo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView != null ? (TextView) convertView : new TextView(activity);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setText(getItem(position).getObjName());
        return row;
    }
}
