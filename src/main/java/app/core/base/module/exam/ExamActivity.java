/*
 * Shows an exam screen titled by the exam_activity_title string, whose content text is the name of
 * the exam passed in the intent.
 */
package app.core.base.module.exam;

import app.common.core.module.base.TitleActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamActivityBean;
import com.sylefen.manager_unionpay.R;

/**
 * An exam (extras exam, examType).
 */
public class ExamActivity extends TitleActivity {

    @Override
    public int getTitleId() {
        return R.string.exam_activity_title;
    }

    /** The exam's name (extra "exam"). */
    @Override
    public String contentText() {
        // When the extra is absent the content text is null.
        ExamActivityBean exam = (ExamActivityBean) getIntent().getSerializableExtra("exam");
        return exam == null ? null : exam.getExamName();
    }
}
