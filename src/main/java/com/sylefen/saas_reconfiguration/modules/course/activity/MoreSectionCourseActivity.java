/*
 * Shows one course section's items as a paged list with pull-to-refresh, loading each page from
 * HttpApi.getSectionCourseList with the course id, section id, page number and page size read from
 * the intent. Success and error callbacks update the shared sectionItems list, which the adapter
 * displays, and move pageNum, which the refresh and load-more listeners also change. Tapping a
 * course-type item runs OrderViewUtils.checkSkuAndOpen and, from its callback, opens
 * CourseInfoActivity with the item's 1-based position, the server total and whether this section
 * is the first or last one.
 */
package com.sylefen.saas_reconfiguration.modules.course.activity;

import android.view.View;
import android.widget.AdapterView;

import app.common.core.module.base.BaseActivity;
import app.common.core.module.course.adapter.CourseSectionAdapter;
import app.order.util.ActionCallback;
import app.order.util.OrderViewUtils;
import app.util.CommonUtils;
import app.util.JsonUtils;
import app.api.HttpApi;
import app.api.ResultCallback;
import app.common.core.view.TitleBar;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseSectionItemVo;
import com.sylefen.saas_reconfiguration.modules.order.bean.SkuItemVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import java.util.ArrayList;
import java.util.List;

public class MoreSectionCourseActivity extends BaseActivity
{
    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.mLvCourse)
    public RefreshListView   listView;

    /**
     * Read from the intent in initData; a courseId of 0 means no list request is made.
     */
    public long   sectionId;
    public String sectionName;
    public long   courseId = 0;

    public CourseSectionAdapter    adapter;
    /**
     * Owned here and handed to the adapter, so it is cleared and refilled in place rather than
     * replaced, keeping the adapter on the same list.
     */
    public List<CourseSectionItemVo> sectionItems;

    /**
     * 1-based; page 1 replaces the list, any later page is appended.
     */
    public int pageNum  = 1;
    public int pageSize = 20;

    /**
     * The item total from the last successful response. It is passed on to CourseInfoActivity.
     */
    public int itemTotal;

    /**
     * With sectionIndex, sets the first and last flags passed on to the course details screen.
     */
    public int sectionTotal;
    public int sectionIndex;

    public MoreSectionCourseActivity()
    {
        this.sectionName = "";
        this.sectionId = 0;
        this.sectionItems = new ArrayList<>();
    }

    @Override
    public void initContentView()
    {
        setContentView(R.layout.act_more_section_course);
    }

    /**
     * Asks for page pageNum; on success it replaces the list when pageNum is 1 and appends
     * otherwise, and both callbacks stop the loading indicators.
     */
    public final void requestSectionList()
    {
        HttpApi.getSectionCourseList(this.courseId, this.sectionId, this.pageNum, this.pageSize, new ResultCallback()
        {
            @Override
            public void onError(int code, String msg)
            {
                dismissLoading();
                showToast(msg);
                finishRefresh();
                // Goes back to the pages the list holds, so the next load-more asks for the page
                // after them: the same page again after a failed load-more.
                pageNum = sectionItems.size() / pageSize;
            }

            @Override
            public void onSuccess(String data, int total, String msg)
            {
                dismissLoading();
                itemTotal = total;
                List<CourseSectionItemVo> list = JsonUtils.parseList(data, CourseSectionItemVo[].class);
                // Load-more stays on only after a full page: 20 items with pageSize 20 keeps it,
                // 13 turns it off. A last page of exactly 20 leads to one more request that
                // returns an empty list and then turns it off.
                listView.setLoadMoreAble(list.size() >= pageSize);
                // Page 1 comes from the first load or a pull-to-refresh, so the old items are
                // dropped before the new ones are added.
                if (pageNum == 1)
                {
                    sectionItems.clear();
                }
                sectionItems.addAll(list);
                adapter.notifyDataSetChanged();
                finishRefresh();
            }
        });
    }

    /**
     * Stops both indicators because either a refresh or a load-more may be the one in progress.
     */
    public final void finishRefresh()
    {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.updateEmptyView();
    }

    @Override
    public void initData()
    {
        super.initData();
        this.courseId = this.getIntent().getLongExtra("courseId", 0);
        // getStringExtra gives null when the extra is absent, replacing the empty default set in
        // the constructor.
        this.sectionName = this.getIntent().getStringExtra("sectionName");
        this.sectionId = this.getIntent().getLongExtra("sectionId", 0);
        this.sectionTotal = this.getIntent().getIntExtra("sectionTotal", 0);
        this.sectionIndex = this.getIntent().getIntExtra("sectionIndex", 0);
    }

    @Override
    public void initViews()
    {
        super.initViews();
        header.init(sectionName, new TitleBar.TitleBarCallback()
        {
            @Override
            public void onBack( )
            {
                finish();
            }

            @Override
            public void onTitleClick( )
            {
                super.onTitleClick();
                CommonUtils.scrollToTop(listView);
            }
        });

        adapter = new CourseSectionAdapter(this, sectionItems);
        // Off until the first successful response shows a full page.
        listView.setLoadMoreAble(false);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        listView.setRefreshListener(new RefreshListView.RefreshListener()
        {
            @Override
            public void onRefresh( )
            {
                pageNum = 1;
                requestSectionList();
            }

            @Override
            public void onLoadMore( )
            {
                // The error callback resets pageNum from the list size, so a failed load-more does
                // not skip a page.
                pageNum++;
                requestSectionList();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Positions count the list's header views, so they are subtracted; taps on
                // headers, or past the items, give an index out of range and are ignored.
                final int index = position - listView.getHeaderViewsCount();
                if (index >= 0 && index < sectionItems.size())
                {
                    final CourseSectionItemVo item = sectionItems.get(index);
                    if (item.getObjType() == CourseSectionItemVo.COURSE_SECTION_ITEM_COURSE_TYPE)
                    {
                        // With sectionTotal 3, sectionIndex 0 is first and sectionIndex 2 is last;
                        // with sectionTotal 1, index 0 is both.
                        final boolean isFirst = sectionIndex == 0;
                        final boolean isLast = sectionIndex + 1 == sectionTotal;
                        // The details screen opens only from the callback handed to this helper,
                        // never straight from the tap.
                        OrderViewUtils.checkSkuAndOpen(context, SkuItemVo.TYPE_COURSE, item.getObjId(), new ActionCallback()
                        {
                            @Override
                            public void onAction( )
                            {
                                //跳转到课程详情

                                CourseInfoActivity.launch(context, isFirst, isLast, item.getSectionId(), item.getObjId(), itemTotal, index + 1, item.getSignTicket());
                            }
                        });
                    }
                    else
                    {
                        // Items that are not of the course type only show a message.
                        showToast(getString(R.string.more_section_course_activity_002));
                    }
                }
            }
        });

        // A missing courseId extra defaults to 0, which shows a message and skips loading.
        if (this.courseId > 0)
        {
            showLoading();
            requestSectionList();
        }
        else
        {
            showToast(getString(R.string.more_section_course_activity_001));
        }
    }
}
