package app.common.core.module.base;

import android.widget.TextView;

import com.sylefen.manager_unionpay.R;

/**
 * A screen that shows its title, and nothing more: the intent's "title" extra, or getTitleId's
 * text.
 */
public abstract class TitleActivity extends BaseActivity {

    public abstract int getTitleId();

    @Override
    public void initContentView() {
        setContentView(R.layout.title_activity);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.mTvTitle)).setText(title != null ? title : getString(getTitleId()));
    }
}
