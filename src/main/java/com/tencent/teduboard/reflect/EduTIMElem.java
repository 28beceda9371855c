/*
 * Reads an element's type by invoking getType on it reflectively and returns the raw result. It
 * returns null when the element is null, the method is missing or the call throws.
 */
package com.tencent.teduboard.reflect;

import java.lang.reflect.Method;

public class EduTIMElem {

	public static Object getType(/*TIMElem*/  Object objTIMElem ) {

		Object Type_obj = null;

		try {

			Method getType = ReflectionUtil.getMethod("com.tencent.imsdk.TIMElem", "getType", null);
			if (objTIMElem == null || getType == null)
				return null;

			Type_obj = getType.invoke(objTIMElem);
		} catch (Exception e) {

			e.printStackTrace();
		}

		return Type_obj;
	}

}
