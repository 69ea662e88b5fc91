/*
 * Lets the user pick images from the device gallery or take a photo, and returns the chosen paths
 * by posting a PictureSelectedEvent tagged with the caller's FROM_TAG, not through an activity
 * result. The static start methods pack MODE, FROM_TAG, MAX_NUMBER and an optional preselected
 * list into the intent. initData reads the mode and asks for storage permission, plus camera
 * permission in the camera modes. Only when permission is granted does setupViews build the grid,
 * scan MediaStore into folders or launch the camera. Camera and uCrop results come back through
 * onActivityResult, which either posts one path or starts cropping; the grid, folder list and
 * counter all read the shared mPictures, mFolders, mFolderIndex and mCheckedList.
 */
package com.sylefen.saas_reconfiguration.function.picture.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import app.common.ActivityStack;
import app.util.AppStorage;
import app.util.CommonUtils;
import app.common.GeneralUtils;
import app.util.ImageLoader;
import app.config.OrgSession;
import app.common.core.component.dialog.ConfirmDialog;
import app.base.ViewHolder;
import app.core.base.component.permission.PermissionHelper;
import app.core.base.component.event.picture.PictureSelectedEvent;
import app.common.core.module.base.BaseActivity;
import app.base.BaseListAdapter;
import app.common.core.view.TitleBar;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.function.picture.bean.PictureFolder;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择
 */
public class PictureSelectActivity extends BaseActivity {

	/**
	 * 选择多张图片
	 */
	public static final int MODE_MULTI = 1;

	/**
	 * 选择单张图片，点击后进入裁剪
	 */
	public static final int MODE_SINGLE_CROP = 2;

	/**
	 * 拍照，返回原始图片
	 */
	public static final int MODE_CAMERA = 3;

	/**
	 * 拍照，并进入裁剪
	 */
	public static final int MODE_CAMERA_CROP = 4;

	/**
	 * 当前模式
	 */
	public int mode = MODE_MULTI;

	/**
	 * 已选图片个数
	 */
	@BindView(id = R.id.mTvPicCount)
	public TextView mTvPicCount;

	/**
	 * 图片列表
	 */
	@BindView(id = R.id.mGridView)
	public GridView mGridView;

	/**
	 * 分类窗口
	 */
	@BindView(id = R.id.mLvFolder)
	public ListView mLvFolder;

	/**
	 * 窗口外部空间
	 */
	@BindView(id = R.id.mSpace)
	public View mSpace;

	/**
	 * 分类内容
	 */
	@BindView(id = R.id.mLayoutPicker)
	public View mLayoutPicker;

	/**
	 * 当前分类名称
	 */
	@BindView(id = R.id.mTvFolderName)
	public TextView mTvFolderName;

	/**
	 * header
	 */
	@BindView(id = R.id.mHeader)
	public TitleBar mHeader;

	/**
	 * 图片适配器
	 */
	public PictureGridAdapter mPictureAdapter;

	/**
	 * 分类列表适配器
	 */
	public FolderListAdapter mFolderAdapter;

	/**
	 * 当前分类下标
	 */
	public int mFolderIndex = 0;

	/**
	 * 当前分类下的文件
	 */
	public List<String> mPictures = new ArrayList<String>();

	/**
	 * 文件夹列表
	 */
	public List<PictureFolder> mFolders = new ArrayList<PictureFolder>();

	/**
	 * 最大图片数
	 */
	public int mMaxNumber;

	/**
	 * 回调标识
	 */
	public String mFromTag;

	/**
	 * 已选中列表
	 */
	public List<String> mCheckedList;

	/**
	 * 相机照片路径
	 */
	public String mCameraPath;

	/**
	 * 权限辅助类
	 */
	public PermissionHelper mPermissionHelper;

