/*
 * Generates XY item labels only for points whose X value is above a threshold, and returns null
 * for the rest.
 */
package com.sytario.fw.data.reporting.charts;

import org.jfree.chart.labels.XYItemLabelGenerator;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.xy.XYDataset;

public class FwXYLabelGenerator implements XYItemLabelGenerator {

  private double threshold;
  
  public FwXYLabelGenerator(double aThreshold)
  {
    threshold = aThreshold;
  }
  /**
   * Both category methods return an empty string for any input.
   */
  public String generateColumnLabel(CategoryDataset dataset, int column) {
    return "";
  }

  public String generateRowLabel(CategoryDataset dataset, int row) {
    return "";
  }

  public String generateLabel(XYDataset dataset, int series, int item) {
    String result = null;
    // The check uses the point's X value, not its Y value. For example, with a threshold of 10 and
    // an X value of exactly 10, the result is null.
    double value = dataset.getXValue(series, item);
    if (value > threshold) {
        result = String.valueOf(value);
    }       
    return result;
  }
  
}
