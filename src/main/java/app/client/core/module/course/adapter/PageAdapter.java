/*
 * Shows each address in the list as one ImageView page in a ViewPager, loaded by ImageLoader and
 * scaled to fit, and reports a tap on a page with its position. The page view itself is the key
 * object the pager keeps, so isViewFromObject compares identity and destroyItem removes that same
 * view.
 */
package app.client.core.module.course.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.util.ImageLoader;

import java.util.List;

/**
 * The pages of a paged course, one picture each; a tap reports the page.
 */
public class PageAdapter extends PagerAdapter {

    public interface OnPageClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<String> urls;
    private OnPageClickListener listener;

    public PageAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    public void setOnItemClickListener(OnPageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView page = new ImageView(context);
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.loadImage(page, urls.get(position));
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after the pages exist still
                // receives taps.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        // The pager expects instantiateItem to add the page to the container itself.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
