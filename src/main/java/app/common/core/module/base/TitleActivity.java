package app.common.core.module.base;

import android.view.View;
import android.widget.TextView;

import app.common.core.view.TitleBar;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;

/**
 * The plainest screen: a title bar with the screen's title (back closes it) and, when given, a
 * line of text.
 */
public abstract class TitleActivity extends BaseActivity {

    @BindView(id = R.id.mHeader)
    public TitleBar header;
    @BindView(id = R.id.mTvContent)
    public TextView contentView;

    /** The title's text, when the screen has a fixed one. */
    public int getTitleId() {
        return 0;
    }

    /** The screen's title: the intent's "title" extra, or getTitleId's text. */
    public String titleText() {
        String title = getIntent().getStringExtra("title");
        return title != null ? title : getString(getTitleId());
    }

    /** The line under the title bar, none when null. */
    public String contentText() {
        return null;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.title_screen);
    }

    @Override
    public void initViews() {
        header.init(titleText(), new TitleBar.TitleBarCallback() {
            @Override
            public void onBack() {
                finish();
            }
        });
        String content = contentText();
        contentView.setText(content);
        contentView.setVisibility(content == null ? View.GONE : View.VISIBLE);
    }
}
