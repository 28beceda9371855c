/*
 * Picks a default avatar resource by role and gender; gender 1 selects the male image, any other
 * value the female one.
 */
package com.evvarix.xtk.util;

import com.evvarix.xtk.R;

public class UIUtils {
	public static int getDefaultIcon(int gender, boolean isTeacher){
		if (isTeacher){
			return gender==1?R.mipmap.avatar_teacher_man_defalut:R.mipmap.avatar_teacher_woman_defalut;
		}else {
			return gender==1?R.mipmap.avatar_student_man_defalut:R.mipmap.avatar_student_woman_defalut;
		}
	}
}
