/*
 * Mutable holder for the settings FwChartFactory reads: title, axis labels, pixel size,
 * orientation, legend, percent labels and item units.
 */
package com.sytario.fw.data.reporting.charts;

public class FwChartProperties {

  
  //default properties
  public static FwChartProperties DEFAULT_PROPERTIES = new FwChartProperties("Title", "Category (X) Axis", 
      "Value (Y) Axis", 300, 500, true, true, false);
  
  /**
   * The constructor overwrites these defaults for the values it takes; showCategoryLabelPercent
   * and itemUnits keep their defaults unless a setter is called.
   */
  private String fTitle = "Title";
  private String fCategoryAxisLabel = "Category (X) Axis";
  private String fValueAxisLabel = "Value (Y) Axis";
  private int fwidth=500;
  private int fheight=300;
  private boolean fVerticalOrientation = true;  
  private boolean fShowLegend = true;  
  private boolean showCategoryLabelPercent = false;
  private boolean fShowBorder = true;  
  /**
   * "$" is placed before label values, "%" is placed after them and turns off the percentage, and
   * an empty or other value shows only the number.
   */
  private String itemUnits = "";
  
  /**
   * Height comes before width in the parameter list, so DEFAULT_PROPERTIES passing 300 and 500
   * gives a height of 300 and a width of 500, which match the field defaults.
   */
  public FwChartProperties(String title, String categoryAxisLabel,         
                            String valueAxisLabel, int height, int width, boolean verticalOrientation,
                            boolean showLegend, boolean showBorder)
  {
    
    this.fTitle = title;
    this.fCategoryAxisLabel = categoryAxisLabel;
    this.fValueAxisLabel = valueAxisLabel; 
    this.fVerticalOrientation = verticalOrientation;
    this.fShowLegend = showLegend;    
    this.fShowBorder = showBorder;  
    this.fwidth = width;
    this.fheight = height;
  }

public int getHeight() {
	return fheight;
}

public void setHeight(int height) {
	fheight = height;
}

public int getWidth() {
	return fwidth;
}

public void setWidth(int width) {
	fwidth = width;
}

public String getTitle() {
	return fTitle;
}

public void setTitle(String title) {
	fTitle = title;
}

public String getCategoryAxisLabel() {
	return fCategoryAxisLabel;
}

public void setCategoryAxisLabel(String categoryAxisLabel) {
	fCategoryAxisLabel = categoryAxisLabel;
}

public String getValueAxisLabel() {
	return fValueAxisLabel;
}

public void setValueAxisLabel(String valueAxisLabel) {
	fValueAxisLabel = valueAxisLabel;
}

public boolean isVerticalOrientation() {
	return fVerticalOrientation;
}

public void setVerticalOrientation(boolean verticalOrientation) {
	fVerticalOrientation = verticalOrientation;
}

public boolean isShowLegend() {
	return fShowLegend;
}

public void setShowLegend(boolean showLegend) {
	fShowLegend = showLegend;
}

public boolean isShowBorder() {
	return fShowBorder;
}

public void setShowBorder(boolean showBorder) {
	fShowBorder = showBorder;
}

public boolean isShowCategoryLabelPercent() {
	return showCategoryLabelPercent;
}

public void setShowCategoryLabelPercent(boolean categoryLabelPercent) {
	showCategoryLabelPercent = categoryLabelPercent;
}

public String getItemUnits() {
	return itemUnits;
}

public void setItemUnits(String itemUnits) {
	this.itemUnits = itemUnits;
}
  
  
  
}
