package com.sylefen.saas_reconfiguration.modules.enterprise.activity;

import app.common.core.module.base.TitleActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.ToDoTaskVo;
import com.sylefen.manager_unionpay.R;

/**
 * A task of the user, by its ToDoTaskVo.
 */
public class TaskDetailActivity extends TitleActivity {

    @Override
    public int getTitleId() {
        return R.string.task_detail_activity_title;
    }

    /** The task's name (extra "taskVo"). */
    @Override
    public String contentText() {
        ToDoTaskVo task = (ToDoTaskVo) getIntent().getSerializableExtra("taskVo");
        return task == null ? null : task.getTaskName();
    }
}
