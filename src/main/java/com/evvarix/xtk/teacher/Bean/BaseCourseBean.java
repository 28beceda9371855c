package com.evvarix.xtk.teacher.Bean;

/**
 * 课程基础类
 */
public abstract class BaseCourseBean {
}
