/*
 * Shows a swipeable pager of zoomable images from the intent's URL list, starting at the given
 * position, and lets the user delete the current image after a confirm dialog. urlList and
 * viewList are kept parallel by index, and the pager adapter holds viewList itself, so a removal
 * changes both lists at the same index and then refreshes the adapter. On the back arrow, the
 * system back key or deleting the last image, the remaining URLs are posted as an ImageListEvent
 * tagged with fromTag, and the screen finishes.
 */
package com.sylefen.saas_reconfiguration.modules.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.common.core.component.dialog.ConfirmDialog;
import app.common.core.component.image.event.ImageListEvent;
import app.common.core.module.base.BaseActivity;
import app.common.ActivityStack;
import app.util.ImageLoader;
import app.common.core.view.TitleBar;

import com.bm.library.PhotoView;
import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import java.util.ArrayList;
import java.util.List;

public class ShowImageActivity extends BaseActivity
{
    @BindView(id = R.id.normal_head)
    public V4_HeaderViewDark header;
    /**
     * Entry i of urlList is the URL shown by page i of viewList; both must change together.
     */
    public ArrayList<String> urlList = new ArrayList<>();
    public ArrayList<View> viewList = new ArrayList<>();
    public ViewPager viewPager;
    public ImagePagerAdapter adapter;
    public int        position;
    public String     fromTag;

    /**
     * The cast needs imgList to be an ArrayList; any other List type throws ClassCastException
     * here.
     */
    public static void launch(Context context, int position, List<String> imgList, String fromTag)
    {
        Intent intent = new Intent(context, ShowImageActivity.class);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("urlList", (ArrayList<String>)imgList);
        intent.putExtra("fromTag", fromTag);
        context.startActivity(intent);
    }

    @Override
    public void initContentView()
    {
        setContentView(R.layout.act_show_image);
    }

    /**
     * 删除当前展示的图片
     */
    public final void removeCurrentImage()
    {
        // The same index is removed from both lists so they stay parallel.
        int currentItem = viewPager.getCurrentItem();
        viewList.remove(currentItem);
        urlList.remove(currentItem);
        // Deleting the last image posts an empty list to the caller and finishes the screen.
        if (viewList.size() == 0)
        {
            finishWithResult();
        }
        // Because getItemPosition returns POSITION_NONE, this refresh rebuilds every page, so
        // pages after the removed one shift down correctly.
        adapter.setViews(viewList);
        adapter.notifyDataSetChanged();
    }

    /**
     * 展示移除当前图片的弹窗
     */
    public final void showDeleteDialog()
    {
        new ConfirmDialog(context, getString(R.string.show_image_activity_002), new ConfirmDialog.ConfirmListener()
        {
            @Override
            public void onConfirm( )
            {
                removeCurrentImage();
            }

            @Override
            public void onCancel( )
            {
            }
        }).show();
    }

    /**
     * 返回前，通知当前列表情况
     */
    public void finishWithResult()
    {
        // fromTag goes with the list so the receiver can tell which image list the result belongs
        // to.
        ActivityStack.post(new ImageListEvent(fromTag, urlList));
        finish();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finishWithResult();
    }

    @Override
    public void initViews()
    {
        super.initViews();
        Bundle bundle = getIntent().getExtras();
        // Replaces the empty initial list with the one the launch intent carried.
        urlList = bundle.getStringArrayList("urlList");
        position = getIntent().getIntExtra("position", 0);
        fromTag = getIntent().getStringExtra("fromTag");

        // The right-hand title text opens the delete dialog, and the back arrow returns the
        // current list.
        header.setRightText(getString(R.string.show_image_activity_001), new TitleBar.TitleBarCallback()
        {

            @Override
            public void onBack( )
            {
                finishWithResult();
            }

            @Override
            public void onRightTextClick( )
            {
                super.onRightTextClick();
                showDeleteDialog();
            }
        });

        // One page per URL is inflated up front; enable() turns on the PhotoView's zoom gestures.
        for (int i = 0; i < urlList.size(); i++)
        {
            RelativeLayout relative = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.layout_big_image, null);
            PhotoView bigImage = relative.findViewById(R.id.show_big_image);
            bigImage.enable();
            ImageLoader.loadImage(bigImage, urlList.get(i));
            viewList.add(relative);
        }

        viewPager = findViewById(R.id.image_pager);
        adapter = new ImagePagerAdapter();
        adapter.setViews(viewList);
        viewPager.setAdapter(adapter);
        // false jumps straight to the starting image without a scroll animation.
        viewPager.setCurrentItem(position, false);
    }

    /**
     * Serves the prebuilt views as pages; each page's key object is the view itself.
     */
    public class ImagePagerAdapter extends PagerAdapter
    {
        public ArrayList<View> views = new ArrayList<>();

        @Override
        public int getCount()
        {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object)
        {
            // Marks every page as changed, so notifyDataSetChanged destroys and re-adds them all
            // after a deletion shifts the indices.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View)object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // The stored view is added and also returned as the key, matching the identity check
            // in isViewFromObject.
            container.addView(views.get(position));
            return views.get(position);
        }

        public void setViews(ArrayList<View> views)
        {
            this.views = views;
        }
    }
}
