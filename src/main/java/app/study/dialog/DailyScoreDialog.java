/*
 * Shows a non-cancelable-by-outside-touch dialog summarising points from a MyIntegralVo. It shows
 * the last date's total split into a sign and digits, the overall total, the rank number, and the
 * rank change with an arrow and a colour. The close icon cancels the dialog. integral is read in
 * onCreate, so it must be set before the dialog is shown.
 */
package app.study.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.base.BaseDialog;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.study.bean.MyIntegralVo;

public class DailyScoreDialog extends BaseDialog<DailyScoreDialog> {

    public MyIntegralVo integral;

    public DailyScoreDialog(@NonNull Context context, MyIntegralVo integral) {
        super(context);
        this.integral = integral;
        setOutsideCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_daily_score);

        findViewById(R.id.mIvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        TextView mTvScoreMark = findViewById(R.id.mTvScoreMark);
        TextView mTvScore = findViewById(R.id.mTvScore);
        TextView mTvTotalScore = findViewById(R.id.mTvTotalScore);
        TextView mTvClassLevel = findViewById(R.id.mTvClassLevel);
        ImageView mIvRise = findViewById(R.id.mIvRise);
        TextView mTvRiseLevel = findViewById(R.id.mTvRiseLevel);

        // The sign is split off into its own view. "+12" shows "+" and "12", "-3" shows "-" and
        // "3", "7" shows only "7", and null or empty shows "0" with no sign.
        String score = integral.getTotalForLastDate();
        if (score == null || score.isEmpty()) {
            mTvScoreMark.setVisibility(View.GONE);
            mTvScore.setText("0");
        } else {
            if (score.startsWith("+")) {
                mTvScoreMark.setVisibility(View.VISIBLE);
                mTvScoreMark.setText("+");
                mTvScore.setText(score.substring(1, score.length()));
            } else if (score.startsWith("-")) {
                mTvScoreMark.setVisibility(View.VISIBLE);
                mTvScoreMark.setText("-");
                mTvScore.setText(score.substring(1, score.length()));
            } else {
                mTvScoreMark.setVisibility(View.GONE);
                // no sign to strip, show the whole value
                mTvScore.setText(score);
            }
        }

        // The overall total is passed to setText exactly as the object returns it.
        mTvTotalScore.setText(integral.getTotalForAll());
        mTvClassLevel.setText("" + integral.getRankNo());

        // Zero hides both the arrow and the number. Otherwise only the size is shown, and the sign
        // picks the icon and colour: -3 shows the decline icon with "3" in the second colour.
        int rankChange = integral.getRankChange();
        if (rankChange == 0) {
            mIvRise.setVisibility(View.GONE);
            mTvRiseLevel.setVisibility(View.GONE);
        } else {
            mIvRise.setVisibility(View.VISIBLE);

            mTvRiseLevel.setVisibility(View.VISIBLE);
            // Adding an empty string turns the int into text, so setText does not take it as a
            // resource id.
            mTvRiseLevel.setText("" + Math.abs(rankChange));

            if (rankChange > 0) {
                mIvRise.setImageResource(R.drawable.v4_pic_integral_icon_rise);
                mTvRiseLevel.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_fb4e4e));
            } else {
                mIvRise.setImageResource(R.drawable.v4_pic_integral_icon_decline);
                mTvRiseLevel.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_25c97c));
            }
        }
    }

}
