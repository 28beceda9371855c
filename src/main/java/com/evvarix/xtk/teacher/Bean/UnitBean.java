package com.evvarix.xtk.teacher.Bean;

/**
 * 单元实体类
 */
public class UnitBean {

}
