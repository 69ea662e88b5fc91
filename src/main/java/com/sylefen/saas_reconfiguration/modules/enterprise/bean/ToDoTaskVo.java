package com.sylefen.saas_reconfiguration.modules.enterprise.bean;

import java.io.Serializable;

/**
 * A task of the user: its id, name and execute state (1 the user carries it out).
 */
public class ToDoTaskVo implements Serializable {

    private long taskId;
    private String taskName;
    private int taskExecuteState;

    public long getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getTaskExecuteState() {
        return taskExecuteState;
    }
}
