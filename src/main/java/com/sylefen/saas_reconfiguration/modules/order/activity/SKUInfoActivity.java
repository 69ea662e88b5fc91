/*
 * Shows a product detail screen for the item whose type and id arrive in the launching intent.
 * initViews builds one ListView: an inflated header holds the picture, price and introduction, the
 * rows are the flattened stage catalog, and a footer holds the purchase notes. The catalog loads
 * first and the product info always follows it, whether or not the catalog request succeeded; the
 * info then fills the header and reveals the root layout. Scroll callbacks fade the title bar and
 * pick the selected tab, while tab clicks scroll the list and set pendingTab so that scroll-driven
 * selection cannot override the click until the user drags. Buying submits a settlement tagged
 * with a random request id, and the screen finishes when a TextHolder event carries that id back.
 */
package com.sylefen.saas_reconfiguration.modules.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.api.HttpApi;
import app.api.ResultCallback;
import app.order.model.TextHolder;
import app.order.util.OrderViewUtils;
import app.share.ShareHelper;

import app.util.CommonUtils;
import app.common.GeneralUtils;
import app.util.ImageLoader;
import app.util.JsonUtils;
import com.learning.client.util.PriceFormatter;
import app.common.core.component.dialog.ConfirmDialog;
import app.common.core.module.base.BaseActivity;
import app.base.BaseListAdapter;
import app.base.ViewHolder;
import app.common.core.view.TitleBar;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.function.video.activity.VideoViewerActivity;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.course.activity.ShowImgActivity;
import com.sylefen.saas_reconfiguration.modules.order.bean.CatalogVo;
import com.sylefen.saas_reconfiguration.modules.order.bean.SkuInfoVo;
import com.sylefen.saas_reconfiguration.modules.order.bean.SkuSettlementPVo;
import com.sylefen.saas_reconfiguration.modules.order.bean.SkuSimpleContentVo;
import com.sylefen.saas_reconfiguration.modules.order.bean.SkuSimpleStageItemVo;
import com.sylefen.saas_reconfiguration.modules.order.bean.SkuSimpleStageVo;
import com.sylefen.saas_reconfiguration.modules.order.bean.SpuItemPVo;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 商品详情
 */
public class SKUInfoActivity extends BaseActivity
{
    /**
     * objType and objId are the only extras initViews reads; it falls back to 0 for either one
     * when it is absent.
     */
    public static void start(Context context, int objType, long objId)
    {
        Intent intent = new Intent(context, SKUInfoActivity.class);
        intent.putExtra("objType", objType);
        intent.putExtra("objId", objId);
        context.startActivity(intent);
    }

    /**
     * While this is not VISIBLE, updateTabSelection and scrollToTab return at once; bindSkuInfo
     * makes it visible after the product info arrives.
     */
    @BindView(id = R.id.mLayoutRoot) private View rootLayout;
    @BindView(id = R.id.mHeader) private TitleBar header;
    @BindView(id = R.id.mHeaderShadow) private View headerShadow;
    @BindView(id = R.id.mTab) private V4_TabSelectorView_Second tabSelector;
    @BindView(id = R.id.mLvCatalog) private ListView catalogList;
    @BindView(id = R.id.mTvFreeContent) private TextView freeContentText;
    @BindView(id = R.id.mTvGoStudy) private TextView goStudyText;

    private int objType;
    private long objId;

    private SkuInfoVo skuInfo;
    /**
     * A flat list that mixes type 1 stage titles with type 2 item rows, shared by reference with
     * catalogAdapter. Whether it is empty decides between three tabs and two, and it also sets the
     * footer's list position.
     */
    private List<CatalogVo> catalogs;

    private CatalogAdapter catalogAdapter;

    private HeaderHolder headerHolder;
    private FooterHolder footerHolder;

    @Override
    public void initContentView()
    {
        setContentView(R.layout.sku_info_activity);
    }

