/*
 * Declares public string keys whose values each equal their own field name, in a class that
 * extends GLConstants.
 */
package com.sytario.fw.management.utils;

/**
 * Each field is static final with a literal value, so it is a compile-time constant that callers
 * copy in at build time; changing a value means recompiling the code that uses it.
 */
public class FwDriverConstants extends GLConstants{
    public static final String USE_CASE_ID 				= "USE_CASE_ID";
    public static final String NAV_ACTION_DIRECTION 	= "NAV_ACTION_DIRECTION";
    /**
     * This and the next four direction values are distinct strings, so one equals test picks out a
     * single direction.
     */
    public static final String NAV_ACTION_DIRECTION_FIRST = "NAV_ACTION_DIRECTION_FIRST";
    public static final String NAV_ACTION_DIRECTION_LAST = "NAV_ACTION_DIRECTION_LAST";
    public static final String NAV_ACTION_DIRECTION_PREVIOUS = "NAV_ACTION_DIRECTION_PREVIOUS";
    public static final String NAV_ACTION_DIRECTION_NEXT = "NAV_ACTION_DIRECTION_NEXT";
    public static final String NAV_ACTION_DIRECTION_THIS = "NAV_ACTION_DIRECTION_THIS";
    /**
     * These two keys differ only in word order, and swapping them still compiles because both are
     * plain strings.
     */
    public static final String SEQUENCE_PAGE_MAP      	= "SEQUENCE_PAGE_MAP";
    public static final String PAGE_SEQUENCE_MAP      	= "PAGE_SEQUENCE_MAP";
    public static final String IMG_MAP      	= "IMG_MAP";
    public static final String GRAY_IMG_MAP      	= "GRAY_IMG_MAP";
    public static final String NAV_UCASE_ID = "NAV_UCASE_ID";
    public static final String NAV_PAGE_ID = "NAV_PAGE_ID";
    public static final String NAV_PAGE_ACTION_URL_NEXT = "NAV_PAGE_ACTION_URL_NEXT";
    public static final String NAV_PAGE_ID_NEXT = "NAV_PAGE_ID_NEXT";
    public static final String NAV_PAGE_ACTION_URL_PREVIOUS = "NAV_PAGE_ACTION_URL_PREVIOUS";
    public static final String NAV_PAGE_ID_PREVIOUS = "NAV_PAGE_ID_PREVIOUS";
    public static final String NAV_PAGE_ACTION_URL_THIS = "NAV_PAGE_ACTION_URL_THIS";
    public static final String NAV_PAGE_ID_THIS = "NAV_PAGE_ID_THIS";
    public static final String NAV_PAGE_ID_FIRST = "NAV_PAGE_ID_FIRST";
    public static final String NAV_PAGE_ID_LAST = "NAV_PAGE_ID_LAST";
    /**
     * The constructor is public and only calls super(), so instances can be made but hold no state
     * of their own.
     */
    public FwDriverConstants() {
        super();
    }
}
