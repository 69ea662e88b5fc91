/*
 * Models a department as a node in a tree. Each DepartmentVo can hold child departments and a
 * navigation bar list, both of the same type, so a whole hierarchy can nest inside one object and
 * be serialized with it.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 部门的数据模型
 */
public class DepartmentVo implements Serializable {
    private long id;
    private String name;
    private String path;
    private int type; //部门类型
    /**
     * A list of DepartmentVo kept separately from children. The bean does not fill or check either
     * list, so both may be null.
     */
    private List<DepartmentVo> navigationBar;
    /**
     * Plain int count that is stored as given; nothing here sums it from children.
     */
    private int userTotal;
    private List<DepartmentVo> children;

    public List<DepartmentVo> getChildren() {
        return children;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DepartmentVo> getNavigationBar() {
        return navigationBar;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public int getUserTotal() {
        return userTotal;
    }

    public void setChildren(List<DepartmentVo> children) {
        this.children = children;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNavigationBar(List<DepartmentVo> navigationBar) {
        this.navigationBar = navigationBar;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserTotal(int userTotal) {
        this.userTotal = userTotal;
    }
}
