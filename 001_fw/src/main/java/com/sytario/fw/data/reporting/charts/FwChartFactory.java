/*
 * Builds JFreeChart charts from an FwChartDataset and FwChartProperties and places them in iText
 * PDF documents. createChart picks a JFreeChart factory method by the type key, then applies a
 * shared style: a replaced title, styling specific to XY, category or pie plots, and a gradient
 * chart background. createAndAddChartToDocument draws the chart as vector graphics into a template
 * taken from the writer's direct content, sized from the properties. createChartAsImage instead
 * rasterizes it to a fixed 500 by 300 PNG. The nested LabelGenerator formats category item labels
 * with units and optional percentages, and CustomRenderer colours bars by category.
 */
package com.sytario.fw.data.reporting.charts;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.DefaultFontMapper;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfTemplate;
import com.sytario.fw.data.reporting.ReportWriter;
import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.utils.FwHelper;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.NumberFormat;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.labels.AbstractCategoryItemLabelGenerator;
import org.jfree.chart.labels.CategoryItemLabelGenerator;
import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.labels.StandardXYItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.category.CategoryDataset;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;
import org.jfree.ui.TextAnchor;
import org.jfree.util.Rotation;

public class FwChartFactory {
  
  
  /**
   * Create and add a chart to a iTextPortable Document
   * @param chartDataset The data set for the chart
   * @param chartProperties The chart properties
   * @param chartType The type of chart
   * @param document The document in which to add the chart
   * @param reportWriter The writer whose direct content is used to draw the chart
   * 
   * @throws Exception
   */
  public static void createAndAddChartToDocument(FwChartDataset chartDataset, FwChartProperties chartProperties, 
      String chartType, Document document, ReportWriter reportWriter) throws Exception{
    
     // The catch only rethrows, so any failure from chart building or iText reaches the caller
     // unchanged.
     try{
       JFreeChart chart = FwChartFactory.createChart(chartDataset, chartProperties, chartType);
       int width = chartProperties.getWidth();
       int height = chartProperties.getHeight();
       
       // The template is width by height PDF units, taken from the properties, and it lives in the
       // writer's direct content.
       PdfContentByte cb = reportWriter.getDirectContent();
       PdfTemplate tp = cb.createTemplate(width, height);
       // This Graphics2D writes PDF drawing operators into the template, and DefaultFontMapper
       // maps the chart's AWT fonts to PDF fonts.
       Graphics2D g2 = tp.createGraphics(width, height, new DefaultFontMapper());
       // The drawing area matches the template size, so the chart fills the template exactly.
       Rectangle2D r2D = new Rectangle2D.Double(0, 0, width, height);
       chart.draw(g2, r2D);
       // Disposing flushes the drawn content into the template, so it has to happen before the
       // template is wrapped as an Image.
       g2.dispose();
       
       
       // Wrapping the template keeps the chart as vector content, and it is added centred in the
       // document flow.
       Image img = Image.getInstance(tp);       
       img.setAlignment(Image.ALIGN_CENTER);
       document.add(img);
        
     }
     catch(Exception ex)
     {
       throw ex;
     }     
     
  }
  
  

  
  /**
   * Alternative method to add a chart as an image to an iText document.
   * @param chartDataset
   * @param chartProperties
   * @param chartType
   * @param document
   * @throws Exception
   */
  public static void createAndAddChartAsImageToDocument(FwChartDataset chartDataset, FwChartProperties chartProperties, 
      String chartType, Document document) throws Exception{
    try{
      // This is the raster path: the chart becomes a PNG image of fixed pixel size instead of a
      // vector template.
      document.add(FwChartFactory.createChartAsImage(chartDataset, chartProperties, chartType));          
    }
    catch(Exception ex)
    {
      throw ex;
    }
  }
  
