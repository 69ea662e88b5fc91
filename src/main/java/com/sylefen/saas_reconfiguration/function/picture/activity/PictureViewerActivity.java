/*
 * Shows one or more images full screen in a swipeable pager, with an optional download button for
 * http URLs and an optional share button. Each static launcher leads into launchViewer, which
 * packs the URL list, the start index and the two flags into the intent. initViews reads these
 * back and builds one PhotoView per URL up front. The current pager page decides which URL the
 * download, the share and the page counter use. onDestroy cancels the last download request, and a
 * CloseEvent closes the viewer.
 */
package com.sylefen.saas_reconfiguration.function.picture.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.api.HttpApi;
import app.api.ResultCallback;
import app.share.CertificateShareDialog;
import app.util.AppStorage;
import app.util.CommonUtils;
import app.util.ImageLoader;
import app.util.JsonUtils;
import core.saas.app.modules.base.network.DownloadListener;
import core.framework.app.network.http.download.DownloadRequest;
import app.common.core.module.base.BaseActivity;
import app.base.util.ToastHelper;
import core.framework.app.module.main.event.CloseEvent;

import com.bm.library.PhotoView;
import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.function.share.bean.PosterSharingInfoVo;
import com.sylefen.saas_reconfiguration.function.share.bean.SharePosterVo;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 图片查看
 */
public class PictureViewerActivity extends BaseActivity {

	/**
	 * 可下载，没有分享功能
	 * @param context
	 * @param imageUrl
	 */
	public static void startViewer(Context context, String imageUrl) {
		// Download is allowed and share is hidden.
		startViewerSingle(context, imageUrl, true);
	}

	/**
	 * 没有分享功能
	 * @param context
	 * @param imageUrl
	 */
	public static void startViewerSingle(Context context, String imageUrl, boolean downloadable) {
		List<String> imageUrlList = new ArrayList<String>();
		imageUrlList.add(imageUrl);
		launchViewer(context, imageUrlList, 0, downloadable, false);
	}

	/**
	 * 可设置下载和分享功能
	 * @param context
	 * @param imageUrl
	 * @param downloadable
	 * @param showShare
	 */
	public static void startViewerSingleWithOptions(Context context, String imageUrl, boolean downloadable, boolean showShare) {
		List<String> imageUrlList = new ArrayList<String>();
		imageUrlList.add(imageUrl);
		launchViewer(context, imageUrlList, 0, downloadable, showShare);
	}

	/**
	 * 可下载，没有分享功能
	 * @param context
	 * @param imageUrlList
	 * @param selectIndex
	 */
	public static void startViewerAt(Context context, List<String> imageUrlList, int selectIndex) {
		launchViewer(context, imageUrlList, selectIndex, true, false);
	}

	public static void startViewerAtWithDownload(Context context, List<String> imageUrlList, int selectIndex, boolean downloadable) {
		launchViewer(context, imageUrlList, selectIndex, downloadable, false);
	}

	/**
	 * 启动查看
	 * @param context
	 * @param imageUrlList
	 * @param selectIndex
	 * @param downloadable
	 * @param showShare
	 */
	public static void launchViewer(Context context, List<String> imageUrlList, int selectIndex, boolean downloadable, boolean showShare) {
		Intent intent = new Intent(context, PictureViewerActivity.class);
		// The list is cast to ArrayList for the extra, so callers must pass an ArrayList or null;
		// null makes initViews show an error and finish.
		intent.putStringArrayListExtra("urlList", (ArrayList<String>) imageUrlList);
		intent.putExtra("position", selectIndex);
		intent.putExtra("downloadable", downloadable);
		intent.putExtra("showShare", showShare);
		context.startActivity(intent);
	}

	/**
	 * 分享按钮
	 */
	@BindView(id = R.id.mIvShare)
	public ImageView mIvShare;

	/**
	 * 下载按钮
	 */
	@BindView(id = R.id.mIvDownload)
	public ImageView mIvDownload;

	/**
	 * 是否显示分享按钮
	 */
	public boolean mShowShare;

	/**
	 * 是否允许下载
	 */
	public boolean mDownloadable;

	/**
	 * viewPager
	 */
	@BindView(id = R.id.mViewPager)
	public ViewPager mViewPager;

	/**
	 * 页数显示
	 */
	@BindView(id = R.id.mTvPage)
	public TextView mTvPage;

	/**
	 * 图片路径列表
	 */
	public List<String> mUrlList;

	/**
	 * 图片下载请求
	 */
	public DownloadRequest mDownloadRequest;

	/**
	 * 分享图片
	 */
	public final void shareImage() {
		ToastHelper.showLoading(context, getString(R.string.share_dialog_010));
		// Fetches poster info from the server with the fixed arguments 3 and 0L, then builds a
		// poster from the current page's image and the returned QR code URL.
		HttpApi.getPosterSharingInfo(3, 0L, new ResultCallback() {
			@Override
			public void onError(int code, String message) {
				ToastHelper.dismissLoading();
				showToast(message);
			}

			@Override
			public void onSuccess(String data, int code, String message) {
				PosterSharingInfoVo posterInfo = JsonUtils.fromJson(data, PosterSharingInfoVo.class);
				// The loading indicator is dismissed on both the success and the error path before
				// any further UI appears.
				ToastHelper.dismissLoading();
				if (posterInfo == null) {
					showToast(getString(R.string.scho_null_data));
					return;
				}

				SharePosterVo sharePosterVo = new SharePosterVo();
				// The page is read when the response arrives, not at the click, so swiping while
				// the request is pending shares the image shown at that later moment.
				sharePosterVo.setCover(mUrlList.get(mViewPager.getCurrentItem()));
				sharePosterVo.setUrl(posterInfo.getQrCodeUrl());
				new CertificateShareDialog(activity, sharePosterVo).show();
			}

		});
	}

