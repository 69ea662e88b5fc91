package app.study.adapter;

import android.content.Context;

import app.base.BaseListAdapter;

import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;

import java.util.List;

/**
 * Topics two to a row: a row per pair, convert gets the row number (items 2*row and 2*row+1).
 */
public class TwoColumnAdapter extends BaseListAdapter<NewTopicalVo> {

    public TwoColumnAdapter(Context context, List<NewTopicalVo> list, int layoutId) {
        super(context, list, layoutId);
    }

    /** The rows: half the topics, rounded up. */
    @Override
    public int getCount() {
        return list == null ? 0 : (list.size() + 1) / 2;
    }

    /** The topic at that index of the list, or null past its end. */
    @Override
    public NewTopicalVo getItem(int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
