/*
 * Shows a paged, pull-to-refresh list of resources for one live session and returns the chosen
 * resource to the host activity. Refresh, load-more and the response callback share pageIndex and
 * resourceList. Refresh goes back to page 1, and a page-1 response clears the list before adding.
 * Load-more stays enabled only while full pages come back. Submit reads the adapter's selected
 * position, puts that item into the result intent and finishes the activity.
 */
package app.live.upload;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.api.HttpApi;
import app.api.JsonResponseCallback;
import app.module.base.BaseFragment;
import app.base.util.ToastHelper;
import app.live.adapter.LiveResourceAdapter;
import app.util.JsonUtils;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveResourceVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 直播上传资源页
 */
public class LiveUploadFragment extends BaseFragment implements View.OnClickListener {

    public TextView submitButton;
    /**
     * One-based page number. Page 1 means the response replaces the list instead of adding to it.
     */
    public int pageIndex = 1;
    /**
     * A response shorter than this turns load-more off.
     */
    public int pageSize = 20;
    public RefreshListView listView;
    public LiveResourceAdapter adapter;
    public String liveId = "";
    public long startTime = 0;
    /**
     * The adapter is built with this list, and the code only changes it in place with clear and
     * addAll, followed by notifyDataSetChanged.
     */
    public List<LiveResourceVo> resourceList = new ArrayList<LiveResourceVo>();

    /**
     * Takes liveId and startTime as its arguments, which the system keeps when it makes the
     * fragment again with the constructor below. Both are passed unchanged to every page request.
     */
    @SuppressLint("ValidFragment")
    public LiveUploadFragment(String liveId, long startTime) {
        Bundle arguments = new Bundle();
        arguments.putString("liveId", liveId);
        arguments.putLong("startTime", startTime);
        setArguments(arguments);
    }

    /**
     * initViews calls getArguments() without a null check, so arguments must be set before the
     * views are built when this constructor is used directly.
     */
    public LiveUploadFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_live_upload_file;
    }

    @Override
    public void initViews() {
        liveId = getArguments().getString("liveId");
        startTime = getArguments().getLong("startTime");
        listView = (RefreshListView) findView(R.id.mResourceXListView);
        listView.setRefreshListener(new RefreshListView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the selection matters because onClick indexes resourceList by the
                // selected position, and a refresh replaces the list.
                pageIndex = 1;
                adapter.clearSelection();
                requestData();
            }

            @Override
            public void onLoadMore() {
                // Example: with 40 items loaded, pageIndex goes from 2 to 3. If that request
                // fails, onError sets it to 40 / 20 = 2, so the next load-more asks for page 3
                // again.
                pageIndex++;
                requestData();
            }
        });
        submitButton = (TextView) findView(R.id.mSubmit);
        submitButton.setOnClickListener(this);
        submitButton.setEnabled(false);
        adapter = new LiveResourceAdapter(context, resourceList, submitButton);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        listView.setEmptyViewDesc(getString(R.string.course_library_fragment_009));
    }

    @Override
    public void loadData() {
        requestData();
    }

    public final void requestData() {
        // Matched by dismissLoading in onComplete.
        ToastHelper.showLoading(context);
        JsonResponseCallback callback = new JsonResponseCallback() {
            @Override
            public void onComplete() {
                // One callback serves both refresh and load-more, so onComplete stops both
                // indicators.
                super.onComplete();
                ToastHelper.dismissLoading();
                stopRefreshing();
            }

            @Override
            public void onError(int statusCode, String message) {
                super.onError(statusCode, message);
                showToast(message);
                // Goes back to the pages the list holds, so the next load-more requests the page
                // after them: the same page again after a failed load-more.
                pageIndex = resourceList.size() / pageSize;
            }

            @Override
            public void onArrayResult(JSONArray respArray) {
                super.onArrayResult(respArray);
                // The list is cleared even when page 1 comes back empty, so an empty refresh
                // leaves the list empty.
                if (pageIndex == 1) {
                    resourceList.clear();
                }
                if (respArray != null && respArray.length() > 0) {
                    List<LiveResourceVo> voList = JsonUtils.parseList(respArray.toString(), LiveResourceVo[].class);
                    // Example: 20 items keep load-more on, while 7 items turn it off.
                    if (voList.size() < pageSize) {
                        listView.setLoadMoreAble(false);
                    } else {
                        listView.setLoadMoreAble(true);
                    }
                    resourceList.addAll(voList);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty or null page still notifies the adapter, so a list cleared on page
                    // 1 is redrawn.
                    listView.setLoadMoreAble(false);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        // Sends the current pageIndex, which the refresh and load-more handlers have already set.
        HttpApi.getLiveResourceList(pageIndex, pageSize, liveId, startTime, callback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mSubmit:
                // A negative position means nothing is selected.
                if (adapter.getSelectedPosition() < 0) {
                    showToast(getString(R.string.live_upload_file_fragment_001));
                    return;
                }
                // 返回选中的资源
                Intent intent = new Intent();
                // The selected item is returned under the key selectResource with RESULT_OK, and
                // then the host activity closes.
                intent.putExtra("selectResource", resourceList.get(adapter.getSelectedPosition()));
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
        }
    }

    public final void stopRefreshing() {
        listView.stopRefresh();
        listView.stopLoadMore();
        // Runs after the list has changed so the empty view matches the new contents.
        listView.updateEmptyView();
    }

}
