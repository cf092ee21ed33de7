/*
 * Builds the CONFIG page's data from application_config. Show lists the rows of type EXAMPLE. Save
 * binds the form into a value object, updates it, reads it back by key for a message and then
 * returns through show. Report groups every row by type and name into a PDF with subtotals, a
 * summary against the average and a bar chart. Each action reads and writes requestScope inside
 * the map it is given and returns that same map.
 */
package com.sytario.example.business.services;

import com.lowagie.text.Paragraph;
import com.sytario.fw.business.entities.ApplicationConfigValueObject;
import com.sytario.fw.business.services.AbstractServiceBase;
import com.sytario.fw.data.reporting.ReportCell;
import com.sytario.fw.data.reporting.ReportDocument;
import com.sytario.fw.data.reporting.ReportTable;
import com.sytario.fw.data.reporting.ReportWriter;
import com.sytario.fw.data.reporting.ReportWriterFactory;
import com.sytario.fw.data.reporting.charts.FwChartConstants;
import com.sytario.fw.data.reporting.charts.FwChartDataset;
import com.sytario.fw.data.reporting.charts.FwChartFactory;
import com.sytario.fw.data.reporting.charts.FwChartProperties;
import com.sytario.fw.data.system.ApplicationConfigDAO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * The example's LOCAL service of the CONFIG page: the application_config rows as a PDF report
 * with a chart (download), and the settings page that saves a value of type EXAMPLE.
 */
public class ConfigService extends AbstractServiceBase {

	/** CONFIG Show: the settings page with the rows of type EXAMPLE. */
	public Map show(Map aMap) throws Exception {
		Map requestScope = (Map) aMap.get("requestScope");
		ApplicationConfigValueObject type = new ApplicationConfigValueObject();
		type.setParam_type("EXAMPLE");
		// The value object passed to findAll carries the type EXAMPLE, and the resulting rows go
		// to the page as CONFIG_ROWS.
		requestScope.put("CONFIG_ROWS", new com.sytario.fw.data.business.ApplicationConfigDAO().findAll(type));
		requestScope.put("NEXT_PAGE_ID", "CONFIG");
		return aMap;
	}

	/** CONFIG Save: the form (properties/ExampleConfig.properties) into a value object, updated and read back. */
	public Map save(Map aMap) throws Exception {
		Map requestScope = (Map) aMap.get("requestScope");
		// The form name ExampleConfig and the value object's class name are handed to the base
		// class, whose result is cast back to that class.
		ApplicationConfigValueObject row = (ApplicationConfigValueObject) initialize(requestScope, "ExampleConfig",
			ApplicationConfigValueObject.class.getName());
		ApplicationConfigDAO dao = new ApplicationConfigDAO();
		dao.update(row, getUserFromRequest(requestScope));
		// Reading back by key lets the message show what was stored; only the first element is
		// used, so this lookup must return at least one row.
		ApplicationConfigValueObject[] saved = dao.findByPrimaryKey(row);
		requestScope.put("MESSAGE", "Saved " + saved[0].getParam_name() + " = " + saved[0].getParam_value());
		// Returning through show reloads the list, so the page shows the saved value and
		// NEXT_PAGE_ID is set to CONFIG.
		return show(aMap);
	}

