/*
 * Holds an exam's id and name with read-only getters; it is Serializable so it can be put into an
 * intent extra.
 */
package com.sylefen.saas_reconfiguration.modules.examination.bean;

import java.io.Serializable;

/**
 * An exam of an exam library.
 */
public class ExamActivityBean implements Serializable {

    private long examId;
    private String examName;

    public long getExamId() {
        return examId;
    }

    public String getExamName() {
        return examName;
    }
}
