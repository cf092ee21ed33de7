/*
 * Fills one FwChartDataset with category, pie and time-series data, then renders every chart type
 * in CHART_TYPES plus TIME_SERIES and checks each result carries the PNG signature.
 */
package com.sytario.fw.data.reporting.charts;

import static org.junit.Assert.assertArrayEquals;

import com.lowagie.text.Image;

import java.util.Arrays;

import org.jfree.data.time.Day;
import org.jfree.data.time.TimeSeries;
import org.junit.Test;

public class FwChartFactoryTest {

	/** Every chart type from one dataset, each rendered as a PNG image (tests run headless). */
	@Test
	public void everyChartTypeRendersAsPngHeadless() throws Exception {
		FwChartDataset data = new FwChartDataset();
		data.addValue(10, "2023", "North");
		data.addValue(20, "2023", "South");
		data.addValue(15, "2024", "North");
		data.addValue(25, "2024", "South");
		// Pie values are kept apart from the category values added above.
		data.getPieDataSet().setValue("North", 25);
		data.getPieDataSet().setValue("South", 45);
		TimeSeries series = new TimeSeries("Balance");
		series.add(new Day(1, 1, 2024), 100);
		series.add(new Day(2, 1, 2024), 120);
		data.getTimeSeriesCollection().addSeries(series);

		// The copy leaves one extra slot at the end for TIME_SERIES.
		String[] types = Arrays.copyOf(FwChartConstants.CHART_TYPES, FwChartConstants.CHART_TYPES.length + 1);
		types[types.length - 1] = FwChartConstants.TIME_SERIES;
		for (int i = 0; i < types.length; i++) {
			Image image = FwChartFactory.createChartAsImage(data, FwChartProperties.DEFAULT_PROPERTIES, types[i]);
			// Only the first four bytes of the image data are compared with the start of the PNG
			// signature.
			assertArrayEquals(types[i], new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(image.getOriginalData(), 4));
		}
	}
}
