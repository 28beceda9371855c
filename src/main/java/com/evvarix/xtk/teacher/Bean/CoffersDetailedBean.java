/*
 * One entry of the vault detail list: type, status, title, remark, amount and creation time,
 * readable only through getters. The amount and the time are kept as strings.
 */
package com.evvarix.xtk.teacher.Bean;

/**
 * 金库明细实体类
 */
public class CoffersDetailedBean {
    private int type;
    private int status;
    private String title;
    private String remark;
    private String money;
    private String created_at;

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public String getMoney() {
        return money;
    }

    public String getCreated_at() {
        return created_at;
    }
}
