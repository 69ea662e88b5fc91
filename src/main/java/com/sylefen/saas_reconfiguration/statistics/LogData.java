/*
 * Wraps a batch of logged Behavior records together with app and device details for one upload.
 * The list constructor stores only the given list reference and leaves every app and device field
 * null until its setter is called. The no-argument constructor leaves the list null as well.
 */
package com.sylefen.saas_reconfiguration.statistics;

import java.util.List;

/**
 * 日志上传数据
 */
public class LogData{
    private String appPackageName;            //应用包名
    private String appVersion;                //应用程序的版本号
    private String appVersionName;            //应用程序的版本名
    private String model;                        //手机型号
    private String system;                        //手机系统类型
    private String systemVersion;                //手机系统版本号
    private List<Behavior> behaviorList;                //客户端采集到的日志列表

    public LogData() {
    }

    /**
     * Keeps the caller's list instance, so items added to that list later also show up here.
     */
    public LogData(List<Behavior> behaviorList) {
        this.behaviorList = behaviorList;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    /**
     * Returns the stored list itself, which may be null if no list was given.
     */
    public List<Behavior> getBehaviorList() {
        return behaviorList;
    }

    public String getModel() {
        return model;
    }

    public String getSystem() {
        return system;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setBehaviorList(List<Behavior> behaviorList) {
        this.behaviorList = behaviorList;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }
}
