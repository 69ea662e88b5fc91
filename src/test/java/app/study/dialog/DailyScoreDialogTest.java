/*
 * Tests that DailyScoreDialog splits the day's score into a sign and a magnitude and shows the
 * total, the rank and the rank's change. Each case parses a MyIntegralVo from JSON, shows a new
 * dialog on the application context, and reads back its views.
 */
package app.study.dialog;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import app.util.JsonUtils;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.study.bean.MyIntegralVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyScoreDialogTest {

    /**
     * Each call builds and shows a fresh dialog, so the two cases below do not share views.
     */
    private DailyScoreDialog show(String json) {
        DailyScoreDialog dialog = new DailyScoreDialog(RuntimeEnvironment.getApplication(), JsonUtils.fromJson(json, MyIntegralVo.class));
        dialog.show();
        return dialog;
    }

    private static String text(DailyScoreDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSignedScoreTotalRankAndItsChange() {
        // "-3" shows as the mark "-" plus "3", and a rank change of -2 shows as "2" in the colour
        // 0xFF25C97C.
        DailyScoreDialog dialog = show("{\"totalForLastDate\":\"-3\",\"totalForAll\":\"120\",\"rankNo\":4,\"rankChange\":-2}");
        assertEquals("-", text(dialog, R.id.mTvScoreMark));
        assertEquals("3", text(dialog, R.id.mTvScore));
        assertEquals("120", text(dialog, R.id.mTvTotalScore));
        assertEquals("4", text(dialog, R.id.mTvClassLevel));
        assertEquals("2", text(dialog, R.id.mTvRiseLevel));
        assertEquals(0xFF25C97C, ((TextView) dialog.findViewById(R.id.mTvRiseLevel)).getCurrentTextColor());

        // An empty day's score hides the mark and shows "0", and a rank change of zero hides the
        // rise icon.
        dialog = show("{\"totalForLastDate\":\"\",\"totalForAll\":\"120\",\"rankNo\":4,\"rankChange\":0}");
        assertEquals(View.GONE, dialog.findViewById(R.id.mTvScoreMark).getVisibility());
        assertEquals("0", text(dialog, R.id.mTvScore));
        assertEquals(View.GONE, dialog.findViewById(R.id.mIvRise).getVisibility());
    }
}
