// Stands in for WiEngine's com.wiyun.engine.utils.TargetSelector (native engine, not rebuilt):
// "name" or "name(int,float,...)" is looked up by reflection on the target's runtime class;
// a missing method only logs a warning and invoke() does nothing.
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TargetSelector {

	private Object mTarget;
	private Object[] mArgs;
	private Method mMethod;
	private boolean mHasDelta;
	private float mDelta;

	public TargetSelector(Object target, String selector, Object[] args) {
		mTarget = target;
		mArgs = args;
		String name = selector;
		Class<?>[] types = new Class<?>[0];
		int open = selector.indexOf('(');
		try {
			if (open >= 0) {
				name = selector.substring(0, open);
				String list = selector.substring(open + 1, selector.lastIndexOf(')')).trim();
				if (list.length() > 0) {
					String[] names = list.split(",");
					types = new Class<?>[names.length];
					for (int i = 0; i < names.length; i++)
						types[i] = typeOf(names[i].trim());
				}
			}
			mMethod = target.getClass().getMethod(name, types);
			mMethod.setAccessible(true);
		} catch (Exception e) {
			System.err.println("TargetSelector: no method " + selector);
		}
	}

	private static Class<?> typeOf(String name) throws ClassNotFoundException {
		if (name.equals("int")) return int.class;
		if (name.equals("float")) return float.class;
		if (name.equals("boolean")) return boolean.class;
		if (name.equals("long")) return long.class;
		if (name.equals("double")) return double.class;
		if (name.equals("short")) return short.class;
		if (name.equals("byte")) return byte.class;
		if (name.equals("char")) return char.class;
		return Class.forName(name);
	}

	// schedule, scheduleOnce and Timer pass the elapsed time as the first argument
	public void setDelta(float delta) {
		mHasDelta = true;
		mDelta = delta;
	}

	public void invoke() {
		if (mMethod == null)
			return;
		int n = mMethod.getParameterTypes().length;
		Object[] args = new Object[n];
		if (mArgs != null)
			System.arraycopy(mArgs, 0, args, 0, Math.min(n, mArgs.length));
		if (mHasDelta && n > 0)
			args[0] = mDelta;
		try {
			mMethod.invoke(mTarget, args);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