    @Override
    public void initViews()
    {
        super.initViews();
        CommonUtils.setTransparentStatusBar(this, true);

        applyTheme();

        objType = getIntent().getIntExtra("objType", 0);
        objId = getIntent().getLongExtra("objId", 0);

        catalogs = new ArrayList<>();
        catalogAdapter = new CatalogAdapter(activity, catalogs);
        catalogList.setAdapter(catalogAdapter);

        // The header is added as a non-selectable header view, so list position 0 is always this
        // header, which the setSelectionFromTop calls in scrollToTab depend on.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.sku_info_activity_header, null);
        headerHolder = new HeaderHolder(headerView);
        CommonUtils.bindViews(headerHolder, headerView);
        catalogList.addHeaderView(headerView, null, false);

        View footerView = LayoutInflater.from(activity).inflate(R.layout.sku_info_activity_footer, null);
        footerHolder = new FooterHolder(footerView);
        CommonUtils.bindViews(footerHolder, footerView);
        footerHolder.tipsText = footerView.findViewById(R.id.mTvTips);
        catalogList.addFooterView(footerView, null, false);

        catalogList.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                // A finger drag drops any pending tab from a click, so from then on the selection
                // follows the scroll position again.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL)
                {
                    pendingTab = -1;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // Runs on every scroll callback, including those set off by setSelectionFromTop in
                // scrollToTab.
                updateTabSelection();
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // The status bar is made transparent above, so this spacer is given the status bar's
            // height to push the header content below it.
            CommonUtils.setViewHeight(headerHolder.statusBarSpace, CommonUtils.getStatusBarHeight(activity));
        }

        headerHolder.backButton.setOnClickListener(this);
        headerHolder.shareButton.setOnClickListener(this);
        freeContentText.setOnClickListener(this);
        goStudyText.setOnClickListener(this);
        goStudyText.setBackgroundColor(GeneralUtils.getThemeColor());

        // Only the catalog is requested here; fetchSkuInfo is chained from both of its callbacks.
        fetchCatalogs();
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        if (v == headerHolder.backButton)
        {
            onBackPressed();
        }
        else if (v == headerHolder.shareButton)
        {
            shareSkuInfo();
        }
        else if (v == freeContentText)
        {
            openContent();
        }
        else if (v == goStudyText)
        {
            startPurchase();
        }
    }

    //申请订单
    private String requestId;

    /**
     * Each purchase makes a new requestId, so only the event for the latest submission can close
     * the screen. The settlement always holds exactly one item, this screen's objType and objId.
     */
    private void startPurchase()
    {
        showLoading();
        requestId = UUID.randomUUID().toString();

        SkuSettlementPVo settlement = new SkuSettlementPVo();
        SpuItemPVo spuItem = new SpuItemPVo();
        spuItem.setObjId(objId);
        spuItem.setObjType(objType);

        List<SpuItemPVo> items = new ArrayList<>();
        items.add(spuItem);
        settlement.setItems(items);
        OrderViewUtils.submitSettlement(activity, settlement, requestId);
    }

    /**
     * Events whose text differs from the current requestId are ignored, so results for other
     * requests leave this screen open.
     */
    public void onEventMainThread(TextHolder event)
    {
        if (CommonUtils.isEqual(requestId, event.getText()))
        {
            finish();
        }
    }

    /**
     * fileType 1 opens the image viewer with a watermark, 2 opens the video viewer, and any other
     * value does nothing.
     */
    private void openContent()
    {
        SkuSimpleContentVo content = skuInfo.getContentVo();
        if (content == null)
            return;
        if (content.getFileType() == 1)
        {
            Intent intent = new Intent(activity, ShowImgActivity.class);
            intent.putExtra("title", content.getOriginalName());
            intent.putExtra("resUrl", content.getOriginalUrl());
            intent.putExtra("watermark", true);
            startActivity(intent);
        }
        else if (content.getFileType() == 2)
        {
            VideoViewerActivity.open(activity, content.getOriginalUrl());
        }
    }

    /**
     * Flattens stages into rows, each stage title followed by its items. For example, stages
     * holding 3 and 2 items give 7 rows (2 titles and 5 items), and itemCount 5 feeds the header
     * text.
     */
    private void fetchCatalogs()
    {
        HttpApi.getSkuStageList(objType, objId, new ResultCallback()
        {
            @Override
            public void onSuccess(String data, int statusCode, String text)
            {
                // Clearing first means a repeated load replaces the rows rather than appending
                // duplicates.
                catalogs.clear();
                List<SkuSimpleStageVo> stages = JsonUtils.parseList(data, SkuSimpleStageVo[].class);
                int itemCount = 0;
                for (int i = 0; i < stages.size(); i++)
                {
                    catalogs.add(new CatalogVo(1, stages.get(i).getName()));
                    List<SkuSimpleStageItemVo> items = stages.get(i).getItems();
                    for (int j = 0; j < items.size(); j++)
                    {
                        catalogs.add(new CatalogVo(2, items.get(j).getName()));
                        itemCount++;
                    }
                }
                catalogAdapter.notifyDataSetChanged();
                headerHolder.extra2Text.setText(getString(R.string.sku_info_activity_007, itemCount));
                fetchSkuInfo();
            }

            @Override
            public void onError(int statusCode, String text)
            {
                // A catalog failure is only toasted; the product info still loads, and the empty
                // catalog yields two tabs.
                showToast(text);
                fetchSkuInfo();
            }
        });
    }

