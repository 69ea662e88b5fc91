package com.sylefen.saas_reconfiguration.modules.course.bean;

/**
 * The server's answer to a reading heartbeat: whether the course is done, and the required and
 * counted reading time (ms).
 */
public class StudyingCourseProgressVo {

    private boolean done;
    private long requireDuration;
    private long vsCumulativeDuration;

    public boolean isDone() {
        return done;
    }

    public long getRequireDuration() {
        return requireDuration;
    }

    public long getVsCumulativeDuration() {
        return vsCumulativeDuration;
    }
}
