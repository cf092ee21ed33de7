/*
 * STAND-IN for an EJB container (no container is rebuilt): a plain home, bound in JNDI, made for
 * one bean class. It carries only what the framework calls: getHomeHandle(), the handle's
 * getEJBHome() and create(). The other EJBHome members are not supported.
 */
package com.sytario.stubs.ejb;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;

public class StubHome implements EJBHome, HomeHandle {

	private final String beanClassName;

	/**
	 * @param aBeanClassName the bean class (a StubBean) that create() instantiates
	 */
	public StubHome(String aBeanClassName) {
		beanClassName = aBeanClassName;
	}

	/** A new instance of the bean class, as a stateless home's create() gives. */
	public StubBean create() throws Exception {
		return (StubBean) Class.forName(beanClassName).newInstance();
	}

	/** The home is its own handle. */
	public HomeHandle getHomeHandle() {
		return this;
	}

	public EJBHome getEJBHome() {
		return this;
	}

	public EJBMetaData getEJBMetaData() {
		throw new UnsupportedOperationException("not in the EJB stand-in");
	}

	public void remove(Handle handle) {
		throw new UnsupportedOperationException("not in the EJB stand-in");
	}

	public void remove(Object primaryKey) {
		throw new UnsupportedOperationException("not in the EJB stand-in");
	}
}
