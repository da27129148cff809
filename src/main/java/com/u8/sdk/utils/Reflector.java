/*
 * Wraps Java reflection in a fluent builder. A static on(...) call fixes the target class, with()
 * sets the receiver instance, and method() or field() resolves and unlocks one member. Later,
 * call, callObject, callStatic, set or get act on that member. Each Reflector holds one class, one
 * receiver, one method and one field at a time, so a second method() or field() replaces the
 * earlier choice. Checked reflection failures are logged or printed and turned into null results
 * rather than thrown.
 */
package com.u8.sdk.utils;

import com.u8.sdk.log.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflector {
	
    private Method mMethod;
    private Object mCaller;
    private Field mField;
    private Class<?> mClass;

    public static Reflector on(Class<?> clz) {
        Reflector r = new Reflector();
        Log.d("Reflector2: " + clz);
        r.mClass = clz;
        return r;
    }

    public static Reflector on(Object obj) {
        // Uses the runtime class of obj, not its declared type, and makes obj the receiver for
        // later instance calls and field access.
        return on(obj.getClass()).with(obj);
    }

    public static Reflector on(String name) {
        try {
            
        	Log.d("Reflector: " + name);
        	Class<?> c = Class.forName(name);
            return on(c);
        } catch (ClassNotFoundException ex) {
        	
        	Log.d("Reflector: " + ex.getMessage());
        }
        // Returns null when the class cannot be loaded, so chained calls on the result need a null
        // check.
        return null;
    }
    
    /**
     * Class.forName initializes the class, so static initializers of the named class run when it
     * is found.
     */
    public static boolean hasClass(String name) {
    	
    	try {

			Class.forName(name);
			return true;
		} catch (ClassNotFoundException e) {

			return false;
		}
    }

    public Reflector with(Object obj) {
        this.mCaller = obj;
        return this;
    }

    public Reflector method(String method, Class<?>... params) {
        Method m = findMethod(method, params);
        this.mMethod = m;
        // On a failed lookup mMethod becomes null, so the call methods must only follow a
        // successful lookup.
        if (m != null) this.mMethod.setAccessible(true);
        return this;
    }
    
    /**
     * Searches only methods declared on mClass itself, not inherited ones. If the exact parameter
     * list is absent, it falls back to a no-argument method of the same name, so method("init",
     * Context.class) resolves to init() when only that overload exists.
     */
    public Method findMethod(String method, Class<?>... params){
    	
    	Method m = null;
        try {
            m = this.mClass.getDeclaredMethod(method, params);

        } catch (NoSuchMethodException ex) {
        	
            if(this.mClass != null)
            {
            	// retry without parameter types
            	try {
					m = this.mClass.getDeclaredMethod(method);
				} catch (NoSuchMethodException e) {
					
				}
            }
        }
        return m;
    }

    public <T> T call(Object... args) {
        try {
            // The unchecked cast means a wrong T surfaces as a ClassCastException at the caller's
            // assignment, not here.
            return (T)this.mMethod.invoke(this.mCaller, args);
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        } catch (InvocationTargetException e2) {
            e2.printStackTrace();
        }
        return null;
    }
    
    public Object callObject(Object... args) {
        try {
            return this.mMethod.invoke(this.mCaller, args);
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        } catch (InvocationTargetException e2) {
            e2.printStackTrace();
        }
        return null;
    }
    
    public Object callStatic(Object... args) {
        try {
            // Passes null as receiver, so the resolved method must be static whatever with() set.
            return this.mMethod.invoke(null, args);
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        } catch (InvocationTargetException e2) {
            e2.printStackTrace();
        }
        return null;
    }

    public <T> T newInstance() {
        try {
            // Uses the no-argument constructor and returns null when it is inaccessible or the
            // class is abstract or an interface.
            return (T)this.mClass.newInstance();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        } catch (InstantiationException e2) {
            e2.printStackTrace();
        }
        return null;
    }
    
    
    public Reflector field(String field) {
        this.mField = findField(field);
        if (this.mField != null) this.mField.setAccessible(true);
        return this;
    }
    
    /**
     * Checks the class and then only its direct superclass, so fields two or more levels up are
     * not found and null is returned.
     */
    private Field findField(String field)
    {
    	 
    	try {
			return this.mClass.getDeclaredField(field);
			
		} catch (NoSuchFieldException e) {

            if(this.mClass.getSuperclass() != null)
            {
            	try {
            		return this.mClass.getSuperclass().getDeclaredField(field);
				} catch (NoSuchFieldException e1) {
					
				}
            }
		}
    	
    	return null;
    }


    public Reflector set(Object value) {
        try {
            // Writes to mCaller, which may be null only for static fields, and requires a prior
            // successful field() call.
            this.mField.set(this.mCaller, value);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return this;
    }

    public Object get() {
        try {
            return this.mField.get(this.mCaller);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Class<?> getClasss()
    {
    	return this.mClass;
    }
}
