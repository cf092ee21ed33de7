/*
 * String keys name the chart kinds that FwChartFactory.createChart matches with equals, along with
 * a default key, an array of selectable types, and fully qualified names of JFreeChart time-period
 * classes.
 */
package com.sytario.fw.data.reporting.charts;

public class FwChartConstants {

  
  public static final String BAR_CHART = "BAR_CHART";
  public static final String BAR_CHART_3D = "BAR_CHART_3D";
  public static final String STACKED_BAR_CHART = "STACKED_BAR_CHART";
  public static final String STACKED_BAR_CHART_3D = "STACKED_BAR_CHART_3D";
  public static final String LINE_CHART = "LINE_CHART";
  public static final String AREA_CHART = "AREA_CHART";
  public static final String PIE_CHART = "PIE_CHART";
  public static final String PIE_CHART_3D = "PIE_CHART_3D";
  public static final String TIME_SERIES = "TIME_SERIES";
  public static final String DEFAULT_CHART = BAR_CHART;
  /**
   * Holds eight of the nine type keys in declaration order; TIME_SERIES is not among them.
   */
  public static final String[] CHART_TYPES = new String[] {
    BAR_CHART,
    BAR_CHART_3D,
    STACKED_BAR_CHART,
    STACKED_BAR_CHART_3D,
    LINE_CHART,
    AREA_CHART,
    PIE_CHART,
    PIE_CHART_3D   
  };
  
  /**
   * Class names are kept as plain strings from the org.jfree.data.time package; nothing here loads
   * them.
   */
  public static final String YEAR_CLASS="org.jfree.data.time.Year";
  public static final String MONTH_CLASS="org.jfree.data.time.Month";
  public static final String DAY_CLASS="org.jfree.data.time.Day";
  
}