	/**
	 * 入口 选择图片
	 * @param context
	 * @param number
	 * @param checkedList
	 * @param fromTag
	 */
	public static void startMultiSelect(Context context, int number, List<String> checkedList, String fromTag) {
		Intent intent = new Intent(context, PictureSelectActivity.class);
		intent.putExtra("MODE", MODE_MULTI);
		intent.putExtra("FROM_TAG", fromTag);
		intent.putExtra("MAX_NUMBER", number);
		// checkedList is cast to ArrayList for the extra, so callers must pass an ArrayList or
		// null; its paths start out checked.
		intent.putStringArrayListExtra("CHECKED_LIST", (ArrayList<String>) checkedList);
		context.startActivity(intent);
	}

	/**
	 * 入口 选择单张图片，点击后进入裁剪
	 * @param context
	 * @param fromTag
	 */
	public static void startSingleSelect(Context context, String fromTag) {
		Intent intent = new Intent(context, PictureSelectActivity.class);
		// Single-crop mode has a maximum of 1 and no CHECKED_LIST, so setupViews starts with an
		// empty selection, and tapping an image crops it instead of previewing it.
		intent.putExtra("MODE", MODE_SINGLE_CROP);
		intent.putExtra("FROM_TAG", fromTag);
		intent.putExtra("MAX_NUMBER", 1);
		context.startActivity(intent);
	}

	/**
	 * 入口 拍摄图片
	 * @param context
	 * @param fromTag
	 */
	public static void startCamera(Context context, String fromTag) {
		Intent intent = new Intent(context, PictureSelectActivity.class);
		// Camera mode goes straight to the camera once permissions are granted; no gallery scan is
		// done.
		intent.putExtra("MODE", MODE_CAMERA);
		intent.putExtra("FROM_TAG", fromTag);
		intent.putExtra("MAX_NUMBER", 1);
		context.startActivity(intent);
	}

	/**
	 * 入口 拍摄图片，进入裁剪
	 * @param context
	 * @param fromTag
	 */
	public static void startCameraCrop(Context context, String fromTag) {
		Intent intent = new Intent(context, PictureSelectActivity.class);
		// Same as startCamera, except the photo passes through cropImage before it is returned.
		intent.putExtra("MODE", MODE_CAMERA_CROP);
		intent.putExtra("FROM_TAG", fromTag);
		intent.putExtra("MAX_NUMBER", 1);
		context.startActivity(intent);
	}

	@Override
	public void initContentView() {
		setContentView(R.layout.picture_select_activity);
	}

	/**
	 * 裁剪图片
	 * @param path
	 */
	public final void cropImage(String path) {
		// The output file is named by the current time in milliseconds, so each crop writes a new
		// file in the picture directory and never overwrites the source.
		File file = new File(AppStorage.getPictureDir(), System.currentTimeMillis() + ".jpg");
		UCrop.Options options = new UCrop.Options();
		options.setHideBottomControls(true);
		options.setToolbarColor(GeneralUtils.getThemeColor());
		options.setToolbarWidgetColor(Color.WHITE);
		// The crop is forced to a square 1:1 ratio. uCrop answers in onActivityResult with
		// UCrop.REQUEST_CROP, and because the output is a file URI, getPath there yields a plain
		// file path.
		UCrop.of(Uri.fromFile(new File(path)), Uri.fromFile(file))
				.withAspectRatio(1, 1).withOptions(options).start(this);
	}

