/*
 * Builds the personal-center tab: a header with the user's level, avatar, points, name and
 * signature, an optional row of up to four study shortcuts, and a grid of menu entries whose
 * letters and order come from remote config. initViews finds the views and sets guest or member
 * visibility. loadData then registers for EventBus events and starts two requests. The
 * income-visibility callback builds the study row and the menu grid, and the profile callback
 * fills the header. The grid is driven by the menuCodes list, which refreshMenu refills and
 * MenuAdapter binds one letter per cell through bindMenuItem; the download cell's red dot is kept
 * in a field so notice events can toggle it later.
 */
package app.home.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.api.ApiEndpoints;
import app.api.HttpApi;
import app.api.ResultCallback;

import app.util.CommonUtils;
import app.common.GeneralUtils;
import app.util.ImageLoader;
import app.util.JsonUtils;
import app.config.ConfigHelper;
import app.config.OrgSession;
import app.user.UserSession;
import app.base.ViewHolder;
import app.module.base.BaseFragment;
import app.base.BaseListAdapter;
import app.common.core.module.notice.event.NoticeTypeEvent;
import app.common.core.module.notice.event.NoticeUpdateEvent;
import app.common.core.module.notice.manager.NoticeManager;
import app.module.user.event.UserInfoEvent;
import app.stat.StatTracker;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.UserInfoVo;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveManageActivity;
import com.sylefen.saas_reconfiguration.modules.login.activity.LoginActivity;
import com.sylefen.saas_reconfiguration.modules.order.activity.IncomeReportListActivity;
import com.sylefen.saas_reconfiguration.modules.order.activity.OrderListActivity;
import com.sylefen.saas_reconfiguration.modules.raffle.activity.RaffleHistoryActivity;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.ExamSubmitRecordActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.GroupUpdateActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.H5Activity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MoreActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCollectionActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCommentActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyIntegralActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.OnlineServiceActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.RankActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.StudyRecordActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.StudyStatisticalActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.UserInfoActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.activity.DownloadActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the header background only; every menu cell and study slot gets
 * its own anonymous listener instead, so adding a clickable entry means adding a branch in
 * bindMenuItem or refreshStudyItems, not a case in onClick.
 */
public class MineFragment extends BaseFragment implements OnClickListener {

    private ScrollView rootScroll;
    private View backgroundView;
    private View statusBarSpace;
    private TextView levelText;
    private TextView levelNameText;
    private ImageView avatarView;
    private TextView pointsText;
    private TextView pointsLabelText;
    private TextView userNameText;
    private TextView userSignText;
    private LinearLayout studyLayout;
    private View addInfoTag;
    private GridView gridView;
    private MenuAdapter menuAdapter;

    /**
     * Holds the profile from the last successful getUserInfo call or UserInfoEvent. It stays null
     * until one of them arrives, so refreshHeader skips its work, and click handlers that read it
     * either fall back to defaults or pass null on.
     */
    private UserInfoVo userInfo;
    /**
     * Only the most recently bound "F" cell's dot is held here; a dot bound before that is no
     * longer updated by notice events.
     */
    private View redPointView;  // 红点视图
    /**
     * Starts false and is set only by the income-visibility callback; while it is false,
     * refreshMenu strips every "Q" code so the income cell never appears.
     */
    private boolean showIncome;     // 是否显示收益入口

    /**
     * The four study slots are indexed alike across these three lists: character j of the V4M067
     * string configures the layout, icon and title at index j.
     */
    private List<View> studyItemLayouts;
    private List<ImageView> studyIcons;
    private List<TextView> studyTitles;
    /**
     * Holds one single-letter code per grid cell, padded with nulls to a multiple of three;
     * refreshMenu clears and refills this same list object and then notifies the adapter that was
     * built over it.
     */
    private List<String> menuCodes;

    @Override
    public int getLayoutId() {
        return R.layout.home_mine_fragment;
    }

