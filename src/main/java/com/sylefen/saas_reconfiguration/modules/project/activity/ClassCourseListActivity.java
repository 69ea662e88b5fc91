/*
 * Shows a paged list of a class's courses, 20 per page, with pull-to-refresh and load-more.
 * onCreate sizes the status bar spacer, reads classId, wires the list through initViews and
 * requests page 1. Refresh resets page to 1; load-more increments page before the request, and
 * onError rolls that back. A response shorter than pageSize turns load-more off.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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

public class ClassCourseListActivity extends BaseActivity {
    @BindView(id = R.id.mViewStatusBarSpace)
    public View statusBarSpace;
    @BindView(id = R.id.mHeaderIvLeft)
    public ImageView headerLeftIcon;
    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    public long classId;// 班级id
    /**
     * A 1-based page number; it is changed before each request, so during a request it names the
     * page being fetched.
     */
    public int page = 1;
    public int pageSize = 20;

    public CourseAdapter adapter;
    public List<ClassCourseVo> courseList = new ArrayList<>();

    public static void start(Context context, long classId) {
        Intent intent = new Intent(context, ClassCourseListActivity.class);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.class_course_list_activity);
    }

    public final void loadCourses() {
        showLoading();
        HttpApi.getCourseList(classId, page, pageSize, new ResultCallback() {
            @Override
            public void onSuccess(final String data, int size, String msg) {
                // The list is cleared only for page 1, so a refresh replaces the contents and
                // later pages are appended.
                if (page == 1) {
                    courseList.clear();
                }
                List<ClassCourseVo> courseVoList = JsonUtils.parseList(data, ClassCourseVo[].class);
                // With pageSize 20, a page of 20 items keeps load-more on, while 7 items turn it
                // off. A full last page leaves load-more on once more, and the next, empty
                // response turns it off.
                if (courseVoList.size() < pageSize) {
                    listView.setLoadMoreAble(false);
                } else {
                    listView.setLoadMoreAble(true);
                }

                courseList.addAll(courseVoList);
                adapter.notifyDataSetChanged();
                finishRefresh();
            }

            @Override
            public void onError(int errorCode, final String message) {
                // The increment made in onLoadMore is undone so a retry asks for the same page;
                // page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
                finishRefresh();
                showToast(message);
            }
        });
    }

    /**
     * Called directly from onCreate, before the first loadCourses, so the adapter and listeners
     * exist when the first response arrives.
     */
    public final void initViews() {
        headerLeftIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new CourseAdapter(context, courseList);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        listView.setLoadMoreAble(false);
        listView.setRefreshListener(new RefreshListView.RefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadCourses();
            }

            @Override
            public void onLoadMore() {
                page++;
                loadCourses();
            }
        });
    }

    /**
     * Runs after both success and error, and stops both the refresh and load-more indicators
     * because either gesture may have started the request.
     */
    public final void finishRefresh() {
        dismissLoading();
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.updateEmptyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CommonUtils.setViewHeight(statusBarSpace, CommonUtils.getStatusBarHeight(context));
        }

        // classId is read here rather than in initData and defaults to 0 when missing.
        classId = getIntent().getLongExtra("classId", 0);

        initViews();
        loadCourses();
    }
}
