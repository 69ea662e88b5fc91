/*
 * Shows a knowledge package (a collection of SKUs) and lets the user open its items or buy the
 * whole package. initViews reads the collection id from the launch intent, shows the loading state
 * and calls loadCollection. A successful response is parsed into collectionInfo and drawn by
 * renderCollection, which also clears the loading state. Item clicks and sharing return early
 * until that data has loaded. Buying submits one settlement tagged with a fresh requestId, and a
 * later event carrying that same id closes the screen.
 */
package com.sylefen.saas_reconfiguration.modules.order.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.util.CommonUtils;
import app.util.ImageLoader;
import app.util.JsonUtils;
import com.learning.client.util.PriceFormatter;
import app.api.HttpApi;
import app.api.ResultCallback;
import app.share.ShareHelper;
import app.common.core.module.base.BaseActivity;
import app.order.sku.SkuItemAdapter;
import app.order.model.TextHolder;
import app.order.util.ActionCallback;
import app.order.util.OrderViewUtils;
import app.live.entry.LiveEntry;
import app.common.core.view.TitleBar;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.CoursePackageInfoActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveSimpleVo;
import com.sylefen.saas_reconfiguration.modules.order.bean.SkuCollectionInfoVo;
import com.sylefen.saas_reconfiguration.modules.order.bean.SkuItemVo;
import com.sylefen.saas_reconfiguration.modules.order.bean.SkuSettlementPVo;
import com.sylefen.saas_reconfiguration.modules.order.bean.SpuItemPVo;
import com.sylefen.saas_reconfiguration.modules.practise.activity.PractiseReadyActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassInfoActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassDefineVo;
import com.sylefen.saas_reconfiguration.modules.study.activity.CourseThemeActivity;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameMapActivity;
import com.sylefen.saas_reconfiguration.view.V4_ScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 知识包(sku集合)
 * 
 */
public class PacketOrderActivity extends BaseActivity {

	/**
	 * Read from the "collectionId" intent extra in initViews; it is 0 when the extra is absent.
	 */
	public long                  collectionId;

	/**
	 * Null until loadCollection succeeds, and the methods that guard on it return early while it
	 * is null.
	 */
	public SkuCollectionInfoVo   collectionInfo;

	/**
	 * A new random UUID on each createOrder call, passed with the settlement; onEventMainThread
	 * compares incoming event text against it.
	 */
	public String                requestId;

	/**
	 * Its scroll position toggles the top divider, and its width sets the background scale in
	 * renderCollection.
	 */
	@BindView(id = R.id.mScrollView)
	public V4_ScrollView      scrollView;

	/**
	 * Stays hidden until renderCollection makes it visible; it also carries the scaled, vertically
	 * tiled background.
	 */
	@BindView(id = R.id.mLayoutContent)
	public View               contentLayout;

	@BindView(id = R.id.mHeader)
	public TitleBar           header;
	@BindView(id = R.id.mViewDividerAtTop)
	public View               dividerTop;

	@BindView(id = R.id.mIvPicture)
	public ImageView          ivPicture;
	@BindView(id = R.id.mTvTitle)
	public TextView           tvTitle;
	@BindView(id = R.id.mTvIntroduction)
	public TextView           tvIntroduction;

	@BindView(id = R.id.mListView)
	public ListView           listView;

	@BindView(id = R.id.mTvNotes)
	public TextView           tvNotes;

	@BindView(id = R.id.mTvMoneyFinal)
	public TextView           tvMoneyFinal;
	@BindView(id = R.id.mTvMoneyOld)
	public TextView           tvMoneyOld;

	@BindView(id = R.id.mTvBuy)
	public TextView           buyButton;

	/**
	 * 加载知识包数据
	 */
	public final void loadCollection() {
		// Nothing can be shown without the collection, so an error shows the message and closes
		// the screen. Success parses the JSON and renders it, and the render step dismisses the
		// loading state opened in initViews.
		HttpApi.getCollectionInfo(collectionId, new ResultCallback() {

			@Override
			public void onError(int errorNo, String strMsg) {
				dismissLoading();
				showToast(strMsg);
				finish();
			}

			@Override
			public void onSuccess(String resultData, int page, String msg) {
				collectionInfo = JsonUtils.fromJson(resultData, SkuCollectionInfoVo.class);
				renderCollection();
			}
		});
	}

