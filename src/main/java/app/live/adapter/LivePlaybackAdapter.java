/*
 * Lists recorded live sessions with cover, name, duration and tag, and opens the tapped session
 * through LiveEntry.
 */
package app.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseListAdapter;
import app.base.ViewHolder;
import app.live.entry.LiveEntry;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.common.GeneralUtils;
import app.util.ImageLoader;
import app.util.ViewStyleUtils;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveSimpleVo;

import java.util.List;

/**
 * 回看列表适配器
 * 
 */
public class LivePlaybackAdapter extends BaseListAdapter<LiveSimpleVo> {

	public LivePlaybackAdapter(Context context, List<LiveSimpleVo> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LiveSimpleVo item = getItem(position);
		// A null item or state -1 gets a fresh row, so it shows nothing of a recycled one.
		if (convertView == null || item == null || item.getState() == -1) {
			// Inflated without a parent; a normal reused row keeps its views and is rebound below.
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_live_playback_item, null);
		}

		ImageView mLiveCover = ViewHolder.get(convertView, R.id.mLiveCover);
		TextView mLiveName = ViewHolder.get(convertView, R.id.mLiveName);
		TextView mLiveTime = ViewHolder.get(convertView, R.id.mLiveTime);
		TextView mLiveLabel = ViewHolder.get(convertView, R.id.mLiveLabel);
		// Label style and theme color are set on every bind, so placeholder rows get them too.
		ViewStyleUtils.applyLabelStyle(mLiveLabel);
		mLiveLabel.setTextColor(GeneralUtils.getThemeColor());

		// For a null item or state -1, the content views stay as the fresh row's layout has them.
		// The click listener is still attached.
		if (item != null && item.getState() != -1) {
			// Falls back to the host's image when the session has no cover of its own.
			if (!CommonUtils.isEmpty(item.getImageUrl())) {
				ImageLoader.loadImage(mLiveCover, item.getImageUrl());
			} else {
				ImageLoader.loadImage(mLiveCover, item.getLiveUserImageUrl());
			}
			mLiveName.setText(item.getLiveName());
			// The time limit is multiplied by 1000 before DateUtils.formatDuration formats it; for
			// example 90 becomes 90000.
			mLiveTime.setText(DateUtils.formatDuration(context, item.getTimeLimit() * 1000));
			mLiveLabel.setText(item.getLiveTag());
		}

		// The listener captures only the position, not the item.
		convertView.setOnClickListener(new ItemClickListener(position));

		return convertView;
	}

	public class ItemClickListener implements View.OnClickListener {

		public int position;

		public ItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// The item is looked up at click time from the position captured at bind, so it is
			// whatever the list holds there when tapped.
			LiveSimpleVo item = getItem(position);

			LiveEntry.enterLive(context, item);
		}
	}

}
