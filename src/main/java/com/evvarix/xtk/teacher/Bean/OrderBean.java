package com.evvarix.xtk.teacher.Bean;

/**
 * 老师订单实体类
 */
public class OrderBean {
    private String no;

    public String getNo() {
        return no;
    }
}