    private void fetchSkuInfo()
    {
        HttpApi.getSkuInfo(objType, objId, new ResultCallback()
        {
            @Override
            public void onSuccess(String data, int statusCode, String text)
            {
                skuInfo = JsonUtils.fromJson(data, SkuInfoVo.class);
                bindSkuInfo();
            }

            @Override
            public void onError(int statusCode, String text)
            {
                // Without product info there is nothing to show, so a failure closes the screen.
                dismissLoading();
                showToast(text);
                finish();
            }
        });
    }

    private void shareSkuInfo()
    {
        // Sharing does nothing until fetchSkuInfo has stored the info.
        if (skuInfo == null)
            return;
        ShareHelper.shareSku(activity, skuInfo);
    }

    /**
     * Holds a section rather than a tab position: 0 is the introduction, 1 the catalog, 2 the
     * notes, and -1 none. While it is set, updateTabSelection only applies a selection for that
     * section.
     */
    private int pendingTab = -1;

    private void updateTabSelection()
    {
        if (rootLayout.getVisibility() != View.VISIBLE)
        {
            return;
        }

        // While the header scrolls up its top turns negative, so the absolute value is the
        // distance scrolled.
        int headerScrollY = Math.abs(headerHolder.rootView.getTop());

        // For example, with a 600px picture and a 100px title bar the divisor is (600-100)*0.8 =
        // 400, so scrolling 200px gives alpha 0.5 and 400px gives 1.
        final float headerAlpha = headerScrollY * 1f / ((headerHolder.pictureView.getHeight() - header.getHeight()) * 0.8f);
        header.setAlpha(headerAlpha);
        headerShadow.setAlpha(headerAlpha);

        // The tab strip is taken to be 44dp tall. scrollToTab uses the same value so that its
        // targets meet these thresholds.
        final int tabHeight = CommonUtils.dp2px(activity, 44f);
        // The scroll offset at which the content divider meets the bottom of the title bar plus
        // tab strip; past this point the tabs appear.
        final int introReachedAt = headerHolder.contentDivider.getTop() - header.getHeight() - tabHeight;
        final int catalogReachedAt = headerHolder.catalogLayout.getTop() - header.getHeight() - tabHeight;

        final boolean showTabs = headerScrollY > introReachedAt;
        tabSelector.setVisibility(showTabs ? View.VISIBLE : View.GONE);

        // With no catalog rows this is always false, so the catalog section can never be chosen.
        final boolean catalogReached = catalogs.size() > 0 && headerScrollY > catalogReachedAt;

        final boolean footerPastTop = footerHolder.rootView.getTop() < 0;

        // A footer top of exactly 0 fails both tests, so notesReached is false at that point.
        final boolean footerUnderTabs = footerHolder.rootView.getTop() > 0 && footerHolder.rootView.getTop() < header.getHeight() + tabHeight;

        final boolean notesReached = footerPastTop || footerUnderTabs;

        if (notesReached)
        {
            // The notes section is tab 2 when a catalog exists and tab 1 without one.
            if (pendingTab == -1 || pendingTab == 2)
            {
                tabSelector.setSelectedIndex(catalogs.size() > 0 ? 2 : 1, false);
                pendingTab = -1;
            }
        }
        else
        {
            if (catalogReached)
            {
                if (pendingTab == -1 || pendingTab == 1)
                {
                    tabSelector.setSelectedIndex(catalogs.size() > 0 ? 1 : 0, false);
                    pendingTab = -1;
                }
            }
            else
            {
                if (pendingTab == -1 || pendingTab == 0)
                {
                    tabSelector.setSelectedIndex(0, false);
                    pendingTab = -1;
                }
            }
        }

    }

