/*
 * Creates business objects from class names by reflection and calls their methods by name. A class
 * name may first be rewritten under the configured base package. An instance is then taken from a
 * static cache, or built with the no-argument constructor and cached, so every caller of a given
 * name shares one object. Method lookup uses the runtime classes of the arguments, with wrapper
 * classes turned into primitives through primitiveDataMap, which the static block fills at class
 * load. Failures are logged and rethrown, and an InvocationTargetException is rethrown wrapped in
 * a plain Exception.
 */
package com.sytario.fw.business.services;

import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.utils.FwHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.naming.NamingException;

/**
 *	This class defines a FwInvoker Class for invoking dynamic methods to call business components. 
 *	Dynamic Method Invocation Pattern Implementation.
 *
 *	<b>Business Object/Service component get invoked based on fullClassName,Method Name & parameters</b>
 *  
 */
public class FwDynamicMethodInvoker 
{
	/**
	 * Keys are primitive type names as strings and wrapper Class objects. getParameterTypes looks
	 * up only by Class, so the wrapper entries are the ones it uses, to turn an Integer argument
	 * into int.class.
	 */
	private static final Map primitiveDataMap = new HashMap();
	/**
	 * Keyed by the resolved full class name and holding one instance per name. Entries are never
	 * removed, so an instance and any state it keeps live for the rest of the class's life.
	 */
	private static HashMap objectCache;

	/**
	 * Wrapper Class references, each set once in the static block below.
	 */
	static Class integerClassRef;
	static Class longClassRef;
	static Class floatClassRef;
	static Class doubleClassRef;
	static Class booleanClassRef;
	static Class characterClassRef;
	static Class shortClassRef;

