/*
 * Shows a paged list of live sessions filtered by a two-level label picker, and lets a qualified
 * user choose one of their own sessions to broadcast once camera and microphone permissions are
 * granted. initData registers with EventBus, loads red-point notices and binds the adapter;
 * initViews then starts the user-info and label requests. The label reply drives the picker
 * listeners, which set liveId, classId and page and call loadLiveList; that method fills the
 * shared liveList and advances page. The red-point list shared with the adapter grows on
 * NoticeUpdateEvent and shrinks on a type 1 NoticeTypeEvent.
 */
package com.sylefen.saas_reconfiguration.modules.live.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.api.HttpApi;
import app.api.ResultCallback;
import app.live.adapter.LiveListAdapter;
import app.util.CommonUtils;
import app.util.JsonUtils;
import app.config.OrgSession;
import app.common.core.component.dialog.ConfirmDialog;
import app.login.LoginChecker;
import app.core.base.component.permission.PermissionHelper;
import app.common.core.module.base.BaseActivity;
import app.common.core.module.live.dialog.LiveSelectDialog;
import app.common.core.module.notice.event.NoticeTypeEvent;
import app.common.core.module.notice.event.NoticeUpdateEvent;
import app.common.core.module.notice.manager.NoticeManager;
import app.common.core.widget.PickerView;
import app.common.core.view.TitleBar;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveDetailVo;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveLabelClassLsVo;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveSimpleVo;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveUserDetailVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_HorizontalPickerView_First;
import com.sylefen.saas_reconfiguration.view.V4_HorizontalPickerView_Second;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LiveListActivity extends BaseActivity {
    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark headerView;

    /** 一级标签选择器布局 */
    @BindView(id = R.id.mLayoutFirstLabel)
    public LinearLayout firstLabelLayout;
    /** 一级标签选择器 */
    @BindView(id = R.id.mHorizontalPickerViewFirst)
    public V4_HorizontalPickerView_First firstLabelPicker;
    /** 二级标签选择器 */
    @BindView(id = R.id.mHorizontalPickerViewSecond)
    public V4_HorizontalPickerView_Second secondLabelPicker;

    /** 直播列表 */
    @BindView(id = R.id.mLiveList)
    public RefreshListView liveListView;

    /** 标签父ID */
    public long liveId = 0;
    /** 一级标签数据列表索引 */
    public int firstIndex = -1;
    /** 一级标签其中选中的二级标签的ClassId */
    public long classId = 0;
    /** 二级标签选中的索引 */
    public int secondIndex = -1;
    /** 请求列表的页码 */
    public int page = 1;
    /** 请求列表的pageSize */
    public int pageSize = 20;
    /** 当前用户信息 */
    public LiveUserDetailVo liveUserDetail;
    /** 标签全部分类列表 */
    public List<LiveLabelClassLsVo> labelClassList;
    /** 直播列表数据 */
    public List<LiveSimpleVo> liveList = new ArrayList<>();
    /** 直播列表适配器 */
    public LiveListAdapter adapter;

    /**
     * The type filter that both EventBus handlers pass to queryRedPointsByType.
     */
    public String[] newsTypes = new String[] {
            "LIVE_NEWS_NOTICE"
    };
    /**
     * The same instance is handed to the adapter, so the additions and removals made by the event
     * handlers appear after notifyDataSetChanged.
     */
    public List<RedPointVo> redPointList;
    /** 权限请求器 */
    public PermissionHelper permissionRequester;

    @Override
    public void initContentView() {
        setContentView(R.layout.act_live_list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so that no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The onEventMainThread name makes EventBus deliver this on the main thread. An event with
     * empty content is ignored; otherwise the matching red points are appended to the adapter's
     * list.
     */
    public void onEventMainThread(NoticeUpdateEvent event) {
        if (event == null || CommonUtils.isEmpty(event.getContent()))
            return;
        List<RedPointVo> updateList = NoticeManager.queryRedPointsByType(event.getContent(), newsTypes);
        redPointList.addAll(updateList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Null until startLivePlay first runs, so results that arrive before then are handled only
        // by the superclass.
        if (permissionRequester != null) {
            permissionRequester.handleResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Registered before initViews posts its notice event, so this activity also receives that
        // event.
        EventBus.getDefault().register(this);
        // The returned list becomes the adapter's red-point list, which the event handlers later
        // change in place.
        redPointList = NoticeManager.getNotices(4194304L);
        adapter = new LiveListAdapter(this, liveList, redPointList);
        adapter.setShowTopSpace(true);
        liveListView.setAdapter(adapter);
        liveListView.setEmptyView(5);
    }

    @Override
    public void initViews() {
        super.initViews();

        liveListView.setRefreshListener(new RefreshListView.RefreshListener() {

            @Override
            public void onRefresh() {
                showLoading();
                // Resetting to page 1 makes the success handler clear the old items before adding
                // the new ones.
                page = 1;
                loadLiveList();
            }

            @Override
            public void onLoadMore() {
                // Uses the current page, which the last full-page reply has already advanced.
                loadLiveList();
            }
        });

        // This loading indicator is dismissed by finishRefreshing once a list reply arrives; the
        // user-info reply does not dismiss it.
        showLoading();
        loadUserDetail();

        // The first list request starts only from this label request's reply, through either its
        // error path or showFirstLabels.
        loadLabels();

        NoticeManager.markRead(13L);
        EventBus.getDefault().post(new NoticeTypeEvent(1, null));
    }

    /**
     * 开始直播
     */
    public final void startLivePlay(LiveDetailVo detail) {
        String[] permissions = new String[] {
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO"
        };
        permissionRequester = new PermissionHelper(this);
        permissionRequester.requestPermissions(permissions, new PermissionHelper.PermissionCallback() {
            @Override
            public void onShowRationale() {
            }

            @Override
            public void onGranted() {
                // context comes from BaseActivity; the selected session is passed straight to the
                // playback screen.
                LivePlayActivity.start(context, detail);
            }

            @Override
            public void onDenied() {
                showPermissionDialog();
            }
        });
    }

    /**
     * 加载用户信息
     */
    public final void loadUserDetail() {
        // Both outcomes end in showLiveActionDialog, so the header's right side is always set;
        // after an error liveUserDetail keeps its old value, at first null, which gives the
        // text-only variant.
        HttpApi.getLiveUserInfo(new ResultCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                showToast(errorMsg);
                // 显示直播按钮
                showLiveActionDialog();
            }

            @Override
            public void onSuccess(String jsonStr, int successCode, String successMsg) {
                liveUserDetail = JsonUtils.fromJson(jsonStr, LiveUserDetailVo.class);
                // 显示直播按钮
                showLiveActionDialog();
            }
        });
    }

    /**
     * 显示直播操作按钮
     */
    public final void showLiveActionDialog() {
        // The icon variant, whose tap can reach fetchUserLives, is shown only when the user id is
        // positive and the state equals 3; this is why fetchUserLives can read liveUserDetail
        // without a null check.
        if (liveUserDetail != null && liveUserDetail.getLiveUserId() > 0 && liveUserDetail.getState() == 3) {
            headerView.setRightIcon(getString(R.string.live_list_activity_001), R.drawable.live_list_icon_live, new TitleBar.TitleBarCallback() {

                @Override
                public void onBack() {
                    finish();
                }

                @Override
                public void onRight() {
                    super.onRight();
                    // The session list is fetched only after LoginChecker reports a login through
                    // onLogin.
                    LoginChecker.check(context, new LoginChecker.LoginCallback() {

                        @Override
                        public void onLogin() {
                            fetchUserLives();
                        }
                    });
                }

                @Override
                public void onRightTextClick() {
                    super.onRightTextClick();
                    CommonUtils.scrollToTop(liveListView);
                }
            });
        } else {
            headerView.setRightText(getString(R.string.live_list_activity_001), new TitleBar.TitleBarCallback() {

                @Override
                public void onBack() {
                    finish();
                }

                @Override
                public void onRightTextClick() {
                    super.onRightTextClick();
                    CommonUtils.scrollToTop(liveListView);
                }
            });
        }
    }

    /**
     * 加载标签数据
     */
    public void loadLabels() {
        HttpApi.getLabels(new ResultCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // If labels fail, the list still loads with liveId and classId at 0, that is,
                // without any label filter.
                loadLiveList();
            }

            @Override
            public void onSuccess(String jsonStr, int successCode, String successMsg) {
                labelClassList = JsonUtils.parseList(jsonStr, LiveLabelClassLsVo[].class);
                // 显示一级标签
                showFirstLabels();
            }
        });
    }

    /**
     * 显示一级标签
     */
    public final void showFirstLabels() {
        // With no labels, both pickers are hidden and the list loads unfiltered; the loading
        // indicator from initViews is still showing.
        if (CommonUtils.isEmpty(labelClassList)) {
            firstLabelLayout.setVisibility(View.GONE);
            adapter.setShowTopSpace(true);
            // 隐藏二级标签
            secondLabelPicker.setVisibility(View.GONE);
            loadLiveList();
        } else {

            // 初始化一级标签列表
            firstLabelPicker.clear();
            for (LiveLabelClassLsVo vo : labelClassList) {
                firstLabelPicker.addItem(vo.getName());
            }
            // 一级标签选择监听
            firstLabelPicker.setOnItemClickListener(new PickerView.OnItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    // 记录一级标签选中索引
                    firstIndex = position;
                    // 重置二级标签选中索引
                    secondIndex = 0;
                    // 记录标签ID
                    liveId = labelClassList.get(position).getId();
                    // 标签分类ID重置
                    if (!CommonUtils.isEmpty(labelClassList.get(position).getsClassLsList())) {
                        // Defaults to the first child's id, which is the item that
                        // showSecondLabels later selects at index 0.
                        classId = labelClassList.get(position).getsClassLsList().get(0).getId();
                    } else {
                        classId = 0;
                    }

                    // 显示二级标签
                    showSecondLabels();
                }
            });
            // 选中第一个
            firstLabelPicker.selectItem(0, true);

            firstLabelLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示二级标签，如果没有则直接展示列表
     */
    public final void showSecondLabels() {
        // Requires a valid firstIndex. For example, with firstIndex 2 this reads the children of
        // the third first-level label.
        List<LiveLabelClassLsVo> classLsVos = labelClassList.get(firstIndex).getsClassLsList();
        if (classLsVos == null || classLsVos.isEmpty()) {
            // With no children, the filter falls back to the first-level label alone: classId 0
            // and page 1.
            adapter.setShowTopSpace(true);
            // 隐藏二级标签
            secondLabelPicker.setVisibility(View.GONE);
            // 显示初始列表
            secondIndex = 0;
            classId = 0;
            page = 1;
            showLoading();
            loadLiveList();
            return;
        }
        // 初始化二级标签列表
        secondLabelPicker.clear();
        for (LiveLabelClassLsVo vo : classLsVos) {
            secondLabelPicker.addItem(vo.getName());
        }
        // 二级标签选择监听
        secondLabelPicker.setOnItemClickListener(new PickerView.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // 记录二级标签选中索引
                secondIndex = position;
                // 记录分类ID
                classId = labelClassList.get(firstIndex).getsClassLsList().get(secondIndex).getId();
                // 显示列表
                page = 1;
                showLoading();
                loadLiveList();
            }
        });
        // The top space is turned off while the second-level picker is visible and on whenever it
        // is hidden.
        adapter.setShowTopSpace(false);

        // 选中第一个
        secondLabelPicker.selectItem(0, true);

        secondLabelPicker.setVisibility(View.VISIBLE);
    }

    /**
     * 加载直播列表
     */
    public final void loadLiveList() {
        // page, liveId and classId are read when the request is sent. A label change that resets
        // them before calling is what starts a new list; a reply to one sent before is dropped.
        final int sentPage = page;
        final long sentLiveId = liveId, sentClassId = classId;
        HttpApi.getLiveList(page, pageSize, liveId, classId, new ResultCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Errors are not checked for staleness; they always end the refresh state and show
                // the message.
                finishRefreshing();
                showToast(errorMsg);
            }

            @Override
            public void onSuccess(String jsonStr, int successCode, String successMsg) {
                // A dropped stale reply skips finishRefreshing, leaving the indicators to the
                // newer request's reply.
                if (sentPage != page || sentLiveId != liveId || sentClassId != classId)
                    return;
                List<LiveSimpleVo> tempList = JsonUtils.parseList(jsonStr, LiveSimpleVo[].class);
                // This runs after the staleness check, so the list is cleared only for a reply to
                // a page-1 request.
                if (page == 1)
                    liveList.clear();
                liveList.addAll(tempList);
                adapter.notifyDataSetChanged();
                // With pageSize 20, a reply of 20 items moves page from 1 to 2 and keeps load-more
                // on; a reply of 7 leaves page unchanged and turns load-more off.
                if (tempList.size() < pageSize) {
                    liveListView.setLoadMoreAble(false);
                } else {
                    page++;
                    liveListView.setLoadMoreAble(true);
                }
                finishRefreshing();
            }
        });
    }

    /**
     * 结束下拉刷新和上拉加载状态
     */
    public final void finishRefreshing() {
        // Ends every loading state, both the pull-to-refresh and the load-more, whichever one
        // started the request.
        dismissLoading();
        liveListView.stopRefresh();
        liveListView.stopLoadMore();
        liveListView.dismissLoading();
    }

    /**
     * 获取可进入直播的列表
     */
    public final void fetchUserLives() {
        showLoading();
        // The user id is read before the request is sent; the later null check guards only the
        // reply.
        HttpApi.getUserLives(String.valueOf(liveUserDetail.getLiveUserId()), new ResultCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }

            @Override
            public void onSuccess(String jsonStr, int successCode, String successMsg) {
                dismissLoading();
                if (liveUserDetail != null) {
                    // This local list hides the liveList field, so the displayed list is not
                    // touched here.
                    List<LiveDetailVo> liveList = JsonUtils.parseList(jsonStr, LiveDetailVo[].class);
                    if (!liveList.isEmpty()) {
                        LiveSelectDialog dialog = new LiveSelectDialog(context, liveList);
                        dialog.setOnLiveSelectListener(new LiveSelectDialog.OnLiveSelectListener() {

                            @Override
                            public void onSelect(LiveDetailVo live, int position) {
                                // Choosing a session goes through the permission request before
                                // playback starts.
                                startLivePlay(live);
                            }
                        });
                        dialog.show();
                    } else {
                        showToast(getString(R.string.live_list_activity_003));
                    }
                } else {
                    showToast(getString(R.string.live_list_activity_003));
                }
            }
        });
    }

    /**
     * 显示授权提示框
     */
    public final void showPermissionDialog() {
        String title = getString(R.string.scho_permission_001);
        // The message embeds the organisation name from OrgSession.
        String msg = getString(R.string.scho_permission_009, OrgSession.getOrgName());
        ConfirmDialog confirmDialog = new ConfirmDialog(this, title, msg, new ConfirmDialog.ConfirmListener() {

            @Override
            public void onConfirm() {
                // Opens the app's settings page, where the user can grant the denied permissions
                // by hand.
                CommonUtils.openAppSettings(activity);
            }

            @Override
            public void onCancel() {
            }
        });
        confirmDialog.setShowCancelButton(true);
        confirmDialog.setConfirmText(getString(R.string.scho_permission_004));
        confirmDialog.show();
    }

    public void onEventMainThread(NoticeTypeEvent event) {
        // Only type 1 events are handled; the matching red points are removed from the adapter's
        // list by equality.
        if (event == null || event.getType() != 1)
            return;
        List<RedPointVo> updateList = NoticeManager.queryRedPointsByType(event.getData(), newsTypes);
        redPointList.removeAll(updateList);
        adapter.notifyDataSetChanged();
    }

}