    /**
     * selection is a tab position. With no catalog, position 1 is the notes tab, which is handled
     * in the inner else branch.
     */
    private void scrollToTab(int selection)
    {
        if (rootLayout.getVisibility() != View.VISIBLE)
        {
            return;
        }

        if (selection == 0)
        {
            pendingTab = 0;
            final int tabHeight = CommonUtils.dp2px(activity, 44f);
            int targetScrollY = headerHolder.rootView.getHeight() - headerHolder.contentDivider.getTop() + header.getHeight() + tabHeight;
            // List position 0 is the header view, so position 1 is the first catalog row, or the
            // footer when there are none. Placing it at targetScrollY puts headerScrollY exactly
            // on introReachedAt. The extra -1 pixel pushes past the strict ">" test so the tab
            // strip shows.
            catalogList.setSelectionFromTop(1, targetScrollY - 1);
        }
        else if (selection == 1)
        {
            final int tabHeight = CommonUtils.dp2px(activity, 44f);
            if (catalogs.size() > 0)
            {
                pendingTab = 1;
                int targetScrollY = headerHolder.catalogLayout.getHeight() + header.getHeight() + tabHeight;
                // This equals catalogReachedAt only when the catalog layout ends at the bottom of the
                // header. The -1 again crosses the strict comparison.
                catalogList.setSelectionFromTop(1, targetScrollY - 1);
            }
            else
            {
                // With no catalog, list position 1 is the footer itself, so its top lands just
                // inside the band that footerUnderTabs tests.
                pendingTab = 2;
                catalogList.setSelectionFromTop(1, header.getHeight() + tabHeight - 1);
            }
        }
        else if (selection == 2)
        {
            pendingTab = 2;
            final int tabHeight = CommonUtils.dp2px(activity, 44f);
            int targetScrollY = header.getHeight() + tabHeight;
            // The footer sits after the header and every catalog row, at position catalogs.size()
            // + 1. Its top lands just inside the 0..(title bar + tab strip) band that
            // footerUnderTabs tests.
            catalogList.setSelectionFromTop(catalogs.size() + 1, targetScrollY - 1);
        }
    }

