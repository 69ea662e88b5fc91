/*
 * Binds live-room summaries to list rows with cover, name, tag, host line, and either a start time
 * or a live indicator depending on state, plus a red dot for rooms that have an entry in the
 * red-point list. That list is held by reference: findRedPoint and hasRedPoint scan it by object
 * id, and a row click removes the room's entry, redraws the list, tells NoticeManager and then
 * enters the room through LiveEntry. A null item or one with state -1 is drawn as a fresh, empty
 * row.
 */
package app.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseListAdapter;
import app.base.ViewHolder;
import app.live.entry.LiveEntry;
import app.common.core.module.notice.manager.NoticeManager;
import app.util.CommonUtils;
import app.util.ImageLoader;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorView;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveSimpleVo;
import com.sylefen.saas_reconfiguration.modules.live.view.ColumnarUpAndDownView;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;

import java.util.List;

import org.joda.time.DateTime;

/**
 * 直播间列表适配器
 * 
 */
public class LiveListAdapter extends BaseListAdapter<LiveSimpleVo> {

    /**
     * Entries are matched against a room's live id through getObjId and removed from this list on
     * click, so the list passed in must support removal.
     */
    public List<RedPointVo> redPoints;
    /**
     * Only affects position 0; every later row always shows its spacer.
     */
    public boolean showTopSpace = true; // 是否显示顶部间隔

    public LiveListAdapter(Context context, List<LiveSimpleVo> list, List<RedPointVo> redPoints) {
        super(context, list);

        this.redPoints = redPoints;
    }

    /**
     * Linear scan that returns the first entry whose object id equals the given id, or null when
     * none matches or the list is empty.
     */
    public final RedPointVo findRedPoint(long id) {
        RedPointVo redPoint = null;
        if (!CommonUtils.isEmpty(redPoints)) {
            for (RedPointVo vo : redPoints) {
                if (id == vo.getObjId()) {
                    redPoint = vo;
                    break;
                }
            }
        }

        return redPoint;
    }

    /**
     * Same scan as findRedPoint, but yields only whether a match exists.
     */
    public final boolean hasRedPoint(long id) {
        boolean hasRedPoint = false;
        if (!CommonUtils.isEmpty(redPoints)) {
            for (RedPointVo vo : redPoints) {
                if (id == vo.getObjId()) {
                    hasRedPoint = true;
                    break;
                }
            }
        }

        return hasRedPoint;
    }

