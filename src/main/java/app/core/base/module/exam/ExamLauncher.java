package app.core.base.module.exam;

import android.content.Context;
import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamActivityBean;

/**
 * Opens an exam.
 */
public class ExamLauncher {

    /** Opens the exam's screen; examType is the exam's kind, the flags how it was reached. */
    public static void startExam(Context context, ExamActivityBean exam, int examType, boolean fromQrCode, boolean fromTask) {
        Intent intent = new Intent(context, ExamActivity.class);
        intent.putExtra("exam", exam);
        intent.putExtra("examType", examType);
        intent.putExtra("fromQrCode", fromQrCode);
        intent.putExtra("fromTask", fromTask);
        context.startActivity(intent);
    }
}