	/**
	 * 下载图片
	 */
	public final void downloadImage() {
		// 判断是否存在该图片
		if (mUrlList == null) {
			// A null list means nothing to download.
			return;
		}
		String url = mUrlList.get(mViewPager.getCurrentItem());
		if (TextUtils.isEmpty(url)) {
			// An empty URL on the current page means there is nothing to download.
			return;
		}

		// 下载图片
		final File file = new File(AppStorage.getDownloadDir(this), System.currentTimeMillis() + ".jpg");
		// The file is named by the current time in milliseconds in the download directory, and the
		// request is kept so that onDestroy can cancel it.
		mDownloadRequest = HttpApi.downloadFile(file.getPath(), url, new DownloadListener() {
			@Override
			public void onFailure(int errorNo, String strMsg) {
				super.onFailure(errorNo, strMsg);
				showToast(getString(R.string.picture_viewer_activity_004, strMsg));
			}

			@Override
			public void onSuccess(Map<String, String> headers, byte[] bytes) {
				super.onSuccess(headers, bytes);
				showToast(getString(R.string.picture_viewer_activity_002, file.getPath()));
				// 显示在系统相册
				CommonUtils.scanMediaFile(activity, file);

			}
		});
		// This toast appears right after the request starts, before its outcome is known.
		showToast(getString(R.string.picture_viewer_activity_003));
	}

	@Override
	public void initContentView() {
		setContentView(R.layout.picture_viewer_activity);
	}

	@Override
	public void initViews() {

		// 如果没有输入图片路径，则关闭，返回错误
		mUrlList = getIntent().getStringArrayListExtra("urlList");
		// A missing urlList extra shows an error toast and closes the viewer.
		if (mUrlList == null) {
			showToast(getString(R.string.picture_viewer_activity_001));
			finish();
			return;
		}

		// 是否展示分享和下载按钮
		mShowShare = getIntent().getBooleanExtra("showShare", false);
		// Download defaults to allowed when the extra is absent, and share defaults to hidden.
		mDownloadable = getIntent().getBooleanExtra("downloadable", true);
		mIvDownload.setOnClickListener(this);
		// 是否展示分享
		mIvShare.setVisibility(mShowShare ? View.VISIBLE : View.GONE);
		mIvShare.setOnClickListener(this);
		// 获取第几张图片
		int position = getIntent().getIntExtra("position", 0);
		// 加载ViewPager
		mViewPager.setAdapter(new PhotoPagerAdapter(mUrlList));
		mViewPager.setCurrentItem(position);
		// 显示张数
		mTvPage.setText((position + 1) + "/" + mUrlList.size());
		// The counter is 1-based, so index 2 of 5 images shows 3/5, and it is hidden when there is
		// only one image.
		mTvPage.setVisibility(mUrlList.size() <= 1 ? View.GONE : View.VISIBLE);

		// 刷新下载按钮
		updateDownloadVisibility();
		// viewPager状态监听
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Keeps the counter and the download button in step with the page swiped to.
				mTvPage.setText((position + 1) + "/" + mUrlList.size());
				updateDownloadVisibility();
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

			@Override
			public void onPageScrollStateChanged(int state) {}
		});
	}

	/**
	 * 刷新下载按钮
	 */
	public final void updateDownloadVisibility() {
		String url = mUrlList.get(mViewPager.getCurrentItem());
		// Download is shown only when it is allowed and the current URL starts with http, so a
		// local path, as the picker passes for its previews, never offers it.
		mIvDownload.setVisibility(mDownloadable && !TextUtils.isEmpty(url) && url.startsWith("http") ? View.VISIBLE : View.GONE);
	}

	/**
	 * viewPager adapter
	 */
	public class PhotoPagerAdapter extends PagerAdapter {
		/**
		 * A view is created for every URL in the constructor and then reused, so every image
		 * starts loading at once.
		 */
		public List<ImageView> photoViews = new ArrayList<ImageView>();

		public PhotoPagerAdapter(List<String> modelList) {
			addPhotoViews(modelList);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping the
			// old ones.
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return photoViews.size();
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			// Reuses the prebuilt view for this position; destroyItem detaches it from the
			// container, so it can be added again here.
			ImageView imageView = photoViews.get(position);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap on any image closes the viewer.
					finish();
				}
			});
			view.addView(imageView);
			return imageView;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return super.getPageTitle(position);
		}

		/**
		 * 绑定图片
		 */
		public final void addPhotoViews(List<String> urlList) {
			// A null list gives zero pages.
			if (urlList != null) {
				for (String url : urlList) {
					PhotoView photoView = new PhotoView(context);
					photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
					photoView.enable();

					// 异步加载图片
					ImageLoader.loadImage(photoView, url);
					photoViews.add(photoView);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == mIvShare) {
			shareImage();
			return;
		}
		if (v == mIvDownload) {
			downloadImage();
			return;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mDownloadRequest != null) {
			// Cancels the last download started, so it does not keep running after the viewer is
			// gone.
			mDownloadRequest.cancel();
		}
	}

	public void onEventMainThread(CloseEvent event) {
		// Receiving a CloseEvent closes the viewer.
		finish();
	}
}
