/*
 * Declares an empty class with no members or behaviour.
 */
package com.sytario.fw.business.batch.notification;

public class FwBatchNotificationController {
}
