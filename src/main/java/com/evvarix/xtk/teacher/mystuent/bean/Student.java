package com.evvarix.xtk.teacher.mystuent.bean;

/**
 * 我的学生
 */
public class Student {

}