    private void bindSkuInfo()
    {
        if (skuInfo == null)
            return;

        // The catalog layout and the item count are shown only when catalog rows exist; otherwise
        // they keep their layout state.
        if (catalogs.size() > 0)
        {
            headerHolder.catalogLayout.setVisibility(View.VISIBLE);
            headerHolder.extra2Text.setVisibility(View.VISIBLE);
        }

        // The title bar's back and share actions do the same things as the header's own back and
        // share buttons.
        header.init(skuInfo.getName(), R.drawable.buy_btn_share, new TitleBar.TitleBarCallback()
        {
            @Override
            public void onBack()
            {
                finish();
            }

            @Override
            public void onRight()
            {
                super.onRight();
                shareSkuInfo();
            }

        });

        // The catalog label is left out when there are no rows, so the notes tab moves from
        // position 2 to 1, which updateTabSelection and scrollToTab both account for.
        String[] tabs = catalogs.size() > 0 ? new String[] { getString(R.string.sku_info_activity_001), getString(R.string.sku_info_activity_002), getString(R.string.sku_info_activity_003) } : new String[] { getString(R.string.sku_info_activity_001), getString(R.string.sku_info_activity_003) };
        tabSelector.setTabs(tabs, null, new V4_TabSelectorView_Second.OnTabSelectedListener()
        {
            @Override
            public void onTabClick(int position)
            {
                scrollToTab(position);
            }

            @Override
            public void onTabSelected(int position)
            {
            }
        });

        ImageLoader.loadImage(headerHolder.pictureView, skuInfo.getImageUrl());

        headerHolder.titleText.setText(skuInfo.getName());
        headerHolder.moneyText.setText(PriceFormatter.format(skuInfo.getPrice()));
        headerHolder.extra1Text.setText(OrderViewUtils.getOrderTypeName(activity, skuInfo.getObjType()));

        String content = skuInfo.getIntroduction();
        // The introduction is plain text with IMG[...]IMG markers between the pieces. The -1 limit
        // keeps trailing empty pieces, so there is one loop pass per marker even when markers are
        // adjacent or come last. For example, "AIMG[httpX]IMGIMG[httpY]IMG" splits into "A", ""
        // and "", which adds A, then image X, then image Y.
        String[] text = content.split("IMG\\[.*?\\]IMG", -1);
        // Only marker contents that start with http match, so other markers are removed from the
        // text but produce no image.
        Pattern pattern = Pattern.compile("(?<=IMG\\[)(http.*?)(?=\\]IMG)");
        Matcher matcher = pattern.matcher(content);
        for (int i = 0; i < text.length; i++)
        {
            if (!TextUtils.isEmpty(text[i]))
            {
                TextView wordsView = (TextView) LayoutInflater.from(activity).inflate(R.layout.sku_info_activity_text, headerHolder.contentLayout, false);
                wordsView.setText(text[i]);
                headerHolder.contentLayout.addView(wordsView);
            }

            // Each pass adds at most one image after its text piece, which keeps text and images
            // in their original order.
            if (matcher.find())
            {
                ImageView imageView = (ImageView) LayoutInflater.from(activity).inflate(R.layout.sku_info_activity_image, headerHolder.contentLayout, false);
                ImageLoader.loadImage(imageView, matcher.group());
                headerHolder.contentLayout.addView(imageView);
            }
        }

        footerHolder.tipsText.setText(skuInfo.getPurchaseNotes());

        // The free-content button appears only when the product has content for openContent to
        // open.
        CommonUtils.setVisible(freeContentText, skuInfo.getContentVo() != null);

        // Once the layout is visible, the scroll and tab handlers start working.
        rootLayout.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(skuInfo.getPromptMsg()))
        {
            // The prompt gets only a confirm button, so it can only be acknowledged.
            ConfirmDialog dialog = new ConfirmDialog(activity, getString(R.string.scho_tips), skuInfo.getPromptMsg(), null);
            dialog.hideCancelButton();
            dialog.show();
        }
    }

    /**
     * rootView's top is measured against the list to detect when the notes section is reached.
     */
    private static class FooterHolder
    {
        public View rootView;
        @BindView(id = R.id.mTvTips) private TextView tipsText;

        public FooterHolder(View rootView)
        {
            this.rootView = rootView;
        }
    }

    /**
     * The annotated fields are filled by CommonUtils.bindViews in initViews. rootView's top gives
     * the scroll offset used for header fading and tab thresholds.
     */
    private static class HeaderHolder
    {
        public View rootView;
        @BindView(id = R.id.mViewStatusBarSpace) private View statusBarSpace;
        @BindView(id = R.id.mIvBackOne) private View backButton;
        @BindView(id = R.id.mIvShare) private View shareButton;
        @BindView(id = R.id.mIvPicture) private ImageView pictureView;
        @BindView(id = R.id.mTvTitle) private TextView titleText;
        @BindView(id = R.id.mTvMoney) private TextView moneyText;
        @BindView(id = R.id.mTvExtra1) private TextView extra1Text;
        @BindView(id = R.id.mTvExtra2) private TextView extra2Text;
        @BindView(id = R.id.mViewContentDivider) private View contentDivider;
        @BindView(id = R.id.mLayoutContent) private ViewGroup contentLayout;
        @BindView(id = R.id.mLayoutCatalog) private View catalogLayout;

        public HeaderHolder(View rootView)
        {
            this.rootView = rootView;
        }
    }

    private static class CatalogAdapter extends BaseListAdapter<CatalogVo>
    {
        public CatalogAdapter(Context context, List<CatalogVo> list)
        {
            super(context, list, R.layout.sku_info_activity_item);
        }

        @Override
        public void convert(ViewHolder holder, CatalogVo item, int position)
        {
            View lineView1 = holder.getView(R.id.mViewLine1);
            TextView titleView = (TextView) holder.getView(R.id.mTvTitle);
            TextView subTitleView = (TextView) holder.getView(R.id.mTvSubTitle);
            View lineView2 = holder.getView(R.id.mViewLine2);
            View spaceView = holder.getView(R.id.mViewLastSpace);

            // Type 1 rows show a stage title; every other type shows an item subtitle.
            if (item.getType() == 1)
            {
                // The first row has no divider above it.
                lineView1.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                lineView2.setVisibility(View.GONE);
                subTitleView.setVisibility(View.GONE);
                titleView.setText(item.getText());
            }
            else
            {
                lineView1.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
                lineView2.setVisibility(View.VISIBLE);
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText(item.getText());
            }

            // Only the last row shows the trailing space.
            spaceView.setVisibility(position != getCount() - 1 ? View.GONE : View.VISIBLE);
        }
    }
}
