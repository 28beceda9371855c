/*
 * Builds and reads file message elements through reflection. The constructor creates the element,
 * and setFileName and setPath fill it before sending. getFileName reads the name of a received
 * element, and getToFile downloads its content to a local path. The download reports its outcome
 * through a MyHandler proxy for the SDK's plain callback interface.
 */
package com.tencent.teduboard.reflect;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class EduTIMFileElem {
	static final String TIMFileElemClass = "com.tencent.imsdk.TIMFileElem";
	
	public static Object EduConstructor() {
		
		Object objTIMFileElem = null;
		objTIMFileElem = ReflectionUtil.TConstructor(TIMFileElemClass);
		
		return objTIMFileElem;
	}

	public static void setFileName(Object own, String filename) {
		
		try {
			Method setFileName = ReflectionUtil.getMethod(TIMFileElemClass, "setFileName", new Class[]{String.class});
			if (own == null || setFileName == null)
				return;
			
			setFileName.invoke (own, filename);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	@SuppressWarnings("unchecked")
	public static void setPath(Object own, String filepath) {
		try {
			Method setPath = ReflectionUtil.getMethod(TIMFileElemClass, "setPath", new Class[]{String.class});
			// A null element or a failed lookup leaves the path unset without any error.
			if (own == null || setPath==null)
				return;

			setPath.invoke(own, filepath);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static String getFileName(Object own) {
		String tempfile = null;
		try {
			Method getFileName = ReflectionUtil.getMethod(TIMFileElemClass, "getFileName", null);
			if (own == null || getFileName == null) 
				return null;
			Object objFileName = getFileName.invoke(own, null);
			// A non-String result yields null.
			if (objFileName instanceof String) {
				tempfile = (String) objFileName;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return tempfile;

	}
	
	@SuppressWarnings("unchecked")
	public static byte[] getToFile(Object own,String cachefileName,MyHandler handler) {

		try {
			Class<?> mCallback = Class.forName("com.tencent.imsdk.TIMCallBack");
			Method getToFile = ReflectionUtil.getMethod(TIMFileElemClass, "getToFile", new Class[]{String.class,mCallback});
			// The download starts only with an element, a resolved method and a target name.
			// Otherwise the handler is never called.
			if (own != null && getToFile != null && cachefileName != null) {
				Object mObj = Proxy.newProxyInstance(EduTIMFileElem.class.getClassLoader(),
						new Class[]{mCallback},handler);
				getToFile.invoke(own,cachefileName,mObj);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}




}
