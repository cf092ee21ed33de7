package com.sytario.fw.data.reporting.charts;

import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * The data of a chart: categories for bar, line and area charts, a pie dataset for pie charts and
 * a time series collection for time series charts.
 */
public class FwChartDataset extends DefaultCategoryDataset {

	static final long serialVersionUID = 1L;

	private DefaultPieDataset pieDataSet = new DefaultPieDataset();

	private TimeSeriesCollection timeSeriesCollection = new TimeSeriesCollection();

	public DefaultPieDataset getPieDataSet() {
		return pieDataSet;
	}

	public TimeSeriesCollection getTimeSeriesCollection() {
		return timeSeriesCollection;
	}
}
