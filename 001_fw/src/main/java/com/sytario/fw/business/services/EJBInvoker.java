package com.sytario.fw.business.services;

import com.sytario.fw.management.log.LogWriter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import javax.ejb.EJBObject;

/**
 * Calls a stateless bean of the old notation: the home of the bean id comes from the MapBean
 * file, the bean from its create() and the result from its method(HashMap).
 */
public class EJBInvoker {

	/**
	 * Method Name: executeStateLess
	 * @param beanId
	 * @param values
	 * @param method
	 * @return the result of the bean's method
	 * @throws Exception
	 */
	public static Object executeStateLess(String beanId, HashMap values, String method) throws Exception {
		try {
			Object homeObj = ServiceController.getOldHome(beanId).getEJBHome();
			Method homeObjMethod = homeObj.getClass().getMethod("create", new Class[] {});
			Object bean = (EJBObject) homeObjMethod.invoke(homeObj, new Object[] {});
			Method busMethod = bean.getClass().getMethod(method, new Class[] {HashMap.class});
			return busMethod.invoke(bean, new Object[] {values});
		} catch(InvocationTargetException ite) {
			LogWriter.log(ite);
			LogWriter.log(ite.getTargetException().getMessage());
			throw new Exception(ite.getTargetException());
		} catch (Exception e) {
			LogWriter.log(e);
			throw e;
		}
	}
}
