/*
 * STAND-IN for an EJB container (no container is rebuilt): the base class of the beans a StubHome
 * creates. The framework only calls the bean's own business methods by reflection, so the
 * EJBObject members are not supported.
 */
package com.sytario.stubs.ejb;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;

public abstract class StubBean implements EJBObject {

	public EJBHome getEJBHome() {
		throw new UnsupportedOperationException("not in the EJB stand-in");
	}

	public Object getPrimaryKey() {
		throw new UnsupportedOperationException("not in the EJB stand-in");
	}

	public void remove() {
		throw new UnsupportedOperationException("not in the EJB stand-in");
	}

	public Handle getHandle() {
		throw new UnsupportedOperationException("not in the EJB stand-in");
	}

	public boolean isIdentical(EJBObject obj) {
		throw new UnsupportedOperationException("not in the EJB stand-in");
	}
}
