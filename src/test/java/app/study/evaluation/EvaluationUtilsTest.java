/*
 * Checks EvaluationUtils.launchEvaluation with three packages. The first opens
 * EvaluationResultActivity with the result attached and finishes the calling screen. The second
 * has a type with no result page, so it only toasts. The third is launched with the boolean
 * argument false and ends by running the callback it was given.
 */
package app.study.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.start.Host;

import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpCpqResultVo;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.old.activity.EvaluationResultActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EvaluationUtilsTest {

    @BeforeClass
    public static void startServer() {
        // Runs once for the class, before any test. Every launch below expects the server from
        // Host.server() to answer already.
        Host.server();
    }

    @Test
    public void evaluatesAPackageAndOpensItsResultOrToastsByType() {
        Activity screen = Robolectric.setupActivity(Activity.class);
        EvaluationUtils.launchEvaluation(screen, true, 71, 1, null);
        // The launch completes asynchronously, so the test waits for the screen to be finishing
        // before it takes the intent that was started.
        Host.idleUntil(() -> screen.isFinishing());
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(EvaluationResultActivity.class.getName(), opened.getComponent().getClassName());
        // The result travels as a Serializable extra under EXTRA_RESULT. For package 71 its
        // getComType must be 1.
        assertEquals(1, ((CpCpqResultVo) opened.getSerializableExtra(EvaluationResultActivity.EXTRA_RESULT)).getComType());

        Activity other = Robolectric.setupActivity(Activity.class);
        EvaluationUtils.launchEvaluation(other, true, 72, 1, null);
        Host.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("This evaluation has no result page", ShadowToast.getTextOfLatestToast());

        // A one-element array lets the lambda set the flag, since a local captured by a lambda
        // must be effectively final.
        final boolean[] done = new boolean[1];
        EvaluationUtils.launchEvaluation(other, false, 73, 1, () -> done[0] = true);
        Host.idleUntil(() -> done[0]);
        assertTrue(done[0]);
    }
}
