/*
 * Shows each followed live host as a row with avatar and name; tapping a row opens
 * LiveManageActivity for that host's live user id and expects a result back under request code
 * 3102.
 */
package app.live.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseListAdapter;
import app.base.ViewHolder;
import app.util.ImageLoader;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveManageActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveUserDetailVo;

import java.util.List;

/**
 * 我关注的直播用户列表适配器
 * 
 */
public class LiveMyFocusedAdapter extends BaseListAdapter<LiveUserDetailVo> {

    public LiveMyFocusedAdapter(Context context, List<LiveUserDetailVo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent; a reused row keeps its views and is rebound below.
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_live_my_focused_item, null);
        }

        ImageView mUserHead = ViewHolder.get(convertView, R.id.mUserHead);
        TextView mUserName = ViewHolder.get(convertView, R.id.mUserName);

        LiveUserDetailVo vo = getItem(position);

        // The avatar loader also takes the gender.
        ImageLoader.loadAvatar(mUserHead, vo.getAvatarUrl(), vo.getGender());
        mUserName.setText(vo.getName());

        // Only the position is captured; the item is read again when the row is clicked.
        convertView.setOnClickListener(new ItemClickListener(position));

        return convertView;
    }

    public class ItemClickListener implements View.OnClickListener {

        public int position = 0;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The launch below casts the adapter's context to Activity, so any other Context
            // throws ClassCastException on tap.
            Intent mIntent = new Intent(context, LiveManageActivity.class);
            mIntent.putExtra("fromWhere", "1");
            // Two extras are sent: the "fromWhere" value and the tapped host's live user id.
            mIntent.putExtra("LiveUserId", getItem(position).getLiveUserId());
            ((Activity) context).startActivityForResult(mIntent, 3102);
        }
    }

}