	/** CONFIG Report: application_config by type as a PDF with a chart, streamed as a download. */
	public Map report(Map aMap) throws Exception {
		Map requestScope = (Map) aMap.get("requestScope");
		// Unlike in show, no type is set on this value object, and all rows it returns feed the
		// report.
		ApplicationConfigValueObject[] rows = new com.sytario.fw.data.business.ApplicationConfigDAO()
			.findAll(new ApplicationConfigValueObject());
		// TreeMaps keep types, and names within a type, in sorted order for the table and the
		// chart; a name repeated within one type keeps its last value, so subtotals count distinct
		// names and can add up to less than rows.length.
		TreeMap byType = new TreeMap();
		for (int i = 0; i < rows.length; i++) {
			if (!byType.containsKey(rows[i].getParam_type()))
				byType.put(rows[i].getParam_type(), new TreeMap());
			((Map) byType.get(rows[i].getParam_type())).put(rows[i].getParam_name(), rows[i].getParam_value());
		}

		ReportWriter writer = ReportWriterFactory.getReportWriterInstance(requestScope);
		ReportDocument doc = writer.getDocumentInstance();
		// Three header lines above the title: table name, total row count and number of distinct
		// types.
		doc.setAdditionalReportHeader(list("Table: application_config", "Rows: " + rows.length, "Types: " + byType.size()), false);
		doc.setReportTitle("Application Configuration");

		ReportTable table = new ReportTable(3);
		table.setWidthPercentage(100f);
		table.setWidths(new int[] {30, 55, 15});
		table.addHeaderRow(list("Parameter", "Value", "Type"), false);
		table.addSubHeaderRow_H1(list("application_config", "", ""), false);
		FwChartDataset chart = new FwChartDataset();
		for (Iterator t = byType.keySet().iterator(); t.hasNext();) {
			String type = (String) t.next();
			Map names = (Map) byType.get(type);
			table.addSubHeaderRow_H2(list("Type " + type, "", ""), false);
			for (Iterator n = names.keySet().iterator(); n.hasNext();) {
				String name = (String) n.next();
				table.addRow(list(name, (String) names.get(name), type), false, true);
			}
			// The subtotal and the chart value both use the number of distinct names in this type,
			// so they always agree.
			table.addSubTotalRow_ST1(list("Subtotal " + type, names.size() + " rows", ""), false);
			chart.addValue(names.size(), "Rows", type);
		}
		table.addTotalRow_T1(list("Total", rows.length + " rows", ""), false);
		// rows per type against the average: fewer in red, as many in black, more in green
		double average = (double) rows.length / byType.size();
		table.addSubHeaderRow_H3(list("Summary", "", ""), false);
		// The heading shows the average rounded, for example 7 rows in 2 types give 3.5, shown as
		// 4.
		table.addSubHeaderRow_H4(list("Type", "Against the average of " + Math.round(average), "Rows"), false);
		for (Iterator t = byType.keySet().iterator(); t.hasNext();) {
			String type = (String) t.next();
			int count = ((Map) byType.get(type)).size();
			// With 7 rows split 5 and 2, the average is 3.5: the first type gets round(1.5) = 2,
			// shown +2, and the second round(-1.5) = -1, shown -1; a difference of 0 gets no plus
			// sign.
			long diff = Math.round(count - average);
			// One entry per column; only the middle one carries the sign of diff, -1, 0 or 1, and
			// the other two stay 0.
			table.addRow(list(type, (diff > 0 ? "+" : "") + diff, String.valueOf(count)), false, new int[] {0, (int) Math.signum(diff), 0});
		}
		doc.add(table);

		ReportTable note = new ReportTable(1);
		note.setWidthPercentage(100f);
		// The note is given as a ReportCell wrapping an iText Paragraph rather than as a string
		// list like the data rows.
		note.addRow(new ArrayList(Arrays.asList(new ReportCell(new Paragraph("Rows per type: see the chart below.")))), true);
		doc.add(note);

		FwChartProperties props = new FwChartProperties("application_config rows per type", "Type", "Rows", 300, 500, true, true, false);
		// The dataset filled in the first loop, one Rows value per type, becomes a bar chart added
		// to this document through this writer, so it has to happen before dispose.
		FwChartFactory.createAndAddChartToDocument(chart, props, FwChartConstants.BAR_CHART, doc, writer);
		writer.dispose(requestScope);
		// The name is put into the same requestScope that dispose was given, so the result is
		// offered as a download named ApplicationConfig.pdf.
		requestScope.put("FILE_STREAM_NAME", "ApplicationConfig.pdf");
		return aMap;
	}

	/**
	 * Wraps the values in an ArrayList, the list type the report rows here are given.
	 */
	private static ArrayList list(String... values) {
		return new ArrayList(Arrays.asList(values));
	}
}