	public final void shareCollection() {
		// Before the response arrives, the title-bar share button does nothing.
		if (collectionInfo == null) {
			return;
		}

		ShareHelper.shareCollection(activity, collectionInfo);
	}

	/**
	 * 填充知识包数据
	 */
	public final void renderCollection() {

		if (collectionInfo == null) {
			return;
		}

		// The package name is used both as the title-bar title and as the in-page title.
		header.setTitle(collectionInfo.getName());

		tvTitle.setText(collectionInfo.getName());
		ImageLoader.loadImage(ivPicture, collectionInfo.getImageUrl(), R.drawable.buy_img_default, R.drawable.buy_img_default);
		tvIntroduction.setText(collectionInfo.getIntroduction());

		// The adapter lists the collection's SKU items, so a list position is also an index into
		// getSkuItems, which onSkuItemClick relies on.
		SkuItemAdapter adapter = new SkuItemAdapter(context, collectionInfo.getSkuItems());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onSkuItemClick(position);
			}
		});

		tvNotes.setText(collectionInfo.getPurchaseNotes());

		// Posted so it runs after layout, when scrollView.getWidth() is no longer 0.
		contentLayout.post(new Runnable() {

			@Override
			public void run() {
				//绘制背景
				Bitmap bg = BitmapFactory.decodeResource(getResources(), R.drawable.buy_bg);
				// The scale makes the image exactly as wide as the scroll view. For example, a
				// 720-px-wide image in a 1080-px view gives 1.5, and preScale applies it to both
				// axes to keep the aspect ratio.
				float scale = 1.0f * scrollView.getWidth() / bg.getWidth();
				Matrix matrix = new Matrix();
				matrix.preScale(scale, scale);
				bg = Bitmap.createBitmap(bg, 0, 0, bg.getWidth(), bg.getHeight(), matrix, false);
				BitmapDrawable bmpDrawable = new BitmapDrawable(getResources(), bg);
				// Only the Y axis repeats, so the width-fitted image tiles down a content area
				// taller than itself.
				bmpDrawable.setTileModeY(Shader.TileMode.REPEAT);
				bmpDrawable.setDither(true);
				contentLayout.setBackground(bmpDrawable);
			}
		});

		tvMoneyFinal.setText(PriceFormatter.format(collectionInfo.getFinalMoney()));
		tvMoneyOld.setText(PriceFormatter.format(collectionInfo.getTotalMoney()));
		// setFlags replaces all paint flags, so anti-aliasing is set again together with the
		// strikethrough that marks the old price.
		tvMoneyOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		contentLayout.setVisibility(View.VISIBLE);

		// Pairs with the showLoading call in initViews.
		dismissLoading();
	}

	/**
	 * Opens the SKU at the clicked position. Class items fetch class details first to choose a
	 * destination page. Every other type goes through OrderViewUtils.checkSkuAndOpen, whose
	 * callback opens the page matching objType.
	 */
	public final void onSkuItemClick(int position) {
		if (collectionInfo == null) {
			return;
		}

		final SkuItemVo item = collectionInfo.getSkuItems().get(position);
		if (item.getObjType() == SkuItemVo.TYPE_CLASS) {
			// The loading state covers the class lookup and is dismissed in both of its callbacks.
			showLoading();
			HttpApi.getClassInfo(item.getObjId(), new ResultCallback() {

				@Override
				public void onError(int errorNo, String strMsg) {
					dismissLoading();
					showToast(strMsg);
				}

				@Override
				public void onSuccess(String resultData, int page, String msg) {
					dismissLoading();
					ClassDefineVo classVo = JsonUtils.fromJson(resultData, ClassDefineVo.class);
					if (classVo == null) {
						showToast(getString(R.string.scho_null_data));
						return;
					}
					// Join state 4 opens the class itself; any other value opens the class detail
					// page.
					if (classVo.getJoinStateV2() == 4) {
						ProjectClassActivity.start(context, classVo.getClassId());
					} else {
						ProjectClassInfoActivity.start(context, classVo.getClassId());
					}
				}
			});
			// Returns so that class items never reach checkSkuAndOpen.
			return;
		}

		OrderViewUtils.checkSkuAndOpen(context, item.getObjType(), item.getObjId(), new ActionCallback() {

			@Override
			public void onAction() {
				// Loading is shown before navigating; the unhandled-type branch and the live-info
				// error callback dismiss it here.
				showLoading();
				long id = item.getObjId();
				int objType = item.getObjType();
				if (objType == SkuItemVo.TYPE_COURSE) {
					Intent intent = new Intent(context, CourseInfoActivity.class);
					intent.putExtra("courseId", id);
					startActivity(intent);
				} else if (objType == SkuItemVo.TYPE_PACKAGE_COURSE) {
					Intent intent = new Intent(context, CoursePackageInfoActivity.class);
					intent.putExtra("courseId", id);
					startActivity(intent);

				} else if (objType == SkuItemVo.TYPE_THEME) {
					// Theme and column items both open CourseThemeActivity with the same id.
					CourseThemeActivity.launch(context, id);
				} else if (objType == SkuItemVo.TYPE_COLUMN) {
					CourseThemeActivity.launch(context, id);

				} else if (objType == SkuItemVo.TYPE_GAME) {
					// The game screen takes its id as text, so the long id is converted to a
					// string.
					GameMapActivity.start(context, id + "");
				} else if (objType == SkuItemVo.TYPE_AI) {
					PractiseReadyActivity.start(context, id);

				} else if (objType == SkuItemVo.TYPE_LIVE) {
					// Live items need the live room info first; the parsed LiveSimpleVo is handed
					// to LiveEntry.enterLiveChecked.
					HttpApi.getLiveInfo(String.valueOf(id), new ResultCallback() {
						@Override
						public void onError(int errorNo, String strMsg) {
							dismissLoading();
							showToast(strMsg);
						}

						@Override
						public void onSuccess(String resultData, int page, String msg) {
							LiveSimpleVo liveInfo = JsonUtils.fromJson(resultData, LiveSimpleVo.class);
							LiveEntry.enterLiveChecked(context, liveInfo, null);
						}
					});
				} else {
					// Unhandled types only close the loading state.
					dismissLoading();
				}
			}
		});
	}

	/**
	 * 下单
	 */
	public final void createOrder() {
		showLoading();
		// A new UUID is made on every tap, so each submission carries its own id for
		// onEventMainThread to match.
		requestId = UUID.randomUUID().toString();

		SkuSettlementPVo pVo = new SkuSettlementPVo();

		// The whole collection is ordered as one SPU item of type TYPE_COLLECTION, not as its
		// separate SKUs.
		SpuItemPVo spuItem = new SpuItemPVo();
		spuItem.setObjId(collectionInfo.getCollectionId());
		spuItem.setObjType(SkuItemVo.TYPE_COLLECTION);

		List<SpuItemPVo> items = new ArrayList<>();
		items.add(spuItem);
		pVo.setItems(items);

		// OrderViewUtils handles the settlement submission; this screen then waits only for the
		// event matching requestId.
		OrderViewUtils.submitSettlement(context, pVo, requestId);
	}

	/**
	 * This extra key must match the one read in initViews.
	 */
	public static void launch(Context context, long collectionId) {
		Intent intent = new Intent(context, PacketOrderActivity.class);
		intent.putExtra("collectionId", collectionId);
		context.startActivity(intent);
	}

	@Override
	public void initContentView() {
		setContentView(R.layout.packet_order_activity);
	}

	@Override
	public void initViews() {
		super.initViews();

		initData();

		// Read before loadCollection at the end of this method uses it.
		collectionId = getIntent().getLongExtra("collectionId", 0);

		// The right title-bar button shows the share icon and calls shareCollection.
		header.init("", R.drawable.buy_btn_share, new TitleBar.TitleBarCallback() {

			@Override
			public void onBack() {
				finish();
			}

			@Override
			public void onRight() {
				super.onRight();
				shareCollection();
			}
		});

		// The activity itself is the click listener, and onClick filters for buyButton.
		buyButton.setOnClickListener(this);

		scrollView.setOnScrollListener(new V4_ScrollView.OnScrollListener() {

			@Override
			public void onScroll(int scrollY) {
				// The divider shows only while the content is scrolled away from the top.
				CommonUtils.setVisible(dividerTop, scrollY > 0);
			}
		});

		CommonUtils.setStatusBarDark(this, true);

		// Cleared by renderCollection on success, or by the error callback, which also finishes
		// the screen.
		showLoading();
		loadCollection();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == buyButton) {
			createOrder();
		}
	}

	/**
	 * An event whose text equals requestId closes this screen; events with any other text are
	 * ignored.
	 */
	public void onEventMainThread(TextHolder holder) {
		if (CommonUtils.isEqual(requestId, holder.getText())) {
			finish();
		}
	}
}
