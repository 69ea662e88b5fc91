/*
 * Shows each banned chat-room user as a row with avatar, nickname and a remove button, and passes
 * the row position of a tapped remove button to the IndexSelectListener given at construction.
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
import app.live.listener.IndexSelectListener;
import app.util.ImageLoader;
import app.util.ViewStyleUtils;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.live.bean.ChatRoomUserVo;

import java.util.List;

/**
 * 被禁言用户列表适配器
 * 
 */
public class BannedPostUserAdapter extends BaseListAdapter<ChatRoomUserVo> {

	/**
	 * Called directly from the click handler, so it must be non-null before any remove button is
	 * tapped.
	 */
	public IndexSelectListener callback;

	public BannedPostUserAdapter(Context context, List<ChatRoomUserVo> list, IndexSelectListener callback) {
		super(context, list);
		this.callback = callback;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent; a reused row skips this and keeps its views, which the
			// lines below rebind.
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_banned_post_user_item1, null);
		}

		ImageView mUserHead = ViewHolder.get(convertView, R.id.mUserHead);
		TextView mUserName = ViewHolder.get(convertView, R.id.mUserName);
		TextView mRemoveBanned = ViewHolder.get(convertView, R.id.mRemoveBanned);
		ViewStyleUtils.applyButtonStyle(mRemoveBanned);

		ChatRoomUserVo vo = getItem(position);
		ImageLoader.loadAvatar(mUserHead, vo.getAvatarUrl(), vo.getSex());
		mUserName.setText(vo.getNickName());

		// A new listener on each bind carries this row's current position, so a recycled view
		// never reports the position it held before.
		mRemoveBanned.setOnClickListener(new RemoveClickListener(position));

		return convertView;
	}

	public class RemoveClickListener implements View.OnClickListener {
		public int position;

		public RemoveClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			callback.onItemSelected(position);
		}
	}

}
