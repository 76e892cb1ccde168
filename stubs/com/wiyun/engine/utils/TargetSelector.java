package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for the engine's selector (no engine is available here): names a public method of the
 * target as "name" or "name(type,...)" with int, float, boolean or String parameters, and calls it
 * by reflection with the given arguments.
 */
public class TargetSelector {
	Object target;
	Method method;
	Object[] args;

	public TargetSelector(Object target, String selector, Object[] args) {
		this.target = target;
		this.args = args == null ? new Object[0] : args;
		int open = selector.indexOf('(');
		String name = open < 0 ? selector : selector.substring(0, open);
		Class<?>[] types = new Class<?>[0];
		if (open >= 0) {
			String list = selector.substring(open + 1, selector.indexOf(')')).trim();
			if (list.length() > 0) {
				String[] names = list.split(",");
				types = new Class<?>[names.length];
				for (int i = 0; i < names.length; i++) {
					String t = names[i].trim();
					types[i] = t.equals("int") ? int.class : t.equals("float") ? float.class
							: t.equals("String") ? String.class : boolean.class;
				}
			}
		}
		try {
			method = target.getClass().getMethod(name, types);
			method.setAccessible(true);
		} catch (NoSuchMethodException e) {
			throw new RuntimeException(e);
		}
	}

	public Object invoke() {
		return call(args);
	}

	/** Calls with every float argument replaced by delta, as a schedule does each frame. */
	public Object invoke(float delta) {
		Object[] a = args.clone();
		Class<?>[] types = method.getParameterTypes();
		for (int i = 0; i < types.length; i++) {
			if (types[i] == float.class)
				a[i] = delta;
		}
		return call(a);
	}

	Object call(Object[] a) {
		try {
			return method.invoke(target, a);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			if (e.getCause() instanceof Error)
				throw (Error) e.getCause();
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
