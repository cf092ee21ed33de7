/*
 * Fixed tooltip texts for the standard record buttons and paging buttons, one constant per button.
 */
package com.sytario.fw.management.utils;

/**
 * Tooltips of the standard buttons, read by GLButtonTag as <NAME>_BUTTON_ALT.
 */
public class ViewConstants {

	/**
	 * Each name must keep the <NAME>_BUTTON_ALT form, because a button finds its text by that
	 * name.
	 */
	public static final String NEW_BUTTON_ALT = "Create a new record";

	public static final String EDIT_BUTTON_ALT = "Edit this record";

	public static final String APPLY_BUTTON_ALT = "Save the changes";

	public static final String CANCEL_BUTTON_ALT = "Discard the changes";

	public static final String CLOSE_BUTTON_ALT = "Close this page";

	public static final String DELETE_BUTTON_ALT = "Delete this record";

	/**
	 * The last four constants belong to the paging buttons rather than the record buttons.
	 */
	public static final String FIRST_BUTTON_ALT = "Go to the first page";

	public static final String PREVIOUS_BUTTON_ALT = "Go to the previous page";

	public static final String NEXT_BUTTON_ALT = "Go to the next page";

	public static final String LAST_BUTTON_ALT = "Go to the last page";
}