    @Override
    public void initViews() {
        // The callbacks and refresh methods below write to these fields without null checks, so
        // every lookup here must succeed before loadData starts its requests.
        rootScroll = (ScrollView) findView(R.id.mLayoutRoot);
        backgroundView = findView(R.id.mIvBackground);
        statusBarSpace = findView(R.id.mViewStatusBarSpace);
        levelText = (TextView) findView(R.id.mTvLevelNo);
        levelNameText = (TextView) findView(R.id.mTvLevelName);
        avatarView = (ImageView) findView(R.id.mIvAvatar);
        pointsText = (TextView) findView(R.id.mTvPoints);

        pointsLabelText = (TextView) findView(R.id.mTvPointsLabel);
        userNameText = (TextView) findView(R.id.mTvUserName);
        userSignText = (TextView) findView(R.id.mTvUserSign);
        studyLayout = (LinearLayout) findView(R.id.mLayoutStudy);
        addInfoTag = findView(R.id.mTvAddInfoTag);

        gridView = (GridView) findView(R.id.mGridView);

        // From API 21 on, the spacer takes the status bar height and the background grows by the
        // same amount on top of 215 dp. For example, a 72 px status bar gives a 72 px spacer and a
        // background of 72 px plus dp2px of 215. Below API 21 both views keep their layout
        // heights.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int statusHeight = CommonUtils.getStatusBarHeight(context);
            CommonUtils.setViewHeight(statusBarSpace, statusHeight);
            CommonUtils.setViewHeight(backgroundView, statusHeight + CommonUtils.dp2px(context, 215.0F));
        }

        // Guest state is read once here. For a guest, the placeholder name and sign set here stay
        // in place, because refreshHeader only overwrites those two texts for logged-in users.
        if (UserSession.isGuest()) {
            // 未登陆，隐藏无关控件
            levelText.setVisibility(View.GONE);
            levelNameText.setVisibility(View.GONE);
            pointsText.setVisibility(View.GONE);
            pointsLabelText.setVisibility(View.GONE);
            userNameText.setText(getString(R.string.home_mine_fragment_020));
            userSignText.setText(getString(R.string.home_mine_fragment_021));
        } else {
            // 已登陆
            levelText.setVisibility(View.VISIBLE);
            levelNameText.setVisibility(View.VISIBLE);
            pointsText.setVisibility(View.VISIBLE);
            pointsLabelText.setVisibility(View.VISIBLE);
        }

        // The order of these lookups fixes which view is slot 0 through 3 in refreshStudyItems.
        studyItemLayouts = new ArrayList<>();
        studyItemLayouts.add(findView(R.id.mLayoutStudyItem01));
        studyItemLayouts.add(findView(R.id.mLayoutStudyItem02));
        studyItemLayouts.add(findView(R.id.mLayoutStudyItem03));
        studyItemLayouts.add(findView(R.id.mLayoutStudyItem04));

        studyIcons = new ArrayList<>();
        studyIcons.add((ImageView) findView(R.id.mIvStudyItem01));
        studyIcons.add((ImageView) findView(R.id.mIvStudyItem02));
        studyIcons.add((ImageView) findView(R.id.mIvStudyItem03));
        studyIcons.add((ImageView) findView(R.id.mIvStudyItem04));

        studyTitles = new ArrayList<>();
        studyTitles.add((TextView) findView(R.id.mTvStudyItem01));
        studyTitles.add((TextView) findView(R.id.mTvStudyItem02));
        studyTitles.add((TextView) findView(R.id.mTvStudyItem03));
        studyTitles.add((TextView) findView(R.id.mTvStudyItem04));

