package com.sytario.example.business.session;

import com.sytario.fw.business.entities.User;

/**
 * Loads the session user. ControllerServlet finds this class by name under BASEPACKAGENAME and
 * calls it on the first application page after login.
 */
public class SessionManager {

	public User setUserInSession(String userId) {
		User user = new User();
		user.setUserId(userId);
		return user;
	}
}
