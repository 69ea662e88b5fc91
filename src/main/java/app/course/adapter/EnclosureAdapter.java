/*
 * Binds each attached file to a row of the lv_class_enclosure_item layout, showing its name and
 * its size.
 */
package app.course.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.widget.TextView;

import app.base.BaseListAdapter;
import app.base.ViewHolder;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.course.bean.FileVo;

import java.util.List;

/**
 * Attached files: name and size.
 */
public class EnclosureAdapter extends BaseListAdapter<FileVo> {

    public EnclosureAdapter(Context context, List<FileVo> files) {
        super(context, files, R.layout.lv_class_enclosure_item);
    }

    /**
     * The size goes through the platform Formatter's short form, so a raw byte count shows as a
     * short rounded figure with its unit.
     */
    @Override
    public void convert(ViewHolder holder, FileVo file, int position) {
        ((TextView) holder.getView(R.id.mTvFileName)).setText(file.getFileName());
        ((TextView) holder.getView(R.id.mTvFileSize)).setText(Formatter.formatShortFileSize(context, file.getFileSize()));
    }
}