	static {
		Class classRef;

		primitiveDataMap.put("int", Integer.TYPE);
		primitiveDataMap.put("long", Long.TYPE);
		primitiveDataMap.put("float", Float.TYPE);
		primitiveDataMap.put("double", Double.TYPE);
		primitiveDataMap.put("boolean", Boolean.TYPE);
		primitiveDataMap.put("char", Character.TYPE);
		primitiveDataMap.put("short", Short.TYPE);

		// Wrapper classes map to their primitive types
        classRef = integerClassRef;
        // The field has no initializer, so it is still null here and the forName branch always
        // runs. A missing core class is rethrown as NoClassDefFoundError, which fails class
        // initialization.
        if (classRef == null) {
            try {
                classRef = Class.forName("java.lang.Integer");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            integerClassRef = classRef;
        }			
		// For example, Integer.class maps to int.class.
		primitiveDataMap.put(classRef, Integer.TYPE);

		classRef = longClassRef;
        if (classRef == null) {
            try {
                classRef = Class.forName("java.lang.Long");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            longClassRef = classRef;
        }						
		primitiveDataMap.put(classRef, Long.TYPE);

		classRef = floatClassRef;
        if (classRef == null) {
            try {
                classRef = Class.forName("java.lang.Float");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            floatClassRef = classRef;
        }				
		primitiveDataMap.put(classRef, Float.TYPE);

		classRef = doubleClassRef;
        if (classRef == null) {
            try {
                classRef = Class.forName("java.lang.Double");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            doubleClassRef = classRef;
        }	
		primitiveDataMap.put(classRef, Double.TYPE);

		classRef = booleanClassRef;
        if (classRef == null) {
            try {
                classRef = Class.forName("java.lang.Boolean");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            booleanClassRef = classRef;
        }	
		primitiveDataMap.put(classRef, Boolean.TYPE);

		classRef = characterClassRef;
        if (classRef == null) {
            try {
                classRef = Class.forName("java.lang.Character");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            characterClassRef = classRef;
        }	
		primitiveDataMap.put(classRef, Character.TYPE);

		classRef = shortClassRef;
        if (classRef == null) {
            try {
                classRef = Class.forName("java.lang.Short");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            shortClassRef = classRef;
        }	
		primitiveDataMap.put(classRef, Short.TYPE);	

		objectCache = new HashMap();
	}

	/**
	 * Uses the base-package rewrite by default.
	 */
	public static Object getInstance(String fullClassName) throws NamingException, Exception {
		return getInstance(fullClassName, true);
	}

	public static Object getInstance(String fullClassName, boolean useCurrentContext) throws NamingException, Exception {
		Object objLocal = null;
		try {
			if(useCurrentContext){
				// Example of the case choice, with base package "org.app": "org.app.X" is kept as
				// it is, and "other.X" is returned unchanged after a log entry.
				fullClassName = getFullClassNameinCurrentContext(fullClassName);
			}
			try{
				// Any failure in this block, such as an unknown class, no public no-argument
				// constructor or a constructor that throws, is logged and turned into a null
				// return instead of an exception.
				if(objectCache.containsKey(fullClassName)){
					objLocal = objectCache.get(fullClassName);
				}else{
					objLocal = Class.forName(fullClassName).newInstance();
					// Only an instance that was built successfully is cached, so a class that
					// fails is tried again on the next call.
					objectCache.put(fullClassName, objLocal);
				}
			}catch(Exception e){
				LogWriter.log("Class Not available..." + fullClassName); //$NON-NLS-1$
				LogWriter.log("Requested Service / Class Not Installed / Implemented.." + fullClassName);
				return null;
			}
		}catch(NoSuchMethodException nsme){
			LogWriter.log(nsme); 
			throw nsme;
		}catch(InvocationTargetException ite){
			LogWriter.log(ite); 
			throw new Exception(ite);
		}catch(Exception e){
			LogWriter.log(e); 
			throw e;
		}
		return objLocal;
	}

	public static Object invokeMethod(String fullClassName, String aMethodName, Object[] objArr) throws NamingException, Exception {
		return invokeMethod(fullClassName, aMethodName, objArr, true);
	}

	public static Object invokeMethod(String fullClassName, String aMethodName, Object[] objArr, boolean useCurrentContext) throws NamingException, Exception {
		Object objRes = null;
		try {
			// If getInstance returns null, objLocal.getClass() in the overload throws a
			// NullPointerException, which is logged and rethrown.
			objRes = invokeMethod(getInstance(fullClassName, useCurrentContext), aMethodName, objArr);
		}catch(NoSuchMethodException nsme){
			LogWriter.log(nsme); 
			throw nsme;
		}catch(InvocationTargetException ite){
			LogWriter.log(ite); 
			throw new Exception(ite);
		}catch(Exception e){
			LogWriter.log(e); 
			throw e;
		}
		return objRes;
	}

	public static Object invokeMethod(Object objLocal, String aMethodName, Object[] objArr) throws NamingException, Exception {
		Object objRes = null;
		try {
			Class        businessClass;
			Method       busMethod;
      		Class[]      busObjParmTypes;
      		Object[]     busObjArgList;

			businessClass = objLocal.getClass();
	  		// A null array yields an empty type array, which selects a no-argument method.
	  		busObjParmTypes = getParameterTypes(objArr);
	  		busObjArgList = objArr;

	  		// getMethod matches public methods, inherited ones included, with exactly these types.
	  		// A method declared with an Object or Integer parameter is not found for an Integer
	  		// argument, whose type here is int, and NoSuchMethodException is thrown.
	  		busMethod = businessClass.getMethod(aMethodName, busObjParmTypes);

	  		// Exceptions thrown by the business method arrive as InvocationTargetException and
	  		// leave wrapped in a new Exception, with the original reachable only through the cause
	  		// chain.
	  		objRes = busMethod.invoke(objLocal, busObjArgList);

		}catch(NoSuchMethodException nsme){
			LogWriter.log(nsme); 
			throw nsme;
		}catch(InvocationTargetException ite){
			LogWriter.log(ite); 
			throw new Exception(ite);
		}catch(Exception e){
			LogWriter.log(e); 
			throw e;
		}
		return objRes;
	}

	private static Class[] getParameterTypes(Object[] objArr) throws Exception {
		Class[] parmClasses = null;
		// A null element in a non-null array throws NullPointerException at getClass below.
		if (objArr == null)
		{
			return new Class[0];
		}

		parmClasses = new Class[objArr.length];
		for (int i = 0; i < objArr.length; i++) {
			// Example: arguments {Integer 5, "a"} give {int.class, String.class}. Subclass
			// arguments keep their own runtime class.
			if(primitiveDataMap.containsKey(objArr[i].getClass())){
				parmClasses[i] = (Class) primitiveDataMap.get(objArr[i].getClass());
			}else{
				parmClasses[i] = objArr[i].getClass();
			}
			
		}
		return parmClasses;
	}	

	public static Object invokeMethod(String fullClassName, String aMethodName) throws NamingException, Exception {
		return invokeMethod(fullClassName, aMethodName, true);
	}

	public static Object invokeMethod(String fullClassName, String aMethodName, boolean useCurrentContext) throws NamingException, Exception {
		Object objRes = null;
		try { 
			// Follows the same path as the argument overload, but with no parameters.
			objRes = invokeMethod(getInstance(fullClassName, useCurrentContext), aMethodName);
		}catch(NoSuchMethodException nsme){
			LogWriter.log(nsme); 
			throw nsme;
		}catch(InvocationTargetException ite){
			LogWriter.log(ite); 
			throw new Exception(ite);
		}catch(Exception e){
			LogWriter.log(e); 
			throw e;
		}
		return objRes;
	}

	public static Object invokeMethod(Object objLocal, String aMethodName) throws NamingException, Exception {
		Object objRes = null;
		try {
			Class        businessClass;
			Method       busMethod;
      		Class[]      busObjParmTypes;
      		Object[]     busObjArgList;

			businessClass = objLocal.getClass(); 
	  		// Empty type and argument arrays select the public no-argument method.
	  		busObjParmTypes = new Class[0];
	  		busObjArgList = new Object[0];
	  		busMethod = businessClass.getMethod(aMethodName, busObjParmTypes);
	  		objRes = busMethod.invoke(objLocal, busObjArgList);

		}catch(NoSuchMethodException nsme){
			LogWriter.log(nsme); 
			throw nsme;
		}catch(InvocationTargetException ite){
			LogWriter.log(ite); 
			throw new Exception(ite);
		}catch(Exception e){
			LogWriter.log(e); 
			throw e;
		}
		return objRes;
	}

	public static String getFullClassNameinCurrentContext(String givenClass) throws Exception {
		StringBuffer actualClass = new StringBuffer();
		try {
			// When no base package is set, every name, including null or blank, is returned as
			// given, so the validity check below applies only when a base package exists.
			if(ApplicationContext.getBasePackageName() == null || ApplicationContext.getBasePackageName().trim().equals("")){				
				LogWriter.log("No Base Package Name available... This value should be set in the config file");
				return givenClass; 
			}
			actualClass.append(ApplicationContext.getBasePackageName());
			if(givenClass == null || givenClass.trim().equals("")){
				throw new Exception("Invalid Class Name. Not a Valid Class Name "+givenClass); 
			}
			// This check comes before the "com.sytario" one, so a base package that itself starts with
			// that prefix is never rewritten a second time.
			if(givenClass.startsWith(ApplicationContext.getBasePackageName())){
				return givenClass;
			}else if(givenClass.startsWith("com.sytario")){
				// Keep the part from the third '.' on, behind the base package name
				int thirdDotIndex = FwHelper.getIndexBasedOnOccurences(givenClass, '.', 3);
				// The result is the base package name followed by the tail cut from the given
				// name. How much is cut depends on the index that FwHelper returns.
				actualClass.append(givenClass.substring(thirdDotIndex, givenClass.length()));
				return actualClass.toString();
			}else{
				// Names outside both prefixes are returned unchanged and only logged.
				LogWriter.log("Not a Valid SAI packaged Class");
				return givenClass; 
			} 
		}catch(Exception e){
			// Exceptions are rethrown unchanged, so callers get the "Invalid Class Name" message
			// directly.
			throw e;
		}
	}
}
