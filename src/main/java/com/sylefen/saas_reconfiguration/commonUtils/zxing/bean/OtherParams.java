/*
 * Read-only parameters of a scanned code, with one field for each value that a code type may
 * carry. Having no setters, any field the data leaves out keeps its Java default.
 */
package com.sylefen.saas_reconfiguration.commonUtils.zxing.bean;

/**
 * The parameters of a scanned code; each code type reads its own.
 */
public class OtherParams {

    private int type;
    /**
     * classId, signDefineId and libraryId are strings, so a missing one is null. The long ids such
     * as signId and courseId read 0 when missing, as do the int states and types.
     */
    private String classId;
    private String className;
    private int joinStateV2;
    private long signId;
    private String signDefineId;
    private long collectionId;
    private long courseId;
    private int courseType;
    private long gameId;
    private long taskId;
    private long examId;
    private long eventResId;
    private int finishState;
    private int examType;
    private String libraryId;

    public int getType() {
        return type;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public int getJoinStateV2() {
        return joinStateV2;
    }

    public long getSignId() {
        return signId;
    }

    public String getSignDefineId() {
        return signDefineId;
    }

    public long getCollectionId() {
        return collectionId;
    }

    public long getCourseId() {
        return courseId;
    }

    public int getCourseType() {
        return courseType;
    }

    public long getGameId() {
        return gameId;
    }

    public long getTaskId() {
        return taskId;
    }

    public long getExamId() {
        return examId;
    }

    public long getEventResId() {
        return eventResId;
    }

    public int getFinishState() {
        return finishState;
    }

    public int getExamType() {
        return examType;
    }

    public String getLibraryId() {
        return libraryId;
    }
}
