package com.sylefen.saas_reconfiguration.modules.project.bean;

/**
 * The signed-in user's roles in a class; each flag is 1 when the user has the role.
 */
public class ClassRoleVo {

    private int teacherFlag;
    private int managerFlag;
    private int studentFlag;

    public int getTeacherFlag() {
        return teacherFlag;
    }

    public int getManagerFlag() {
        return managerFlag;
    }

    public int getStudentFlag() {
        return studentFlag;
    }

}
