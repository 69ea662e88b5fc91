/*
 * Lists the user's orders page by page, 20 per request, in a RefreshListView. Pull-to-refresh and
 * both order events reset to page 1 and reload, while load-more requests the next page and appends
 * it. The shared orders list backs OrderItemAdapter, and tapping a row opens OrderInfoActivity for
 * that order's number. finishRefresh ends the loading, refresh and load-more indicators after
 * every response, success or failure.
 */
package com.sylefen.saas_reconfiguration.modules.order.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.config.ConfigHelper;
import app.common.core.module.base.BaseActivity;
import app.base.BaseListAdapter;
import com.app.core.module.order.event.OrderListRefreshEvent;
import com.app.core.module.order.event.OrderUpdateEvent;
import app.order.util.OrderViewUtils;
import app.util.CommonUtils;
import app.util.JsonUtils;
import com.learning.client.util.PriceFormatter;
import app.api.HttpApi;
import app.api.ResultCallback;
import app.common.core.view.TitleBar;
import app.base.ViewHolder;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.order.bean.OrderInfoVo;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 订单列表
 */
public class OrderListActivity extends BaseActivity {

    @BindView(id = R.id.mHeader)
    public TitleBar header;

    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    public OrderItemAdapter adapter;
    public List<OrderInfoVo> orders;
    /**
     * Page that the next loadOrders call requests; it starts at 1 and advances only after a full
     * page of 20 arrives.
     */
    public int pageNo = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, OrderListActivity.class));
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.order_list_activity);
    }

    /**
     * Both event handlers restart from page 1 without showing the loading indicator.
     */
    public void onEventMainThread(OrderListRefreshEvent event) {
        pageNo = 1;
        loadOrders();
    }

    public void onEventMainThread(OrderUpdateEvent event) {
        pageNo = 1;
        loadOrders();
    }

    @Override
    public void initViews() {
        super.initViews();
        registerEventBus();

        // The title is read from config under key V4M144, with the string resource as the
        // fallback.
        final String title = ConfigHelper.getString("V4M144", getString(R.string.home_mine_fragment_022));
        header.init(title, new TitleBar.TitleBarCallback() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onTitleClick() {
                super.onTitleClick();
                CommonUtils.scrollToTop(listView);
            }
        });

        listView.setRefreshListener(new RefreshListView.RefreshListener() {
            @Override
            public void onLoadMore() {
                loadOrders();
            }

            @Override
            public void onRefresh() {
                pageNo = 1;
                loadOrders();
            }
        });

        // Load-more stays off until a response returns a full page.
        listView.setLoadMoreAble(false);
        orders = new ArrayList<>();

        adapter = new OrderItemAdapter(this, orders);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Row positions count list headers, so the header count is subtracted to index
                // orders.
                OrderInfoVo vo = orders.get(position - listView.getHeaderViewsCount());
                OrderInfoActivity.start(activity, vo.getOrderSn());
            }
        });

        showLoading();
        loadOrders();
    }

    public final void loadOrders() {

        // The page is captured when the request is sent, so clearing and advancing use the page
        // this response belongs to, even if pageNo changed in the meantime.
        final int requestedPage = pageNo;
        HttpApi.getOrderList(pageNo, 20, new ResultCallback() {
            @Override
            public void onSuccess(String data, int statusCode, String message) {

                final List<OrderInfoVo> list = JsonUtils.parseList(data, OrderInfoVo[].class);

                if (requestedPage == 1) {
                    orders.clear();
                }

                // A full page means more may follow: page 1 with 20 items sets pageNo to 2, and a
                // later page with 7 items is appended and turns load-more off, leaving pageNo
                // unchanged. If the last page holds exactly 20, the next request returns fewer
                // items and turns load-more off.
                if (list.size() == 20) {
                    pageNo = requestedPage + 1;
                    listView.setLoadMoreAble(true);
                } else {
                    listView.setLoadMoreAble(false);
                }

                orders.addAll(list);
                adapter.notifyDataSetChanged();
                finishRefresh();
            }

            // On failure the current items and pageNo stay, so the next load-more or refresh asks
            // for the same page again.
            @Override
            public void onError(int errorCode, String message) {
                showToast(message);
                finishRefresh();
            }
        });
    }

    public final void finishRefresh() {
        dismissLoading();
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.updateEmptyView();
    }

    /**
     * Binds one order row. The price is formatted without a unit here, and the action text comes
     * from OrderViewUtils.bindInvoiceState.
     */
    public class OrderItemAdapter extends BaseListAdapter<OrderInfoVo> {

        public OrderItemAdapter(Context context, List<OrderInfoVo> list) {
            super(context, list, R.layout.order_list_activity_item);
        }

        @Override
        public void convert(ViewHolder holder, OrderInfoVo item, int index) {

            TextView titleText = (TextView) holder.getView(R.id.mTvTitle);
            TextView whatPayText = (TextView) holder.getView(R.id.mTvWhatPay);
            TextView moneyText = (TextView) holder.getView(R.id.mTvMoney);
            TextView timeText = (TextView) holder.getView(R.id.mTvTime);
            ColorTextView toDoText = (ColorTextView) holder.getView(R.id.mTvToDo);

            titleText.setText(item.getOrderName());
            whatPayText.setText(item.getProductsTypeName());
            moneyText.setText(PriceFormatter.format(item.getOrderPrice()));
            timeText.setText(new DateTime(item.getCreateTime()).toString("yyyy-MM-dd HH:mm:ss"));

            OrderViewUtils.bindInvoiceState(toDoText, item);
        }
    }

}
