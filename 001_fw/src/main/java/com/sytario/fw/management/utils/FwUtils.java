/*
 * Extends FwHelper and adds a helper that returns the current time as a Timestamp.
 */
package com.sytario.fw.management.utils;

import java.sql.Timestamp;

/**
*	Fw Utils.
*/

public class FwUtils extends FwHelper {


	public static Timestamp getSystemDate()
	{
		return new Timestamp(System.currentTimeMillis());
	}




}