  /**
   * Creates a chart and returns it as an iTextPortable Image.
   * @param chartDataset
   * @param chartProperties
   * @param chartType
   * @return Image
   * @throws Exception
   */
  public static Image createChartAsImage(FwChartDataset chartDataset, FwChartProperties chartProperties, 
                                         String chartType) throws Exception{
    
    Image image = null;
    
    try{
      ByteArrayOutputStream bos = new ByteArrayOutputStream();    
      JFreeChart chart = createChart(chartDataset, chartProperties, chartType);          
      
      // The pixel size is fixed at 500 wide by 300 high; the width and height in the properties
      // are not used on this path.
      BufferedImage img = chart.createBufferedImage(500,300);      
      ChartUtilities.writeBufferedImageAsPNG(bos, img);
      image = Image.getInstance(bos.toByteArray());
      // The same PNG bytes are also stored as the image's original data.
      image.setOriginalData(bos.toByteArray());
      // This sets the resolution recorded on the image, with separate horizontal and vertical
      // values.
      image.setDpi(148 * 100, 124 * 100);   
      return image;
    }
    catch(Exception ex)
    {
      throw ex;
    }
  }
  
  
  /**
   * Creates and returns a chart.
   * @param chartDataset The data set for the chart
   * @param chartProperties The chart properties
   * @param chartType The type of chart
   * @return The chart
   */
  public static JFreeChart createChart(FwChartDataset chartDataset, FwChartProperties chartProperties, String chartType) 
  {    
    
        // create the chart...
        JFreeChart chart=null;
        // Orientation only reaches the category chart factories; the pie and time-series factory
        // calls below take no orientation.
        PlotOrientation orientation = (chartProperties.isVerticalOrientation() ? PlotOrientation.VERTICAL : PlotOrientation.HORIZONTAL);
        
        // An unknown or null chartType matches no branch and leaves chart null, so the first call
        // on chart below throws NullPointerException.
        if(FwChartConstants.BAR_CHART.equals(chartType))
        {
                // create the chart...
                chart = ChartFactory.createBarChart(
                chartProperties.getTitle(),         // chart title
                chartProperties.getCategoryAxisLabel(),               // domain axis label
                chartProperties.getValueAxisLabel(),                  // range axis label
                chartDataset,                  // data
                orientation,                 // orientation
                chartProperties.isShowLegend(),                    // include legend
                true,                     // tooltips
                false                     // urls
                );
                // Bar, stacked bar and line charts get their value axis moved to the bottom or
                // left; the area chart branch does not call this.
                customizeRangeAxis(chart);
              }
               else if(FwChartConstants.BAR_CHART_3D.equals(chartType))
               {
                       // create the chart...
                       chart = ChartFactory.createBarChart3D(
                       chartProperties.getTitle(),         // chart title
                       chartProperties.getCategoryAxisLabel(),               // domain axis label
                       chartProperties.getValueAxisLabel(),                  // range axis label
                       chartDataset,                  // data
                       orientation, 
                       chartProperties.isShowLegend(),                    // include legend
                       true,                     // tooltips
                       false                     // urls
                       );
                       customizeRangeAxis(chart);
                     }
              else if(FwChartConstants.STACKED_BAR_CHART.equals(chartType))
                     {
                             // create the chart...
                             chart = ChartFactory.createStackedBarChart(
                             chartProperties.getTitle(),         // chart title
                             chartProperties.getCategoryAxisLabel(),               // domain axis label
                             chartProperties.getValueAxisLabel(),                  // range axis label
                             chartDataset,                  // data
                             orientation, 
                             chartProperties.isShowLegend(),                    // include legend
                             true,                     // tooltips
                             false                     // urls
                             );
                             customizeRangeAxis(chart);
                     }
             else if(FwChartConstants.STACKED_BAR_CHART_3D.equals(chartType))
                     {
                             // create the chart...
                             chart = ChartFactory.createStackedBarChart3D(
                             chartProperties.getTitle(),         // chart title
                             chartProperties.getCategoryAxisLabel(),               // domain axis label
                             chartProperties.getValueAxisLabel(),                  // range axis label
                             chartDataset,                  // data
                             orientation, 
                             chartProperties.isShowLegend(),                    // include legend
                             true,                     // tooltips
                             false                     // urls
                             );
                             customizeRangeAxis(chart);
                     }
           else if(FwChartConstants.AREA_CHART.equals(chartType))
                   {
                           // create the chart...
                           chart = ChartFactory.createAreaChart(
                           chartProperties.getTitle(),         // chart title
                           chartProperties.getCategoryAxisLabel(),               // domain axis label
                           chartProperties.getValueAxisLabel(),                  // range axis label
                           chartDataset,                  // data
                           orientation, 
                           chartProperties.isShowLegend(),                    // include legend
                           true,                     // tooltips
                           false                     // urls
                           );
                           
                   }
          else if(FwChartConstants.LINE_CHART.equals(chartType))
                 {
                         // create the chart...
                         chart = ChartFactory.createLineChart(
                         chartProperties.getTitle(),         // chart title
                         chartProperties.getCategoryAxisLabel(),               // domain axis label
                         chartProperties.getValueAxisLabel(),                  // range axis label
                         chartDataset,                  // data
                         orientation, 
                         chartProperties.isShowLegend(),                    // include legend
                         true,                     // tooltips
                         false                     // urls
                         );
               
                         customizeRangeAxis(chart);
                         
                 }
          else if(FwChartConstants.PIE_CHART.equals(chartType))
               {
                       // create the chart...
                       chart = ChartFactory.createPieChart(
                       chartProperties.getTitle(),         // chart title
                       chartDataset.getPieDataSet(),                  // data
                       chartProperties.isShowLegend(),                    // include legend
                       true,                     // tooltips
                       false                     // urls
                       );
                       
               }
          else if(FwChartConstants.PIE_CHART_3D.equals(chartType))
            {
                    // create the chart...
                    chart = ChartFactory.createPieChart3D(
                    chartProperties.getTitle(),         // chart title
                    chartDataset.getPieDataSet(),                  // data
                    chartProperties.isShowLegend(),                    // include legend
                    true,                     // tooltips
                    false                     // urls
                    );
                    
            }
         else if(FwChartConstants.TIME_SERIES.equals(chartType))
                    {
    
                      // creating the chart...
                          chart = ChartFactory.createTimeSeriesChart(
                                 chartProperties.getTitle(), // title
                                 "", "", // axis labels
                                 chartDataset.getTimeSeriesCollection(), // data
                                 chartProperties.isShowLegend(),            // create legend?
                                 true,               // generate tooltips?
                                 false               // generate URLs?
                             );               
               
                    }
      
        //customize the title
        
        chart.setBackgroundPaint(Color.white);
       
        // The colour only reaches the iText font below, and that font's family name is the only
        // thing carried into the AWT title font.
        Color clr = new Color(37,131,222);
        
        Font pdfTitleFont = FontFactory.getFont("Arial", 18f, Font.BOLDITALIC, clr);
        // The AWT title font is 14-point bold italic, so the 18-point size and the colour of the
        // iText font do not affect the chart.
        java.awt.Font titleFont = new java.awt.Font(pdfTitleFont.getFamilyname(),java.awt.Font.BOLD | java.awt.Font.ITALIC,14);
        
        // This replaces the title the factory method created, keeping the same text but using the
        // styled font.
        TextTitle chartTitle = new TextTitle(chartProperties.getTitle(), titleFont);
        chartTitle.setPosition(RectangleEdge.TOP);
        chart.setTitle(chartTitle);
        chart.setAntiAlias(true);
        // Chart factories produce three plot kinds here: the time series gives an XYPlot, the bar,
        // line and area charts give a CategoryPlot, and both pie kinds give a PiePlot.
        Object plot = chart.getPlot();
        
        // A missing plot returns early, which skips the plot styling and also the gradient
        // background set at the end.
        if(plot==null)
          return chart;
        
        if (plot instanceof XYPlot)
        {
            LogWriter.log("XYPLOT.......");
            XYPlot xyPlot = (XYPlot)plot;
            xyPlot.setBackgroundPaint(Color.white);
            xyPlot.setForegroundAlpha(1.0F);
            xyPlot.setDomainGridlinePaint(Color.lightGray);
            xyPlot.setRangeGridlinePaint(Color.lightGray);
            // Five units of space are left between the data area and each axis.
            xyPlot.setAxisOffset(new RectangleInsets(5D, 5D, 5D, 5D));
            xyPlot.setDomainCrosshairVisible(true);
            xyPlot.setRangeCrosshairVisible(true);
            xyPlot.setNoDataMessage("No data to display");
            
            // Every point gets a label from the standard XY generator, drawn in 8-point Helvetica.
            XYItemRenderer xyRenderer = xyPlot.getRenderer();
            xyRenderer.setBaseItemLabelGenerator(new StandardXYItemLabelGenerator());
            xyRenderer.setItemLabelsVisible(true);
            xyRenderer.setItemLabelFont(new java.awt.Font("Helvetica", java.awt.Font.PLAIN,8));
            
            // Shape filling only applies when the renderer draws shapes at each point.
            if(xyRenderer instanceof XYLineAndShapeRenderer)
            {
                XYLineAndShapeRenderer lineAndShapeRenderer = (XYLineAndShapeRenderer)xyRenderer;
                lineAndShapeRenderer.setBaseShapesFilled(true);
                lineAndShapeRenderer.setBaseShapesFilled(true);
            }
            
        } else if (plot instanceof CategoryPlot)
        {
           
            LogWriter.log("CategoryPlot.......");
            CategoryPlot categoryPlot = (CategoryPlot)plot;
            categoryPlot.setForegroundAlpha(1.0F);
            categoryPlot.setAxisOffset(new RectangleInsets(5D, 5D, 5D, 5D));
            categoryPlot.setBackgroundPaint(Color.white);
            categoryPlot.setDomainGridlinesVisible(true);
            categoryPlot.setNoDataMessage("No data to display");
            categoryPlot.setDomainGridlinePaint(Color.lightGray);
            categoryPlot.setRangeGridlinesVisible(true);
            categoryPlot.setRangeGridlinePaint(Color.lightGray);
            
            CategoryItemRenderer ren = categoryPlot.getRenderer();
            // The base generator gets a null category, so in percent mode each value is compared
            // with its own series total; the units come from the properties.
            ren.setBaseItemLabelGenerator( new LabelGenerator(null,chartProperties.isShowCategoryLabelPercent(), chartProperties.getItemUnits()));
            ren.setItemLabelFont(new java.awt.Font("Helvetica", java.awt.Font.PLAIN,8));
            ren.setItemLabelsVisible(true);
            // Series 1 overrides the base generator with one that shows no percentage and no
            // units, whatever the properties say.
            ren.setSeriesItemLabelGenerator(1,new LabelGenerator(null,false, ""));
            // Series 0 labels are switched on explicitly, in addition to the renderer-wide
            // visibility set above.
            ren.setSeriesItemLabelsVisible(0, Boolean.TRUE);
            ren.setSeriesItemLabelFont(1,new java.awt.Font("Helvetica", java.awt.Font.PLAIN,8));
            ItemLabelPosition labelPosition = null;
            // Only vertical charts change label placement: labels are anchored inside the top of
            // each bar and rotated a quarter turn, at minus pi over two radians. Horizontal charts
            // keep the renderer's default positions.
            if(chartProperties.isVerticalOrientation())
            {
              labelPosition = new ItemLabelPosition(ItemLabelAnchor.INSIDE12,
                  TextAnchor.CENTER_RIGHT, TextAnchor.CENTER_RIGHT, -Math.PI / 2.0);
              ren.setPositiveItemLabelPosition(labelPosition);
            }
           
           
           // The axis label uses 10-point Helvetica and the category tick labels use 8-point
           // Helvetica.
           CategoryAxis domainAxis = categoryPlot.getDomainAxis();
           domainAxis.setLabelFont(new java.awt.Font("Helvetica", java.awt.Font.PLAIN,10));
           domainAxis.setTickLabelsVisible(true);
           domainAxis.setTickLabelFont(new java.awt.Font("Helvetica", java.awt.Font.PLAIN,8));
           // Only bar-type renderers, such as plain, 3D and stacked bars, lose their outlines;
           // line and area renderers are not BarRenderer and are left alone.
           if(categoryPlot.getRenderer() instanceof BarRenderer)
           {
             BarRenderer barRenderer = (BarRenderer)categoryPlot.getRenderer();
             barRenderer.setDrawBarOutline(false);             
           }
           
        }else if ((plot instanceof PiePlot3D)|| (plot instanceof PiePlot))
        {
          
          // Both gradient points sit at the origin, and the result becomes the pie's shadow paint
          // below.
          GradientPaint shadowPaint = new GradientPaint(
              0.0f, 0.0f, new Color(141, 210, 180), 
              0.0f, 0.0f, new Color(0, 0, 200));
          LogWriter.log("PiePlot3D.......");
          // PiePlot3D extends PiePlot, so this one cast covers both pie kinds, and only the 3D
          // plot receives a depth factor.
          PiePlot piePlot = (PiePlot)plot;
          // the depth factor only applies to 3D pies
          if (piePlot instanceof PiePlot3D)
          {
            ((PiePlot3D)piePlot).setDepthFactor(0.3);
          }
          // The shadow is offset 0.35 units to the right of the pie.
          piePlot.setShadowXOffset(0.35);
          piePlot.setLabelGenerator(new StandardPieSectionLabelGenerator());
          piePlot.setLabelFont(new java.awt.Font("Helvetica", java.awt.Font.PLAIN,8));
          // The first section starts at 290 degrees, and the following sections are laid out
          // clockwise.
          piePlot.setStartAngle(290D);
          piePlot.setDirection(Rotation.CLOCKWISE);
          // A foreground alpha of 0.5 draws the pie sections half transparent over the gradient
          // background.
          piePlot.setForegroundAlpha(0.5F);
          piePlot.setShadowPaint(shadowPaint);
          piePlot.setNoDataMessage("No data to display");
          // The interior gap of 0.33 is the share of the plot area left empty around the pie.
          piePlot.setInteriorGap(0.33);
          // A vertical gradient runs from white at y 0 to blue at y 1000.
          GradientPaint gp = new GradientPaint(0, 0, Color.white, 0,1000,Color.blue);
          piePlot.setBackgroundPaint(gp);
         
        }
        
        // The border is always drawn, whatever showBorder says in the properties.
        chart.setBorderVisible(true);
        // This replaces the white background set earlier. Because the gradient only ends at y
        // 1000, a 300-high chart fades just 30 percent of the way toward blue at its bottom edge.
        GradientPaint gp = new GradientPaint(0, 0, Color.white, 0,1000,Color.blue);
        chart.setBackgroundPaint(gp);
       

        return chart;
    
  }
  
  
  /**
   * getCategoryPlot casts the chart's plot, so this only works for charts with a CategoryPlot,
   * which is why only the category branches call it.
   */
  private static void customizeRangeAxis(JFreeChart chart)
  {
      CategoryPlot plot = chart.getCategoryPlot();
      plot.setRangeAxisLocation(AxisLocation.BOTTOM_OR_LEFT);
  }
  