	/**
	 * 显示或隐藏分类窗口
	 * @param force 强制隐藏
	 */
	public final void togglePicker(boolean force) {
		// mSpace's visibility is the only record of whether the folder window is open, and
		// onBackPressed checks it too; force=true always hides the window, otherwise the call
		// toggles it.
		if (force || mSpace.getVisibility() == View.VISIBLE) {
			mSpace.setVisibility(View.INVISIBLE);
			mLvFolder.setVisibility(View.INVISIBLE);
			return;
		}

		mSpace.setVisibility(View.VISIBLE);
		mLvFolder.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置页面
	 */
	public final void setupViews() {
		// A MAX_NUMBER of 1 applies when the extra is absent.
		mMaxNumber = getIntent().getIntExtra("MAX_NUMBER", 1);
		mCheckedList = getIntent().getStringArrayListExtra("CHECKED_LIST");
		// A missing CHECKED_LIST becomes an empty list, so toggleChecked, the counter and the grid
		// adapter never see null.
		if (mCheckedList == null) {
			mCheckedList = new ArrayList<String>();
		}

		mHeader.init(getString(R.string.picture_select_activity_001), new TitleBar.TitleBarCallback() {
			@Override
			public void onBack() {
				finish();
			}

			@Override
			public void onRight() {
				super.onRight();
				// 返回已选图片列表
				ActivityStack.post(new PictureSelectedEvent(mFromTag, mCheckedList));
				finish();
			}
		});
		// Only multi mode shows the right-hand confirm text; the other modes return their result
		// through finishWithResult after a crop or a photo.
		if (mode == MODE_MULTI) {
			mHeader.setRightText(getString(R.string.picture_select_activity_002));
		}
		updateCountText();

		// 事件
		mSpace.setOnClickListener(this);
		mLayoutPicker.setOnClickListener(this);

		// 图片adapter
		mPictureAdapter = new PictureGridAdapter(context, mPictures);
		// Both adapters hold the same list objects that loadImages and refreshFolder change in
		// place, so notifyDataSetChanged is enough to redraw them.
		mGridView.setAdapter(mPictureAdapter);

		// 分类adapter
		mFolderAdapter = new FolderListAdapter(context, mFolders);
		mLvFolder.setAdapter(mFolderAdapter);
		mLvFolder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectFolder(position);
			}
		});

		// Camera modes skip the scan, so mFolders stays empty and the refresh below does not run.
		if (mode == MODE_MULTI || mode == MODE_SINGLE_CROP) {
			loadImages();
		}
		// Index 0 is the all-pictures entry that loadImages always adds first, so the grid opens
		// showing every accepted image.
		if (!mFolders.isEmpty()) {
			mFolderIndex = 0;
			refreshFolder();
		}

		if (mode == MODE_CAMERA || mode == MODE_CAMERA_CROP) {
			// 进入相机拍摄
			try {
				File file = new File(AppStorage.getPictureDir(), System.currentTimeMillis() + ".jpg");
				// The path is stored before the camera is launched so that onActivityResult knows
				// which file the camera wrote.
				mCameraPath = file.getPath();
				Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				Uri outputUri;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					outputUri = FileProvider.getUriForFile(context, "com.sylefen.manager_unionpay.fileProvider", file);
					cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				} else {
					outputUri = Uri.fromFile(file);
				}
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
				// Request code 100 is what onActivityResult matches to tell camera results apart
				// from crop results.
				startActivityForResult(cameraIntent, 100);
			} catch (Exception e) {
				// Any failure creating the file or launching the camera shows a toast and closes
				// the activity, because camera modes have no grid to fall back on.
				e.printStackTrace();
				showToast(getString(R.string.picture_select_activity_003));
				finish();
			}
		}
	}

	/**
	 * 扫描图片
	 */
	public final void loadImages() {
		// Only the DATA column (the file path) is read, sorted by modification date newest first,
		// so every folder list comes out newest first.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		// Clearing first means a repeated call rebuilds the folders rather than appending
		// duplicates.
		mFolders.clear();
		String cachePath = AppStorage.getCacheDir();
		// 全部照片
		PictureFolder allPicturesFolder = new PictureFolder();
		allPicturesFolder.setPath("");
		allPicturesFolder.setName(getString(R.string.picture_select_activity_006));
		allPicturesFolder.setPictureList(new ArrayList<String>());
		mFolders.add(allPicturesFolder);

		PictureFolder lastFolder = null;
		if (cursor != null) {
			while (cursor.moveToNext()) {
				File file = new File(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
				// Images inside the app's own cache directory are skipped so they never appear in
				// the picker.
				if (CommonUtils.isInDir(file.getPath(), cachePath)) {
					continue;
				}

				// 去除不大于5K的图片
				if (!file.exists() || file.length() <= 5 * 1024) {
					continue;
				}

				String filePath = file.getPath();
				// GIFs are excluded by extension; toUpperCase makes the check case-insensitive, so
				// a.gif and a.GIF are both dropped.
				if (TextUtils.isEmpty(filePath) || filePath.toUpperCase().endsWith(".GIF")) {
					continue;
				}

				// Every accepted image goes into the all-pictures folder first and is then sorted
				// into its album.
				allPicturesFolder.getPictureList().add(filePath);
				// 归类相册
				if (lastFolder != null && CommonUtils.isSameDir(lastFolder.getPath(), file.getParent())) {
					// Consecutive rows from the same directory take this shortcut and skip the
					// linear search below.
					lastFolder.getPictureList().add(filePath);
					continue;
				}

				boolean found = false;
				// All known folders are searched, so an album whose images are interleaved with
				// other albums in date order is reused, not duplicated.
				for (PictureFolder folder : mFolders) {
					if (CommonUtils.isSameDir(folder.getPath(), file.getParent())) {
						lastFolder = folder;
						found = true;
						break;
					}
				}
				if (!found) {
					lastFolder = new PictureFolder();
					// The album name is the parent directory's name: /sdcard/DCIM/Camera/a.jpg
					// gives the name Camera and the path /sdcard/DCIM/Camera.
					lastFolder.setName(file.getParentFile().getName());
					lastFolder.setPath(file.getParent());
					lastFolder.setPictureList(new ArrayList<String>());
					mFolders.add(lastFolder);
				}
				lastFolder.getPictureList().add(filePath);
			}
			cursor.close();
		}
		// Only the folder adapter is notified here; the grid is filled when setupViews calls
		// refreshFolder.
		mFolderAdapter.notifyDataSetChanged();
	}

	/**
	 * 选中图片
	 */
	public final void toggleChecked(int index) {
		// index is a grid position in mPictures, the current folder's list, but the selection is
		// stored by path, so it carries over when the user switches folders.
		String picture = mPictures.get(index);
		if (TextUtils.isEmpty(picture)) {
			return;
		}

		// 已选中则取消选中
		if (mCheckedList.contains(picture)) {
			mCheckedList.remove(picture);
			mPictureAdapter.notifyDataSetChanged();
			updateCountText();
			return;
		}

		// 判断已选张数
		if (mCheckedList.size() >= mMaxNumber) {
			// With mMaxNumber 9 and nine paths already checked, a tenth tap only shows the limit
			// toast, while unchecking (handled above) still works.
			showToast(getString(R.string.picture_select_activity_008, mMaxNumber));
			return;
		}

		mCheckedList.add(picture);
		mPictureAdapter.notifyDataSetChanged();
		updateCountText();
	}

	/**
	 * 查看图片
	 */
	public final void previewPicture(int index) {
		// In single-crop mode a tap on the image crops it directly; in other modes it opens the
		// viewer with download disabled.
		if (mode == MODE_SINGLE_CROP) {
			cropImage(mPictures.get(index));
			return;
		}
		PictureViewerActivity.startViewerSingle(this, mPictures.get(index), false);
	}

	/**
	 * 更新已选数量
	 */
	public final void updateCountText() {
		// Shows the selected count against the maximum, for example 3 and 9.
		mTvPicCount.setText(getString(R.string.picture_select_activity_007, mCheckedList.size(), mMaxNumber));
	}

	/**
	 * 返回单张图片
	 */
	public final void finishWithResult(String path) {
		// One path is wrapped in a list so that single results use the same event as multi-select.
		List<String> pictureList = new ArrayList<String>();
		pictureList.add(path);
		ActivityStack.post(new PictureSelectedEvent(mFromTag, pictureList));
		finish();
	}

	/**
	 * 提示权限申请
	 */
	public final void showPermissionDialog(int stringId) {
		// The permission message is formatted with the app name.
		String msg = getString(stringId, OrgSession.getAppName());
		ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.scho_permission_001), msg, new ConfirmDialog.ConfirmListener() {
			@Override
			public void onConfirm() {
				// Both choices close the picker, since it cannot work without the permission.
				CommonUtils.openAppSettings(activity);
				finish();
			}

			@Override
			public void onCancel() {
				finish();
			}
		});
		dialog.setCancelable(true);
		dialog.setConfirmText(getString(R.string.scho_permission_004));
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// A tap on the dimmed space always closes the folder window, while a tap on the folder bar
		// toggles it.
		if (v == mSpace) {
			// 收起分类窗口
			togglePicker(true);
			return;
		}

		if (v == mLayoutPicker) {
			togglePicker(false);
			return;
		}
	}

	/**
	 * 刷新当前分类
	 */
	public final void refreshFolder() {
		// The folder's list is copied into mPictures, the list the grid adapter holds, and the
		// folder adapter is refreshed so the check mark moves to the new index.
		mPictures.clear();
		mPictures.addAll(mFolders.get(mFolderIndex).getPictureList());
		mPictureAdapter.notifyDataSetChanged();
		mFolderAdapter.notifyDataSetChanged();

		// 刷新当前文件夹名称
		mTvFolderName.setText(mFolders.get(mFolderIndex).getName());
	}

	/**
	 * 选择文件夹
	 */
	public final void selectFolder(int index) {
		// 如果选择的还是原来的文件夹
		if (mFolderIndex == index) {
			// Picking the folder already shown only closes the window and does not reload the
			// grid.
			togglePicker(true);
			return;
		}

		// 切换文件夹并隐藏窗口
		mFolderIndex = index;
		refreshFolder();
		togglePicker(true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 100) {
			// 相机图片返回结果
			if (resultCode == RESULT_OK) {
				// MODE_CAMERA returns the raw photo; MODE_CAMERA_CROP sends it on to uCrop, which
				// reports back under REQUEST_CROP.
				if (mode == MODE_CAMERA) {
					finishWithResult(mCameraPath);
					return;
				}
				if (mode == MODE_CAMERA_CROP) {
					cropImage(mCameraPath);
				}
			} else {
				// A cancelled or failed capture closes the activity, since the camera modes show
				// no grid.
				finish();
			}
			return;
		}

		if (requestCode == UCrop.REQUEST_CROP) {
			if (resultCode == RESULT_OK) {
				// 裁剪图片
				Uri resultUri = UCrop.getOutput(data);
				// A missing output URI is treated like a crop error.
				if (resultUri == null) {
					showToast(getString(R.string.picture_select_activity_004));
					// Camera-crop mode has nothing to return to, so it closes; single-crop mode
					// stays on the grid so the user can pick again.
					if (mode == MODE_CAMERA_CROP) {
						finish();
					}
					return;
				}

				finishWithResult(resultUri.getPath());
				return;
			}
			if (resultCode == UCrop.RESULT_ERROR) {
				showToast(getString(R.string.picture_select_activity_004));
				if (mode == MODE_CAMERA_CROP) {
					finish();
				}
				return;
			}
			// The crop was cancelled: camera-crop closes, and single-crop goes back to the grid.
			if (mode == MODE_CAMERA_CROP) {
				finish();
			}
			return;
		}

		// Any other request code only shows a toast.
		showToast(getString(R.string.picture_select_activity_005));
	}

	@Override
	public void onBackPressed() {
		// 如果分类窗口显示的时候，隐藏窗口
		if (mSpace.getVisibility() == View.VISIBLE) {
			// The back key first closes an open folder window, and only a second press leaves the
			// activity.
			togglePicker(true);
			return;
		}

		super.onBackPressed();
	}

	/**
	 * 
	 * 图片adapter
	 * 
	 */
	public class PictureGridAdapter extends BaseListAdapter<String> {

		public PictureGridAdapter(Context context, List<String> list) {
			super(context, list, R.layout.picture_select_activity_item_picture);
		}

		@Override
		public void convert(ViewHolder holder, final String picture, final int position) {
			ImageView imageView = (ImageView) holder.getView(R.id.mIvItem);
			View checkedView = holder.getView(R.id.mIvChecked);

			ImageLoader.loadImage(imageView, picture);

			// The check state is looked up by path on each bind, so notifyDataSetChanged after a
			// toggle redraws the marks.
			checkedView.setSelected(mCheckedList.contains(picture));

			// 图片点击
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Listeners are set again on every bind because rows are recycled; each one
					// must capture the position it currently shows.
					previewPicture(position);
				}
			});
			// 选中标记点击
			checkedView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toggleChecked(position);
				}
			});

			// 根据不同的状态处理显示
			checkedView.setVisibility(mode == MODE_SINGLE_CROP ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * 
	 * 文件夹列表
	 * 
	 */
	public class FolderListAdapter extends BaseListAdapter<PictureFolder> {

		public FolderListAdapter(Context context, List<PictureFolder> list) {
			super(context, list, R.layout.picture_select_activity_item);
		}

		@Override
		public void convert(ViewHolder holder, PictureFolder folder, final int position) {
			List<String> picList = folder.getPictureList();
			holder.setText(R.id.mTvFolderName, folder.getName());
			holder.setText(R.id.mTvPictureCount, "" + picList.size());

			String picUrl = "";
			// The cover is the folder's first image, which is its newest given the scan order.
			if (!picList.isEmpty()) {
				picUrl = picList.get(0);
			}
			ImageView cover = (ImageView) holder.getView(R.id.mIvCover);
			ImageLoader.loadImage(cover, picUrl);

			// 如果是当前分类的，则显示打钩
			holder.setChecked(R.id.mIvChecked, position == mFolderIndex);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Results are passed on to the helper created in initData, which is null until then.
		if (mPermissionHelper != null) {
			mPermissionHelper.handleResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void initData() {
		super.initData();
		// Mode and tag are read here because setupViews, reached only through the permission
		// callback, depends on both.
		mode = getIntent().getIntExtra("MODE", MODE_MULTI);
		mFromTag = getIntent().getStringExtra("FROM_TAG");

		switch (mode) {
		case MODE_MULTI:
		case MODE_SINGLE_CROP:
			// 扫描图片，需要读取存储卡权限
			mPermissionHelper = new PermissionHelper(activity);
			// Grid modes need storage permission only, and setupViews runs once it is granted.
			mPermissionHelper.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionHelper.PermissionCallback() {
				@Override
				public void onGranted() {
					setupViews();
				}

				@Override
				public void onDenied() {
					showPermissionDialog(R.string.scho_permission_002);
				}

				@Override
				public void onComplete() {}
			});
			return;
		case MODE_CAMERA:
		case MODE_CAMERA_CROP:
			// 进入相机拍摄，需要读取存储卡和照相机权限
			mPermissionHelper = new PermissionHelper(activity);
			// Camera modes need storage for the output file as well as the camera itself.
			mPermissionHelper.requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA },
					new PermissionHelper.PermissionCallback() {
						@Override
						public void onGranted() {
							setupViews();
						}

						@Override
						public void onDenied() {
							showPermissionDialog(R.string.scho_permission_003);
						}

						@Override
						public void onComplete() {}
					});
			return;
		default:
			// An unknown MODE closes the activity without building any views.
			finish();
			return;
		}
	}
}