        // The list starts empty, so the grid shows no cells until the income-visibility request
        // finishes and refreshMenu fills it.
        menuCodes = new ArrayList<>();
        menuAdapter = new MenuAdapter(context, menuCodes);
        gridView.setAdapter(menuAdapter);
    }

    @Override
    public void loadData() {
        // This applies the same status-bar mode that onUserVisibilityChanged reapplies each time
        // the tab becomes visible again.
        CommonUtils.setStatusBarDark(getActivity(), false);
        initTitleBar();
        // This registration enables the onEventMainThread handlers below and is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        backgroundView.setOnClickListener(this);
        // 获取用户收益可见性
        checkIncomeVisibility();
        loadUserInfo();
        // The scroll view is shown right away, before either response arrives, so the guest or
        // member visibility from initViews is what the user first sees.
        rootScroll.setVisibility(View.VISIBLE);
        // redPointView is assigned only when an "F" cell is bound, which shows the stored state
        // then; until then this call has no effect.
        updateRedPointVisibility();
    }

    /**
     * 检查收益可见性
     */
    private void checkIncomeVisibility() {
        // The response body is not read: any success enables the income entry and any error
        // disables it. Either way refreshMenu runs, and this callback is the only caller of
        // refreshMenu in the fragment.
        HttpApi.fetchIncomeVisibility(new ResultCallback() {
            @Override
            public void onSuccess(String json, int totalPage, String message) {
                showIncome = true;
                refreshMenu();
            }

            @Override
            public void onError(int type, String message) {
                showIncome = false;
                refreshMenu();
            }
        });
    }

    @Override
    public void onUserVisibilityChanged(boolean visibility) {
        // Only becoming visible restores the status-bar mode; becoming hidden leaves it to
        // whichever screen takes over.
        super.onUserVisibilityChanged(visibility);
        if (visibility) {
            CommonUtils.setStatusBarDark(getActivity(), false);
        }
    }

    @Override
    public void onResumeLayout() {
        super.onResumeLayout();
        // This runs on each resume of the layout, so returning to the tab reapplies resetScroll to
        // the root scroll view.
        CommonUtils.resetScroll(rootScroll);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // The background is the only view registered with this listener, so any other id falls
        // through with no action.
        if (vId == R.id.mIvBackground) {
            if (UserSession.isGuest()) {
                // 未登陆
                LoginActivity.launch(getContext(), true);
                return;
            }
            // 个人中心
            StatTracker.trackClick(getContext(), "我的_个人信息");
            // userInfo may still be null here if the profile request has not returned yet.
            UserInfoActivity.launch(getContext(), userInfo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(UserInfoEvent event) {
        // A profile pushed by another screen replaces the cached one and redraws the header
        // without a network call.
        userInfo = event.getUserInfo();
        refreshHeader();
    }

    public void onEventMainThread(NoticeUpdateEvent event) {
        // Updates with null or empty content are ignored; any other update rereads the notice
        // store to set the download dot.
        if (event == null || CommonUtils.isEmpty(event.getContent())) {
            return;
        }
        updateRedPointVisibility();
    }

    public void onEventMainThread(NoticeTypeEvent event) {
        if (event == null) {
            return;
        }
        // Type 1 is also what clearDownloadRedPoint posts, so clearing the dot in this fragment
        // triggers a recheck here as well as in other subscribers.
        if (event.getType() == 1) {
            updateRedPointVisibility();
        }
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        HttpApi.getUserInfo(new ResultCallback() {
            @Override
            public void onSuccess(String json, int totalPage, String message) {
                // The parsed profile replaces any earlier one; if parsing yields null,
                // refreshHeader returns without touching the views.
                userInfo = JsonUtils.fromJson(json, UserInfoVo.class);
                hideLoading();
                refreshHeader();
            }

            @Override
            public void onError(int type, String message) {
                // On failure the header keeps what it already shows, either the guest placeholders
                // or an earlier profile, and the server message is toasted.
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * 刷新头部信息
     */
    private void refreshHeader() {
        // This can run both from the profile callback and from UserInfoEvent, in either order; it
        // redraws all fields from whichever profile came last.
        if (userInfo == null) {
            return;
        }

        // The level is prefixed as text, so level 5 shows as "Lv.5".
        levelText.setText("Lv." + userInfo.getLevel());
        levelNameText.setText(userInfo.getLevelName());
        ImageLoader.loadAvatar(avatarView, userInfo.getAvasterURL(), userInfo.getSex());
        // The add-info tag shows only when the user is logged in and the profile reports
        // incomplete info; guests never see it.
        addInfoTag.setVisibility(!UserSession.isGuest() && !userInfo.infoIsComplete() ? View.VISIBLE : View.GONE);

        // Points are written even for guests, but initViews has already hidden both points views
        // in that case.
        pointsText.setText(userInfo.getIntegralAmountStr());
        if (!UserSession.isGuest()) {
            userNameText.setText(userInfo.getNickName()); // 已登陆，显示用户昵称
            userSignText.setText(userInfo.getRemark()); // 已登陆，显示用户签名
        }
    }

    /**
     * 刷新菜单
     */
    private void refreshMenu() {
        // If V4M051 is missing or empty, the method returns before anything changes, so the grid
        // and the study row keep whatever they showed before.
        String allMenus = ConfigHelper.getString("V4M051", "");
        if (TextUtils.isEmpty(allMenus)) {
            return;
        }

        // 是否开启学习区
        boolean showLearn = ConfigHelper.getBoolean("V4M053", false);
        // The study row is refreshed only when V4M053 is true; otherwise its slots keep the state
        // they have in the layout.
        if (showLearn) {
            refreshStudyItems();
        }

        if (!showIncome) {
            // replaceAll takes a regex, but "Q" has no special characters, so every literal Q is
            // removed; for example, "BCQF" becomes "BCF".
            allMenus = allMenus.replaceAll("Q", "");
        }

        menuCodes.clear();
        // Each character becomes one cell, in string order. Duplicates are kept, so a letter that
        // appears twice produces two identical cells.
        for (int j = 0; j < allMenus.length(); j++) {
            menuCodes.add(String.valueOf(allMenus.charAt(j)));
        }
        // 补齐为3的整数倍，空位填null
        while (menuCodes.size() % 3 != 0) {
            menuCodes.add(null);
        }

        // The adapter reads the refilled list on its next layout pass, rebinding every cell
        // through bindMenuItem.
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新学习区的自选功能
     */
    private void refreshStudyItems() {
        // A missing key yields an empty string, which skips the loop and hides the whole study
        // layout further down.
        String studyItems = ConfigHelper.getString("V4M067", "");
        // The theme color is read once and used as the icon background in every configured slot.
        int themeColor = GeneralUtils.getThemeColor();
        // Character j configures slot j; for example, "CA" puts statistics in slot 0, study
        // records in slot 1, and hides slots 2 and 3. A character other than A to D leaves that
        // slot's views untouched.
        for (int j = 0; j < studyItems.length(); j++) {
            if ('A' == studyItems.charAt(j)) {
                // 学习记录
                studyIcons.get(j).setBackgroundColor(themeColor);
                studyIcons.get(j).setImageResource(R.drawable.v4_pic_personal_icon_study_course);
                // The label comes from V4M068 or the default string. The same lookup is repeated
                // at click time, so StudyRecordActivity receives the label as configured at that
                // moment. This slot has no guest check.
                studyTitles.get(j).setText(ConfigHelper.getString("V4M068", getString(R.string.study_record_activity_001)));
                studyItemLayouts.get(j).setVisibility(View.VISIBLE);
                studyItemLayouts.get(j).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        StatTracker.trackClick(getContext(), "我的_学习记录");
                        StudyRecordActivity.start(context, ConfigHelper.getString("V4M068", getString(R.string.study_record_activity_001)));
                    }
                });
            } else if ('B' == studyItems.charAt(j)) {
                // 学习排行
                studyIcons.get(j).setBackgroundColor(themeColor);
                studyIcons.get(j).setImageResource(R.drawable.v4_pic_personal_icon_study_ranking);
                studyTitles.get(j).setText(ConfigHelper.getString("V4M069", getString(R.string.home_mine_fragment_015)));
                studyItemLayouts.get(j).setVisibility(View.VISIBLE);
                studyItemLayouts.get(j).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        StatTracker.trackClick(getContext(), "我的_学习排行");
                        if (UserSession.isGuest()) {
                            // 未登陆
                            LoginActivity.launch(getContext(), true);
                            return;
                        }
                        Intent intent = new Intent(getContext(), RankActivity.class);
                        // The ranking screen's title extra comes from a fixed string resource, not
                        // from the V4M069 label shown on the slot.
                        intent.putExtra("title", getString(R.string.home_mine_fragment_019));
                        startActivity(intent);
                    }
                });
            } else if ('C' == studyItems.charAt(j)) {
                // 学习统计
                studyIcons.get(j).setBackgroundColor(themeColor);
                studyIcons.get(j).setImageResource(R.drawable.v4_pic_personal_icon_study_statistics);
                studyTitles.get(j).setText(ConfigHelper.getString("V4M070", getString(R.string.home_mine_fragment_016)));
                studyItemLayouts.get(j).setVisibility(View.VISIBLE);
                studyItemLayouts.get(j).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        StatTracker.trackClick(getContext(), "我的_学习统计");
                        if (UserSession.isGuest()) {
                            // 未登陆
                            LoginActivity.launch(getContext(), true);
                            return;
                        }
                        startActivity(new Intent(getContext(), StudyStatisticalActivity.class));
                    }
                });
            } else if ('D' == studyItems.charAt(j)) {
                // 我的积分
                studyIcons.get(j).setBackgroundColor(themeColor);
                studyIcons.get(j).setImageResource(R.drawable.v4_pic_personal_icon_integral2);
                studyTitles.get(j).setText(ConfigHelper.getString("V4M071", getString(R.string.home_mine_fragment_017)));
                studyItemLayouts.get(j).setVisibility(View.VISIBLE);
                studyItemLayouts.get(j).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        StatTracker.trackClick(getContext(), "我的_我的积分");
                        if (UserSession.isGuest()) {
                            // 未登陆
                            LoginActivity.launch(getContext(), true);
                            return;
                        }
                        MyIntegralActivity.start(context);
                    }
                });
            }
        }

        // The hiding pass runs after the configuring loop, so every slot at or beyond the config
        // string's length is hidden; for example, "AB" hides slots 2 and 3.
        if (0 == studyItems.length()) {
            // 没有配置任何一项，全隐藏
            studyLayout.setVisibility(View.GONE);
        } else {
            // 配置了多少项显示多少项，隐藏剩下
            studyLayout.setVisibility(View.VISIBLE);
            int start = studyItems.length();
            int end = studyItemLayouts.size();
            // 隐藏掉其余项
            for (int j = start; j < end; j++) {
                studyItemLayouts.get(j).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定菜单项
     */
    private void bindMenuItem(View itemView, final String code) {
        // MenuAdapter calls this for every cell, including the null padding cells. A code that
        // matches no branch gets no icon, text, visibility or listener from this method.
        ImageView iconView = itemView.findViewById(R.id.mIvIcon);
        // This local shares its name with the field; only the "F" branch copies it into the field.
        final ColorView redPointView = itemView.findViewById(R.id.mViewRedPoint);
        TextView nameText = itemView.findViewById(R.id.mTvName);

        // Each branch follows the same pattern: an icon, a label from its own config key with a
        // string-resource default, a visible cell, and a click listener that mostly records a
        // tracking event and sends guests to LoginActivity before opening the target.
        if (CommonUtils.isEqual("B", code)) {
            // 人群切换
            iconView.setImageResource(R.drawable.v4_pic_personal_icon_cut);
            nameText.setText(ConfigHelper.getString("V4M055", getString(R.string.home_mine_fragment_001)));
            itemView.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    StatTracker.trackClick(getContext(), "我的_人群切换");
                    if (UserSession.isGuest()) {
                        // 未登陆
                        LoginActivity.launch(getContext(), true);
                        return;
                    }
                    startActivity(new Intent(getContext(), GroupUpdateActivity.class));
                }
            });
        } else if (CommonUtils.isEqual("C", code)) {
            // 我的收藏
            iconView.setImageResource(R.drawable.v4_pic_personal_icon_collect);
            nameText.setText(ConfigHelper.getString("V4M056", getString(R.string.home_mine_fragment_002)));
            itemView.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    StatTracker.trackClick(getContext(), "我的_我的收藏");
                    if (UserSession.isGuest()) {
                        // 未登陆
                        LoginActivity.launch(getContext(), true);
                        return;
                    }
                    startActivity(new Intent(getContext(), MyCollectionActivity.class));
                }
            });
        } else if (CommonUtils.isEqual("D", code)) {
            // 我的评论
            iconView.setImageResource(R.drawable.v4_pic_personal_icon_comment);
            nameText.setText(ConfigHelper.getString("V4M057", getString(R.string.home_mine_fragment_003)));
            itemView.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    StatTracker.trackClick(getContext(), "我的_我的评论");
                    if (UserSession.isGuest()) {
                        // 未登陆
                        LoginActivity.launch(getContext(), true);
                        return;
                    }
                    startActivity(new Intent(getContext(), MyCommentActivity.class));
                }
            });
        } else if (CommonUtils.isEqual("E", code)) {
            // 讲师约
            String lecturerUrl = ConfigHelper.getString("V4M080", "");
            if (!TextUtils.isEmpty(lecturerUrl)) {
                // The page receives the app's theme color in hex as a themeColor query parameter.
                lecturerUrl = CommonUtils.getUrlParam(lecturerUrl, "themeColor", GeneralUtils.getThemeColorHex());
                iconView.setImageResource(R.drawable.v4_pic_personal_icon_lecturer);
                nameText.setText(ConfigHelper.getString("V4M058", getString(R.string.home_mine_fragment_004)));
                itemView.setVisibility(View.VISIBLE);
                // lecturerUrl is reassigned above, so it is not effectively final; this final copy
                // is what the anonymous listener can capture.
                final String finalLecturerUrl = lecturerUrl;
                itemView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        StatTracker.trackClick(getContext(), "我的_讲师约");
                        if (UserSession.isGuest()) {
                            // 未登陆
                            LoginActivity.launch(getContext(), true);
                            return;
                        }
                        H5Activity.launch(context, finalLecturerUrl, false);
                    }
                });
            }
        } else if (CommonUtils.isEqual("F", code)) {
            // 离线下载
            this.redPointView = redPointView;
            updateRedPointVisibility();
            iconView.setImageResource(R.drawable.v4_pic_personal_icon_download);
            nameText.setText(ConfigHelper.getString("V4M059", getString(R.string.home_mine_fragment_005)));
            itemView.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    StatTracker.trackClick(getContext(), "我的_离线下载");
                    // Download opens without a guest check, and the dot is cleared right after the
                    // activity is launched.
                    startActivity(new Intent(getContext(), DownloadActivity.class));
                    clearDownloadRedPoint();
                }
            });
        } else if (CommonUtils.isEqual("H", code)) {
            // 我的积分
            iconView.setImageResource(R.drawable.v4_pic_personal_icon_integral);
            nameText.setText(ConfigHelper.getString("V4M061", getString(R.string.home_mine_fragment_006)));
            itemView.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    StatTracker.trackClick(getContext(), "我的_我的积分");
                    if (UserSession.isGuest()) {
                        // 未登陆
                        LoginActivity.launch(getContext(), true);
                        return;
                    }
                    MyIntegralActivity.start(context);
                }
            });
        } else if (CommonUtils.isEqual("I", code)) {
            // 在线客服
            iconView.setImageResource(R.drawable.v4_pic_personal_icon_service);
            nameText.setText(ConfigHelper.getString("V4M062", getString(R.string.home_mine_fragment_007)));
            itemView.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    StatTracker.trackClick(getContext(), "我的_在线客服");
                    // Online service has no guest check and passes userInfo as a serializable
                    // extra, which is null if the profile has not loaded yet.
                    Intent intent = new Intent(getContext(), OnlineServiceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userInfoVo", userInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        } else if (CommonUtils.isEqual("J", code)) {
            // 抽奖历史
            iconView.setImageResource(R.drawable.v4_pic_personal_icon_draw);
            nameText.setText(ConfigHelper.getString("V4M063", getString(R.string.home_mine_fragment_008)));
            itemView.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    StatTracker.trackClick(getContext(), "我的_抽奖历史");
                    if (UserSession.isGuest()) {
                        // 未登陆
                        LoginActivity.launch(getContext(), true);
                        return;
                    }
                    startActivity(new Intent(getContext(), RaffleHistoryActivity.class));
                }
            });
        } else if (CommonUtils.isEqual("K", code)) {
            // 我的金币
            iconView.setImageResource(R.drawable.v4_pic_personal_icon_coin);
            nameText.setText(ConfigHelper.getString("V4M064", getString(R.string.home_mine_fragment_009)));
            itemView.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    StatTracker.trackClick(getContext(), "我的_我的金币");
                    if (UserSession.isGuest()) {
                        // 未登陆
                        LoginActivity.launch(getContext(), true);
                        return;
                    }

                    // Query string order: orgCode, orgId, userId, accessToken, coinName.
                    // coinIconUrl is added last, and only when it is not blank. Both coin values
                    // are encoded; the others are inserted as returned.
                    StringBuilder sb = new StringBuilder(ApiEndpoints.memberCurrencyUrl());
                    // These query values come from the session and org stores at click time, so a
                    // login change after binding is reflected in the URL.
                    sb.append("?").append(String.format("orgCode=%s", OrgSession.getOrgCode()));
                    sb.append("&").append(String.format("orgId=%s", OrgSession.getOrgId()));
                    sb.append("&").append(String.format("userId=%s", UserSession.getUserId()));
                    sb.append("&").append(String.format("accessToken=%s", UserSession.getAccessToken()));
                    sb.append("&").append(String.format("coinName=%s", Uri.encode(OrgSession.getCoinName())));

                    String coinIconUrl = OrgSession.getCoinIconUrl("");
                    // The coin icon URL is looked up again when appended; it is added only if the
                    // first lookup is not blank.
                    if (!CommonUtils.isBlank(coinIconUrl)) {
                        sb.append("&").append(String.format("coinIconUrl=%s", Uri.encode(OrgSession.getCoinIconUrl(""))));
                    }
                    H5Activity.launch(context, sb.toString(), false);
                }
            });

            // The "K" cell's icon comes only from this load of the org's coin icon URL, with the
            // built-in coin drawable passed in both fallback positions.
            ImageLoader.loadImage(iconView, OrgSession.getCoinIconUrl(""), R.drawable.v4_pic_personal_icon_coin,
                    R.drawable.v4_pic_personal_icon_coin);
        } else if (CommonUtils.isEqual("L", code)) {
            // 直播管理
            iconView.setImageResource(R.drawable.v4_pic_personal_icon_live);
            nameText.setText(ConfigHelper.getString("V4M065", getString(R.string.home_mine_fragment_010)));
            itemView.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    StatTracker.trackClick(getContext(), "我的_直播管理");
                    if (UserSession.isGuest()) {
                        // 未登陆
                        LoginActivity.launch(getContext(), true);
                        return;
                    }
                    Intent intent = new Intent(getContext(), LiveManageActivity.class);
                    intent.putExtra("fromWhere", "0");
                    startActivity(intent);
                }
            });
        } else if (CommonUtils.isEqual("M", code)) {
            // 更多
            iconView.setImageResource(R.drawable.v4_pic_personal_icon_more);
            nameText.setText(ConfigHelper.getString("V4M066", getString(R.string.home_mine_fragment_011)));
            itemView.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    StatTracker.trackClick(getContext(), "我的_更多");
                    if (UserSession.isGuest()) {
                        // 未登陆
                        LoginActivity.launch(getContext(), true);
                        return;
                    }
                    Intent intent = new Intent(getContext(), MoreActivity.class);
                    // Each extra falls back to an empty string or 0L while the profile is not
                    // loaded, so MoreActivity always receives all three keys.
                    intent.putExtra("mobile", userInfo != null ? userInfo.getMobile() : "");
                    intent.putExtra("bindId", userInfo != null ? userInfo.getBindId() : 0L);
                    intent.putExtra("bindNickname", userInfo != null ? userInfo.getBindNickName() : "");
                    startActivity(intent);
                }
            });
        } else if (CommonUtils.isEqual("N", code)) {
            // 督学看板
            iconView.setImageResource(R.drawable.v4_pic_my_icon_superintendent);
            nameText.setText(ConfigHelper.getString("V4M119", getString(R.string.home_mine_fragment_012)));
            itemView.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    StatTracker.trackClick(getContext(), "我的_督学看板");
                    if (UserSession.isGuest()) {
                        // 未登陆
                        LoginActivity.launch(getContext(), true);
                        return;
                    }
                    SuperviseStudyActivity.start(context);
                }
            });
        } else if (CommonUtils.isEqual("O", code)) {
            // 交卷记录
            iconView.setImageResource(R.drawable.v4_pic_my_icon_examination);
            nameText.setText(ConfigHelper.getString("V4M132", getString(R.string.home_mine_fragment_013)));
            itemView.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    StatTracker.trackClick(getContext(), "我的_交卷记录");
                    if (UserSession.isGuest()) {
                        LoginActivity.launch(getContext(), true);
                        return;
                    }
                    ExamSubmitRecordActivity.start(context);
                }
            });
        } else if (CommonUtils.isEqual("P", code)) {
            // 我的订单
            iconView.setImageResource(R.drawable.personal_invoice_icon);
            nameText.setText(ConfigHelper.getString("V4M144", getString(R.string.home_mine_fragment_022)));
            itemView.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The "P", "Q", "R" and "S" entries record no tracking event; they only apply
                    // the guest check before opening.
                    if (UserSession.isGuest()) {
                        LoginActivity.launch(getContext(), true);
                        return;
                    }
                    OrderListActivity.start(context);
                }
            });
        } else if (CommonUtils.isEqual("Q", code)) {
            // 我的收益
            iconView.setImageResource(R.drawable.personal_income_icon);
            nameText.setText(ConfigHelper.getString("V4M147", getString(R.string.home_mine_fragment_023)));
            itemView.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (UserSession.isGuest()) {
                        LoginActivity.launch(getContext(), true);
                        return;
                    }
                    IncomeReportListActivity.start(context);
                }
            });
        } else if (CommonUtils.isEqual("R", code)) {
            // 兑换码
            iconView.setImageResource(R.drawable.personal_icon_cdkey);
            nameText.setText(ConfigHelper.getString("V4M150", getString(R.string.home_mine_fragment_024)));
            itemView.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (UserSession.isGuest()) {
                        LoginActivity.launch(getContext(), true);
                        return;
                    }
                    // The URL is read from config when the cell is clicked, not when it is bound,
                    // and schoPlatform=1 is added as a parameter before the H5 page opens.
                    String url = ConfigHelper.getString("V4M151", "");
                    url = CommonUtils.getUrlParam(url, "schoPlatform", "1");
                    H5Activity.launch(context, url, false);
                }
            });
        } else if (CommonUtils.isEqual("S", code)) {
            // 线下考试
            iconView.setImageResource(R.drawable.personal_icon_offline_exam);
            nameText.setText(ConfigHelper.getString("V4M152", getString(R.string.home_mine_fragment_025)));
            itemView.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (UserSession.isGuest()) {
                        LoginActivity.launch(getContext(), true);
                        return;
                    }
                    // This works like the "R" entry, reading V4M153 at click time and adding
                    // schoPlatform=1.
                    String url = ConfigHelper.getString("V4M153", "");
                    url = CommonUtils.getUrlParam(url, "schoPlatform", "1");
                    H5Activity.launch(context, url, false);
                }
            });
        }
    }

    /**
     * 清除下载红点
     */
    private void clearDownloadRedPoint() {
        // The dot is hidden immediately, so the UI does not wait on the notice store or the event
        // round trip.
        if (redPointView != null) {
            redPointView.setVisibility(View.GONE);
        }
        // Download notices are marked read in the store. The type-1 NoticeTypeEvent posted next
        // also reaches this fragment's own handler, which calls updateRedPointVisibility and
        // rereads the store.
        NoticeManager.markRead(100663296L, new String[]{"DOWNLOADED_NOTICE"});
        EventBus.getDefault().post(new NoticeTypeEvent(1, null));
    }

    /**
     * 更新红点可见性
     */
    private void updateRedPointVisibility() {
        // This does nothing until an "F" cell has been bound. After that, the dot shows when the
        // store returns at least one notice for the queried value and hides when it returns none.
        if (redPointView != null) {
            CommonUtils.setVisible(redPointView, NoticeManager.getNotices(67108864L).size() > 0);
        }
    }

    /**
     * 菜单列表适配器
     */
    private class MenuAdapter extends BaseListAdapter<String> {

        public MenuAdapter(Context context, List<String> data) {
            super(context, data, R.layout.home_mine_fragment_item);
        }

        @Override
        public void convert(ViewHolder holder, String code, int position) {
            // Binding depends only on the code, not on the position, so identical codes render
            // identical cells.
            bindMenuItem(holder.getConvertView(), code);
        }
    }
}