  /**
   * A bar renderer that picks each bar's paint by its category column, ignoring the series. For
   * example, with three colours, column 4 gets colours[1]. An empty colours array makes the
   * remainder operation throw ArithmeticException.
   */
  static class CustomRenderer extends BarRenderer {

      /** The colors. */
      private Paint[] colors;

      /**
       * Creates a new renderer.
       *
       * @param colors  the colors.
       */
      public CustomRenderer(final Paint[] colors) {
          this.colors = colors;
      }

      /**
       * Returns the paint for an item, cycling through the colors by category.
       *
       * @param row  the series.
       * @param column  the category.
       *
       * @return The item color.
       */
      public Paint getItemPaint(final int row, final int column) {
          // The column index wraps around the array, so the colours repeat across categories.
          return this.colors[column % this.colors.length];
      }
      
  }
  
  
  /**
   * Category item label generator that shows a value formatted by FwHelper. A unit of "$" is
   * placed before the value, a unit of "%" after it, and any other unit text is not shown. Percent
   * mode adds the item's share of a total in parentheses.
   */
  static class LabelGenerator extends AbstractCategoryItemLabelGenerator
          implements CategoryItemLabelGenerator {

      /**
       * When this is null, the percentage is taken against the whole series total; otherwise it is
       * taken against the value in this column of the same row.
       */
      private Integer category;
      private boolean showpercent;
      private String  itemUnit;
      /**
       * Percent formatting multiplies by 100 using the default locale, so a ratio of 0.25 prints
       * as 25%.
       */
      private NumberFormat formatter = NumberFormat.getPercentInstance();
      
      public String generateLabel(CategoryDataset dataset, int row, int column) {
          // gets the value from the dataset...
          String label = null;
          Number value;
          value = dataset.getValue(row, column);
          
          // A value without percent mode gets only the formatted number, with its unit applied.
          if ((value != null) && showpercent==false){
              if((itemUnit!=null)&&!(itemUnit.trim().equals("")))
              {
                if(itemUnit.trim().equals("$"))
                {
                  label = new StringBuffer(itemUnit).append(FwHelper.formatDoubleValueForDisplay(value.doubleValue())).toString();
                }
                else if(itemUnit.trim().equals("%"))
                {
                  label = new StringBuffer(String.valueOf(FwHelper.formatDoubleValue(value.doubleValue()))).append(itemUnit).toString();
                }
                else
                {
                  label = FwHelper.formatDoubleValueForDisplay(value.doubleValue());
                }
              }
              else
              {
                label = FwHelper.formatDoubleValueForDisplay(value.doubleValue());
              }
          } 
          else{
              // Percent mode lands here, and so does a null value; in both cases the total is
              // computed first, and a null value leaves the label null.
              double total = 0;
              
              //if category is specified
              if (category != null) {
                  // If the chosen column has no value in this row, categoryValue is null and the
                  // next line throws NullPointerException.
                  Number categoryValue = dataset.getValue(row, category.intValue());
                  total = categoryValue.doubleValue();
              }
              // if category is not specified, compute series total
              else {
                  // Without a fixed category, the item is compared with the sum of its own row.
                  total = calculateSeriesTotal(dataset, row);
              }
              
              if (value != null) {
                  double itemValue = value.doubleValue();
                  
                  if((itemUnit!=null)&&!(itemUnit.trim().equals("")))
                  {
                    if(itemUnit.trim().equals("$"))
                    {
                      // Example: a series holding 10 and 30 with unit "$" gives a total of 40, so
                      // item 10 is labelled as "$", then the formatted 10, then " (25%)".
                      label = new StringBuffer(itemUnit).append(FwHelper.formatDoubleValueForDisplay(value.doubleValue())).append(" (").append(formatter.format(itemValue/total)).append(")").toString();                       
                    }
                    else if(itemUnit.trim().equals("%"))
                    {
                      // The "%" unit never gets a parenthesised share, even in percent mode.
                      label = new StringBuffer(String.valueOf(FwHelper.formatDoubleValue(value.doubleValue()))).append(itemUnit).toString();
                    }
                    else
                    {
                      // Any other unit text is dropped; only the number and its share are shown.
                      label = new StringBuffer(String.valueOf(FwHelper.formatDoubleValueForDisplay(value.doubleValue()))).append(" (").append(formatter.format(itemValue/total)).append(")").toString();
                    }
                  }
                  else
                  {
                    // A zero total gives an infinite or NaN ratio, which NumberFormat prints using
                    // its infinity or NaN symbol.
                    label = new StringBuffer(String.valueOf(FwHelper.formatDoubleValueForDisplay(value.doubleValue()))).append(" (").append(formatter.format(itemValue/total)).append(")").toString(); 
                  }
              }
          }
          return label;
      }
      
      /**
       * Null cells are skipped, so an all-null or empty row sums to 0.
       */
      private double calculateSeriesTotal(CategoryDataset dataset, int row) {
          double total = 0;
          for (int column = 0; column < dataset.getColumnCount(); column++) {
              Number value = dataset.getValue(row, column);
              if (value != null) {
                  total = total + value.doubleValue();
              }
          }
          return total;
      }
      
      /**
       * The int constructors always box a real category, so their labels compare each value with
       * that fixed column, never with the series total.
       */
      public LabelGenerator(int category, boolean showpercent, String units) {
          this(new Integer(category), showpercent, units);
      }
      
      public LabelGenerator(int category, boolean showpercent) {
          this(new Integer(category), showpercent,"");
      }
  
      public LabelGenerator(Integer category, boolean showPercent, String units) {
          // The base class gets an empty label format, and generateLabel is overridden, so this
          // format is never used to build item labels.
          super("", NumberFormat.getInstance());
          this.category = category;
          this.showpercent =  showPercent;
          this.itemUnit = units;
      }
      
  }

}