    /**
     * 是否显示顶部间隔
     */
    public void setShowTopSpace(boolean showTopSpace) {
        this.showTopSpace = showTopSpace;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LiveSimpleVo item = getItem(position);
        // A null item or state -1 gets a fresh row, so it shows nothing of a recycled one.
        if (convertView == null || item == null || item.getState() == -1) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_live_item, null);
        }

        View mViewTopSpace = ViewHolder.get(convertView, R.id.mViewTopSpace);
        ImageView mLiveCover = ViewHolder.get(convertView, R.id.mLiveCover);
        LinearLayout mLiveStateLayout = ViewHolder.get(convertView, R.id.mLiveStateLayout);
        ColumnarUpAndDownView mLivingView = ViewHolder.get(convertView, R.id.mLivingView);
        TextView mLiveStateText = ViewHolder.get(convertView, R.id.mLiveStateText);
        TextView mLivePerson = ViewHolder.get(convertView, R.id.mLivePerson);
        TextView mLiveLabel = ViewHolder.get(convertView, R.id.mLiveLabel);
        ImageView mDateIcon = ViewHolder.get(convertView, R.id.mDateIcon);
        TextView mLookNumber = ViewHolder.get(convertView, R.id.mLookNumber);
        TextView mLiveIntroduction = ViewHolder.get(convertView, R.id.mLiveIntroduction);
        ColorView mViewRedPoint = ViewHolder.get(convertView, R.id.mViewRedPoint);

        // Example: with showTopSpace false, position 0 hides its spacer and position 1 shows it;
        // with true, both show.
        CommonUtils.setVisible(mViewTopSpace, position > 0 || showTopSpace);

        // For a null item or state -1, only the spacer is updated: the fresh row keeps its layout's
        // views and has no click listener.
        if (item == null || item.getState() == -1) {
            return convertView;
        }

        // Falls back to the host's image when the room has no cover of its own.
        if (!CommonUtils.isEmpty(item.getImageUrl())) {
            ImageLoader.loadImage(mLiveCover, item.getImageUrl());
        } else {
            ImageLoader.loadImage(mLiveCover, item.getLiveUserImageUrl());
        }

        // 显示小红点
        mViewRedPoint.setVisibility(hasRedPoint(item.getLiveId()) ? View.VISIBLE : View.GONE);

        // GONE rather than INVISIBLE so an empty name takes no space; a recycled row is made
        // visible again when the next item has a name.
        if (CommonUtils.isEmpty(item.getLiveName())) {
            mLiveIntroduction.setVisibility(View.GONE);
        } else {
            mLiveIntroduction.setVisibility(View.VISIBLE);
            mLiveIntroduction.setText(item.getLiveName());
        }

        if (CommonUtils.isEmpty(item.getLiveTag())) {
            mLiveLabel.setVisibility(View.GONE);
        } else {
            mLiveLabel.setVisibility(View.VISIBLE);
            mLiveLabel.setText(item.getLiveTag());
        }

        // The host line is a string resource formatted with the host's user name.
        mLivePerson.setText(context.getString(R.string.live_adapter_001, item.getLiveUserName()));


        // The start time feeds the date text in every state except 2.
        DateTime beginTime = new DateTime(item.getBeginTime());
        // State 2 shows the animated live indicator and hides the date; states 1, 3, 4 and any
        // other value hide the indicator, show the start time, and differ only in label text and
        // background.
        switch (item.getState()) {
            case 1:
                mLivingView.setVisibility(View.GONE);
                mLiveStateText.setText(context.getString(R.string.live_adapter_002));
                mLiveStateLayout.setBackgroundResource(R.drawable.dra_v2_act_live_list_live_state_2);
                mDateIcon.setVisibility(View.VISIBLE);
                // Compared with the current year: a start within this year prints month, day and
                // time, and any other year adds the year in front.
                if (beginTime.getYear() == new DateTime().getYear()) {
                    mLookNumber.setText(new DateTime(item.getBeginTime()).toString("MM-dd HH:mm"));
                } else {
                    mLookNumber.setText(new DateTime(item.getBeginTime()).toString("yyyy-MM-dd HH:mm"));
                }
                mLookNumber.setVisibility(View.VISIBLE);
                break;
            case 2:
                mLivingView.setVisibility(View.VISIBLE);
                mLiveStateText.setText(context.getString(R.string.live_adapter_003));
                mLiveStateLayout.setBackgroundResource(R.drawable.dra_v2_act_live_list_live_state_1);
                mDateIcon.setVisibility(View.GONE);
                mLookNumber.setVisibility(View.GONE);
                break;
            case 3:
                mLivingView.setVisibility(View.GONE);
                mLiveStateText.setText(context.getString(R.string.live_adapter_004));
                mLiveStateLayout.setBackgroundResource(R.drawable.dra_v2_act_live_list_live_state_4);
                mDateIcon.setVisibility(View.VISIBLE);
                if (beginTime.getYear() == new DateTime().getYear()) {
                    mLookNumber.setText(new DateTime(item.getBeginTime()).toString("MM-dd HH:mm"));
                } else {
                    mLookNumber.setText(new DateTime(item.getBeginTime()).toString("yyyy-MM-dd HH:mm"));
                }
                mLookNumber.setVisibility(View.VISIBLE);
                break;
            case 4:
                mLivingView.setVisibility(View.GONE);
                mLiveStateText.setText(context.getString(R.string.recommend_fragment_019));
                mLiveStateLayout.setBackgroundResource(R.drawable.dra_v2_act_live_list_live_state_3);
                mDateIcon.setVisibility(View.VISIBLE);
                if (beginTime.getYear() == new DateTime().getYear()) {
                    mLookNumber.setText(new DateTime(item.getBeginTime()).toString("MM-dd HH:mm"));
                } else {
                    mLookNumber.setText(new DateTime(item.getBeginTime()).toString("yyyy-MM-dd HH:mm"));
                }
                mLookNumber.setVisibility(View.VISIBLE);
                break;
            default:
                mLivingView.setVisibility(View.GONE);
                mLiveStateText.setText(context.getString(R.string.live_adapter_005));
                mLiveStateLayout.setBackgroundResource(R.drawable.dra_v2_act_live_list_live_state_3);
                mDateIcon.setVisibility(View.VISIBLE);
                if (beginTime.getYear() == new DateTime().getYear()) {
                    mLookNumber.setText(new DateTime(item.getBeginTime()).toString("MM-dd HH:mm"));
                } else {
                    mLookNumber.setText(new DateTime(item.getBeginTime()).toString("yyyy-MM-dd HH:mm"));
                }
                mLookNumber.setVisibility(View.VISIBLE);
                break;
        }

        // The red point is dropped before the room opens: the entry is removed and the list
        // redrawn so the dot disappears, NoticeManager is told, and only then does LiveEntry open
        // the room; rooms without a red point go straight in.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 以前有红点,现在没有了
                RedPointVo redPoint = findRedPoint(item.getLiveId());
                if (redPoint != null) {
                    // The entry came from this same list, so remove finds it.
                    redPoints.remove(redPoint);
                    notifyDataSetChanged();
                    NoticeManager.removeRedPoint(redPoint);
                }
                LiveEntry.enterLive(context, item);
            }
        });

        return convertView;
    }

}
