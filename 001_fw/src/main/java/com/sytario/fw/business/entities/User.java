package com.sytario.fw.business.entities;

import java.io.Serializable;

/**
 * The user of the application, kept in session as LAPS_USER.
 */
public class User implements Serializable {

	static final long serialVersionUID = 1L;

	private String userId;

	public User() {
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String aUserId) {
		userId = aUserId;
	}
}
