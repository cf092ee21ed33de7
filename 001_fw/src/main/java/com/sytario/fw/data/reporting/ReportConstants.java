/*
 * Shared iText fonts for the PDF reports: Helvetica at 9, 10 and 11 points in black, white, red
 * and green, plus one background colour.
 */
package com.sytario.fw.data.reporting;

import java.awt.Color;

import com.lowagie.text.Font;

/**
 * Fonts and colours of the PDF reports.
 */
public class ReportConstants {

	/**
	 * Each constant is a single shared Font instance, so changing its size, style or colour would
	 * affect every report that uses it.
	 */
	public static final Font REPORT_FONT_BASIC_BLACK_10 = new Font(Font.HELVETICA, 10, Font.NORMAL, Color.BLACK);

	public static final Font REPORT_FONT_BASIC_BLACK_10_BOLD = new Font(Font.HELVETICA, 10, Font.BOLD, Color.BLACK);

	public static final Font REPORT_FONT_BASIC_BLACK_11_BOLD = new Font(Font.HELVETICA, 11, Font.BOLD, Color.BLACK);

	public static final Font REPORT_FONT_BASIC_WHITE_10_BOLD = new Font(Font.HELVETICA, 10, Font.BOLD, Color.WHITE);

	public static final Font REPORT_FONT_BASIC_WHITE_9_BOLD = new Font(Font.HELVETICA, 9, Font.BOLD, Color.WHITE);

	/** Red text */
	public static final Font REPORT_FONT_A210_BOLD = new Font(Font.HELVETICA, 10, Font.BOLD, Color.RED);

	/** Green text */
	public static final Font REPORT_FONT_A310_BOLD = new Font(Font.HELVETICA, 10, Font.BOLD, new Color(0, 128, 0));

	/**
	 * Built from RGB components: red and blue at 0xA5, green at zero.
	 */
	public static final Color REPORT_BACKGROUND_COLOR_PURPLE_A5 = new Color(0xA5, 0x00, 0xA5);
}
