/*
 * Lists courseware files for single selection, tracking the chosen file by id, by the checkmark
 * view last bound for it and by its position; the confirm button is enabled only while a file is
 * chosen. getView restores the checkmark from the stored id on each bind, and a row click either
 * deselects the chosen file or moves the checkmark to the tapped row.
 */
package app.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseListAdapter;
import app.base.ViewHolder;
import app.util.CommonUtils;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveResourceVo;

import java.util.List;

/**
 * 课件选择适配器
 * 
 */
public class LiveResourceAdapter extends BaseListAdapter<LiveResourceVo> {

	/**
	 * 0 means nothing is chosen; it is compared by value with each item's id.
	 */
	public long selectedId = 0;
	public ImageView selectedView;
	public int selectedPosition = -1;
	public TextView confirmButton;

	public LiveResourceAdapter(Context context, List<LiveResourceVo> list, TextView confirmButton) {
		super(context, list);
		this.confirmButton = confirmButton;
	}

	/**
	 * Resets the state and disables confirm without hiding any checkmark already on screen.
	 */
	public void clearSelection() {
		selectedId = 0;
		selectedView = null;
		selectedPosition = -1;
		confirmButton.setEnabled(false);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lv_live_resource_item, null);
		}

		ImageView mResourceIcon = ViewHolder.get(convertView, R.id.mResourceIcon);
		TextView mResourceName = ViewHolder.get(convertView, R.id.mResourceName);
		TextView mResourceSize = ViewHolder.get(convertView, R.id.mResourceSize);
		final ImageView mSelectTrue = ViewHolder.get(convertView, R.id.mSelectTrue);

		LiveResourceVo item = getItem(position);

		// A matching row becomes selectedView on each bind, so it points at the checkmark actually
		// on screen after views are recycled.
		if (selectedId == item.getId()) {
			mSelectTrue.setVisibility(View.VISIBLE);
			selectedView = mSelectTrue;
			selectedPosition = position;
		} else {
			mSelectTrue.setVisibility(View.INVISIBLE);
		}

		// Only format 4 has an icon. Other formats clear the one a recycled row may have shown.
		switch (item.getFileFormat()) {
		case 4:
			mResourceIcon.setImageResource(R.drawable.live_file_icon_ppt);
			break;
		default:
			mResourceIcon.setImageDrawable(null);
			break;
		}
		mResourceName.setText(item.getOriginalName());
		// The raw size is turned into display text by CommonUtils.formatFileSize.
		mResourceSize.setText(CommonUtils.formatFileSize(item.getSize()));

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
			LiveResourceVo item = getItem(position);

			// Tapping the chosen row again clears the choice and disables confirm.
			if (selectedId == item.getId()) {
				// 反选
				iconView.setVisibility(View.INVISIBLE);
				selectedId = 0;
				selectedView = null;
				selectedPosition = -1;
				confirmButton.setEnabled(false);
			} else {
				// 选中
				if (selectedView != null) {
					selectedView.setVisibility(View.INVISIBLE);
				}
				iconView.setVisibility(View.VISIBLE);
				selectedId = item.getId();
				selectedView = iconView;
				selectedPosition = position;
				confirmButton.setEnabled(true);
			}
		}
	}
}
