package com.sytario.fw.management.utils;

/**
 * This class is specifies the Constants that shall be used is this Application
 */
public class MenuConstants extends FwConstants {


  /**
   * Extends FwConstants, so menu code reaches these and the inherited framework constants through
   * one class name.
   */
  public static final String    MENU_APPLICATION_REQUIRED       = "APPLICATION_REQ";

  /**
   * Permission levels; the three entries after them name error outcomes.
   */
  public static final String    MENU_PERMISSION_ACCESS          = "ACCESS"; //Access Allowed
  public static final String    MENU_PERMISSION_TRIAL_EXPIRED   = "TRIAL_EXPIRED"; // Trial Expired
  public static final String    MENU_PERMISSION_DENY            = "DENY"; //Access Denied
  public static final String    MENU_PERMISSION_TRIAL           = "TRIAL"; //Trial Access
  public static final String    MENU_ACCESS_CODE_ERROR          = "ACCESS_CODE_ERROR";
  public static final String    MENU_NO_ACCESS_RIGHTS           = "NO_ACCESS_RIGHTS";
  public static final String    MENU_PAGE_NOT_ATTACHED          = "PAGE_NOT_ATTACHED";


}
