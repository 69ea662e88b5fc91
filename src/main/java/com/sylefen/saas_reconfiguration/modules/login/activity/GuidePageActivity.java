/*
 * Shows a list of image paths one at a time and then hands over to login. initData reads the list
 * extra, initViews shows page 0, and onClick advances to the next index whichever view was tapped.
 * Stepping past the last page opens LoginActivity and finishes this screen.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.core.module.base.BaseActivity;
import app.util.ImageLoader;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;

import java.util.ArrayList;
import java.util.List;

/**
 * The organisation's guide pages (the image files in the "list" extra), one after another; after
 * the last comes login.
 */
public class GuidePageActivity extends BaseActivity {

    @BindView(id = R.id.mIvGuide, click = true)
    public ImageView guideImage;
    @BindView(id = R.id.mTvNext, click = true)
    public TextView nextButton;

    public List<String> pages;
    /**
     * The position of the page on screen; only showPage sets it, and only to an index that exists
     * in pages.
     */
    public int index;

    @Override
    public void initContentView() {
        setContentView(R.layout.guide_page_activity);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        pages = (List<String>) getIntent().getSerializableExtra("list");
        // A missing extra becomes an empty list, so showPage(0) goes straight to login.
        if (pages == null) {
            pages = new ArrayList<>();
        }
    }

    @Override
    public void initViews() {
        showPage(0);
    }

    public void showPage(int page) {
        if (page >= pages.size()) {
            LoginActivity.launch(context, false);
            // Finishing removes this screen, so Back from login does not return to the guide.
            finish();
            return;
        }
        index = page;
        ImageLoader.loadImage(guideImage, pages.get(page));
        // The last page gets the second label: with 3 pages, index 2 shows
        // guide_page_activity_002, and indexes 0 and 1 show 001.
        nextButton.setText(page == pages.size() - 1 ? R.string.guide_page_activity_002 : R.string.guide_page_activity_001);
    }

    @Override
    public void onClick(View v) {
        showPage(index + 1);
    }
}
