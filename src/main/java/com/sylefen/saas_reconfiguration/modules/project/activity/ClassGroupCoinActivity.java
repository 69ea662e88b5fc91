/*
 * Lists coin or score records for a group within a class, with a header value supplied by the
 * caller rather than fetched. initViews reads classId, groupId and that value from the intent,
 * builds CoinAdapter over coinItems and loads the first page. Refresh resets page to 1. Load-more
 * requests the current page, which loadCoins advances only after a full page of 20 arrives.
 * CoinAdapter renders each record and colors the score by its leading sign.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import app.base.ViewHolder;
import app.common.core.module.base.BaseActivity;
import app.base.BaseListAdapter;
import app.util.CommonUtils;
import app.util.JsonUtils;
import app.api.HttpApi;
import app.api.ResultCallback;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassCoinItemVo;

import java.util.ArrayList;
import java.util.List;

public class ClassGroupCoinActivity extends BaseActivity {
    @BindView(id = R.id.mViewStatusBarSpace)
    public View statusBarSpace;
    @BindView(id = R.id.mIvBack)
    public View backIcon;
    @BindView(id = R.id.mTvTitle)
    public TextView titleView;
    @BindView(id = R.id.mTvMyIntegral)
    public TextView integralView;
    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    /**
     * The next page to request; it only moves forward in onSuccess, and only after a full page.
     */
    public int page = 1;
    public long classId;// 班级id
    public long groupId;// 小组id

    public CoinAdapter adapter;
    public List<ClassCoinItemVo> coinItems;

    /**
     * The integral string is shown as given in the header and is not fetched again.
     */
    public static void start(Context context, long classId, long groupId, String integral) {
        Intent intent = new Intent(context, ClassGroupCoinActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("integral", integral);
        context.startActivity(intent);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.class_my_integral_activity);
    }

    /**
     * 获取积分记录列表
     */
    public final void loadCoins() {
        // The page size 20 is hard-coded here and again in the full-page check below; the two must
        // stay equal.
        HttpApi.getCoinList(classId, groupId, page, 20, new ResultCallback() {
            @Override
            public void onSuccess(final String data, int size, String msg) {
                List<ClassCoinItemVo> itemVoList = JsonUtils.parseList(data, ClassCoinItemVo[].class);
                // Page 1 replaces the list, and any later page appends to it.
                if (page == 1) {
                    coinItems.clear();
                }
                // Example: 20 items on page 1 advance page to 2 and keep load-more on; 13 items
                // leave page unchanged and turn load-more off. On error, page is left as is, so
                // retrying load-more asks for the same page again.
                if (itemVoList.size() == 20) {
                    page++;
                    listView.setLoadMoreAble(true);
                } else {
                    listView.setLoadMoreAble(false);
                }
                coinItems.addAll(itemVoList);
                adapter.notifyDataSetChanged();
                onRequestDone();
            }

            @Override
            public void onError(int errorCode, final String message) {
                showToast(message);
                onRequestDone();
            }
        });
    }

    /**
     * Shared by both callbacks, so the indicators stop and the empty view updates whether the
     * request succeeded or failed.
     */
    public final void onRequestDone() {
        dismissLoading();
        listView.stopLoadMore();
        listView.stopRefresh();
        listView.updateEmptyView();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == backIcon) {
            finish();
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CommonUtils.setViewHeight(statusBarSpace, CommonUtils.getStatusBarHeight(context));
        }

        // The -1 defaults are not checked here and go to the request unchanged.
        classId = getIntent().getLongExtra("classId", -1);
        groupId = getIntent().getLongExtra("groupId", -1);
        String integral = getIntent().getStringExtra("integral");

        integralView.setText(integral);
        titleView.setText(getString(R.string.class_group_coin_activity_001));
        backIcon.setOnClickListener(this);

        // coinItems stays null until here, so the adapter and loadCoins depend on initViews having
        // run.
        coinItems = new ArrayList<>();
        adapter = new CoinAdapter(context, coinItems);
        listView.setAdapter(adapter);

        // Refresh shows the loading indicator while load-more does not; both dismiss through
        // onRequestDone.
        listView.setRefreshListener(new RefreshListView.RefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                showLoading();
                loadCoins();
            }

            @Override
            public void onLoadMore() {
                loadCoins();
            }
        });

        listView.setEmptyView(3);
        showLoading();
        loadCoins();
    }

    /**
     * Static, so it holds no reference to the activity beyond the context it is given.
     */
    public static class CoinAdapter extends BaseListAdapter<ClassCoinItemVo> {

        public CoinAdapter(Context context, List<ClassCoinItemVo> dataList) {
            super(context, dataList, R.layout.class_my_integral_activity_item);
        }

        @Override
        public void convert(ViewHolder holder, ClassCoinItemVo vo, int position) {
            TextView itemTitleView = (TextView) holder.getView(R.id.mTvTitle);
            TextView itemDescView = (TextView) holder.getView(R.id.mTvDesc);
            TextView itemValueView = (TextView) holder.getView(R.id.mTvScore);

            itemTitleView.setText(vo.getRemark());
            // The name and time are joined by an ideographic space, U+3000.
            itemDescView.setText(vo.getRealName() + "\u3000" + vo.getCreateTimeStr());
            itemValueView.setText(vo.getScore());

            // Example: a score of "+5" uses the theme color, while "-3" or any other text uses the
            // default text color.
            if (CommonUtils.startsWith(vo.getScore(), "+")) {
                itemValueView.setTextColor(ContextCompat.getColor(context, R.color.v4_theme));
            } else {
                itemValueView.setTextColor(ContextCompat.getColor(context, R.color.v4_text_333333));
            }
        }
    }
}
