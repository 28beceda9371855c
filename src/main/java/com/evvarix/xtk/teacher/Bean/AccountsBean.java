/*
 * Holds a withdrawal account's id, type, account text and bank, which can only be read through
 * getters; nothing in the class sets them.
 */
package com.evvarix.xtk.teacher.Bean;

/**
 * 提现账户实体类
 */
public class AccountsBean {
    private int id;
    private int type;
    private String account;
    private String bank;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getAccount() {
        return account;
    }

    public String getBank() {
        return bank;
    }
}
