/*
 * Shows one course's detail as a single item in a RefreshListView through CourseAdapter, with
 * refresh and load-more both turned off. initData reads courseId with a default of -1, and
 * initViews finishes with a toast when the id is negative; otherwise it sets up the adapter and
 * calls loadCourse, which adds the parsed ClassCourseVo to courseList and notifies the adapter.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import app.common.core.module.base.BaseActivity;
import core.shared.app.module.project.adapter.CourseAdapter;
import app.util.CommonUtils;
import app.util.JsonUtils;
import app.api.HttpApi;
import app.api.ResultCallback;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassCourseVo;

import java.util.ArrayList;
import java.util.List;

public class ClassCourseDetailActivity extends BaseActivity {
    @BindView(id = R.id.mViewStatusBarSpace)
    public View statusBarSpace;
    @BindView(id = R.id.mHeaderIvLeft)
    public ImageView headerLeftIcon;
    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    /**
     * -1 marks a missing extra and is rejected in initViews.
     */
    public long courseId;
    public CourseAdapter adapter;
    /**
     * Passed to the adapter; loadCourse adds to this list and then calls notifyDataSetChanged so
     * the item appears.
     */
    public List<ClassCourseVo> courseList = new ArrayList<>();

    public static void start(Context context, long courseId) {
        Intent intent = new Intent(context, ClassCourseDetailActivity.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.class_course_detail_activity);
    }

    public final void loadCourse() {
        HttpApi.getCourseDetail(courseId, new ResultCallback() {
            @Override
            public void onSuccess(final String data, int size, String msg) {
                // Dismisses the loading indicator that initViews showed just before calling
                // loadCourse.
                dismissLoading();

                ClassCourseVo courseVo = JsonUtils.fromJson(data, ClassCourseVo.class);
                // Each success appends. The list stays at one item only because loadCourse is
                // called once, from initViews.
                courseList.add(courseVo);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, final String message) {
                dismissLoading();
                showToast(message);
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == headerLeftIcon) {
            finish();
        }
    }

    @Override
    public void initData() {
        super.initData();
        courseId = getIntent().getLongExtra("courseId", -1);
    }

    @Override
    public void initViews() {
        super.initViews();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CommonUtils.setViewHeight(statusBarSpace, CommonUtils.getStatusBarHeight(context));
        }

        // Only negative ids are rejected, so 0 passes through to the request. The return keeps the
        // adapter and the request from being set up for a screen that is finishing.
        if (courseId < 0) {
            showToast(getString(R.string.scho_data_error));
            finish();
            return;
        }

        headerLeftIcon.setOnClickListener(this);

        // The adapter is created before loadCourse runs, so the success callback always has an
        // adapter to notify.
        adapter = new CourseAdapter(context, courseList);
        listView.setAdapter(adapter);
        // With both gestures disabled, nothing in the list can start a second load.
        listView.setLoadMoreAble(false);
        listView.setRefreshAble(false);

        showLoading();
        loadCourse();
    }
}
