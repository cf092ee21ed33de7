/*
 * Builds PDF report tables on top of iText's PdfPTable. Each addRow variant checks that the row
 * list has exactly nColumns entries, turns each entry into a PdfPCell or styles a cell the caller
 * supplied, applies the shared border, border colour, per-column alignment and right padding, then
 * appends it. The header, sub-header, sub-total and total helpers only choose a font and
 * background colour and hand off to addRow or addSubHeader. nColumns and the alignment arrays are
 * filled only by the int-count constructors or the setters, so one of those must run before rows
 * are added. A nested table event, when installed, strokes a blue outline around the table.
 */
package com.sytario.fw.data.reporting;

import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPTableEvent;

import java.awt.Color;
import java.util.ArrayList;

public class ReportTable extends PdfPTable
{
	/**
	 * Column count that every row method checks against and that addSubHeader uses as its colspan;
	 * only the int-count constructors set it, so it stays 0 after the width-array, copy and
	 * no-argument constructors.
	 */
	protected int nColumns = 0;
	/**
	 * Body-cell horizontal alignment per column; row methods read alignments[i] for every i below
	 * nColumns, so an array shorter than that throws ArrayIndexOutOfBoundsException.
	 */
	protected int[] alignments;
	/**
	 * Header-cell alignment per column; addHeaderRowCells falls back to alignments for any column
	 * this array is null or too short for.
	 */
	protected int[] headeralignments;
	/**
	 * Used only as right padding on row and sub-header cells.
	 */
	float padding = 5;
	Color clr = new Color(37, 131,222);
	/**
	 * Light gray border colour given to every row and sub-header cell; header cells keep iText's
	 * default.
	 */
	Color rowBorderColor = new Color(215, 215,215);	
	/**
	 * TOP and BOTTOM are distinct bit flags, so their sum equals their bitwise OR: row cells get
	 * horizontal rules only and no vertical lines.
	 */
	int defaultBorder = Rectangle.TOP + Rectangle.BOTTOM;
	
	/**
	 * Sets no table event, column count or alignments.
	 */
	protected ReportTable()
	{
		super();
	}

	/**
	 * Installs the outline event, but nColumns stays 0 and alignments stays null here.
	 */
	public ReportTable(float[] relativeWidths)
	{
		super(relativeWidths);
		ReportTableEvent event = new ReportTableEvent();
		super.setTableEvent(event);
	}

	public ReportTable(int numColumns)
	{
		super(numColumns);
		ReportTableEvent event = new ReportTableEvent();
		super.setTableEvent(event);
		this.nColumns = numColumns;

		this.alignments = new int[numColumns];
		this.headeralignments = new int[numColumns];
		
		for (int k = 0; k < this.alignments.length; k++) {
			// Body cells start with the literal alignment 5, and header cells start left-aligned.
			this.alignments[k] = 5;
			this.headeralignments[k] = Rectangle.ALIGN_LEFT;
		}
	}
	
	/**
	 * Unlike the other public constructors, this one installs the outline only on request, and
	 * rowBorder false switches every later row cell to NO_BORDER.
	 */
	public ReportTable(final int numColumns, final boolean tableBorder, final boolean rowBorder)
	{
		super(numColumns);
		
		if (tableBorder) {
			ReportTableEvent event = new ReportTableEvent();
			super.setTableEvent(event);
		}
		
		if (!rowBorder) {
			defaultBorder = Rectangle.NO_BORDER;
		}
		this.nColumns = numColumns;

		this.alignments = new int[numColumns];
		this.headeralignments = new int[numColumns];
		
		for (int k = 0; k < this.alignments.length; k++) {
			this.alignments[k] = 5;
			this.headeralignments[k] = Rectangle.ALIGN_LEFT;
		}
	}

	/**
	 * Passing false leaves any event already installed, for example by a constructor, in place.
	 */
	public void setTableBorder(final boolean tableBorder) {
		if (tableBorder) {
			final ReportTableEvent event = new ReportTableEvent();
			super.setTableEvent(event);
		}
	}
	
	/**
	 * Takes an iText Rectangle border bit mask, such as Rectangle.BOTTOM for a bottom rule only;
	 * it affects only cells added afterwards.
	 */
	public void setRowBorder(int rowBorder)
	{
		this.defaultBorder = rowBorder;
	}

	public void setAlignments(int[] aligns)
	{
		// Keeps the caller's array reference, so its length must be at least nColumns.
		this.alignments = aligns;
	}

	public void setHeaderAlignments(int[] haligns)
	{
		this.headeralignments = haligns;
	}

	/**
	 * The fresh outline event replaces whatever the PdfPTable copy held, and nColumns and the
	 * alignment arrays are not taken from the source, so they stay 0 and null.
	 */
	public ReportTable(ReportTable table) {
		super(table);
		ReportTableEvent event = new ReportTableEvent();
		super.setTableEvent(event);
	}

	/**
	 * With isCell true each entry must be a PdfPCell, which is restyled in place and then added;
	 * otherwise each entry must be a Paragraph, used as given, or a String set in the default
	 * black 10 font. Any other type raises ClassCastException.
	 */
	public void addRow(ArrayList cols, boolean isCell) {
		Font font = ReportConstants.REPORT_FONT_BASIC_BLACK_10;
		
		// The size check runs before any cell is added, so a rejected list leaves the table
		// unchanged.
		if (cols.size() != this.nColumns) {
			throw new IllegalArgumentException("The number of columns in the given row does not match the columns specified in the constructor");
		}
		for (int i = 0; i < this.nColumns; i++) {
			if (isCell) {
				PdfPCell pc = (PdfPCell) cols.get(i);
				pc.setBorder(this.defaultBorder);
				pc.setBorderColor(this.rowBorderColor);
				pc.setHorizontalAlignment(this.alignments[i]);
				pc.setPaddingRight(padding);	
				
				addCell(pc);
			} else {
				PdfPCell pc = null;
				
				if (cols.get(i) instanceof Paragraph) {
					pc = new PdfPCell((Paragraph) cols.get(i));
				} else {
					pc = new PdfPCell(new Paragraph((String) cols.get(i), font));
				}
				pc.setBorder(this.defaultBorder);
				pc.setBorderColor(this.rowBorderColor);				
				pc.setHorizontalAlignment(this.alignments[i]);
				pc.setPaddingRight(padding);	

				addCell(pc);
			}
		}
	}


	/**
	 * @param cols
	 * @param isCell
	 * @param textColors  -1 = Red, 0 = Black, 1 = Green
	 */
	public void addRow(ArrayList cols, boolean isCell, int[] textColors) {
		Font font = ReportConstants.REPORT_FONT_BASIC_BLACK_10;
		Font fontBlack = ReportConstants.REPORT_FONT_BASIC_BLACK_10;
		Font fontRed = ReportConstants.REPORT_FONT_A210_BOLD;
		Font fontGreen = ReportConstants.REPORT_FONT_A310_BOLD;
		
		if (cols.size() != this.nColumns) {
			throw new IllegalArgumentException("The number of columns in the given row does not match the columns specified in the constructor");
		}
		// textColors is read only for text columns, so with isCell true it is never indexed.
		for (int i = 0; i < this.nColumns; i++) {
			if (isCell) {
				PdfPCell pc = (PdfPCell) cols.get(i);
				pc.setBorder(this.defaultBorder);
				pc.setBorderColor(this.rowBorderColor);
				pc.setHorizontalAlignment(this.alignments[i]);
				pc.setPaddingRight(padding);	
				addCell(pc);
			} else {
				// Only the sign matters: textColors {-3, 0, 2} picks fontRed, fontBlack and
				// fontGreen for the three columns. Text entries must be Strings here, since this
				// overload has no Paragraph branch.
				font = fontBlack;
				if (textColors[i] < 0){
					font = fontRed;
				}
				else if (textColors[i] > 0){
					font = fontGreen;
				}
				PdfPCell pc = new PdfPCell(new Paragraph((String) cols.get(i), font));
				pc.setBorder(this.defaultBorder);
				pc.setBorderColor(this.rowBorderColor);				
				pc.setHorizontalAlignment(this.alignments[i]);
				pc.setPaddingRight(padding);	
				addCell(pc);
			}
		}
	}

	/**
	 * Sub header text spanning all columns, level 1 colors.
	 */
	public void addSubHeaderText_H1(String text, boolean isCell) {
		// isCell is not read by these four methods; the text always becomes one full-width cell.
		// Each RGB component of the background rises from level 1 to level 4.
		Font font = ReportConstants.REPORT_FONT_BASIC_WHITE_10_BOLD;
		Color bgroundclr = new Color(37, 131, 222);

		addSubHeader(text, font, bgroundclr);
	}

	/**
	 * Sub header text spanning all columns, level 2 colors.
	 */
	public void addSubHeaderText_H2(String text, boolean isCell) {
		Font font = ReportConstants.REPORT_FONT_BASIC_WHITE_10_BOLD;
		Color bgroundclr = new Color(62, 143, 225);

		addSubHeader(text, font, bgroundclr);
	}

	/**
	 * Sub header text spanning all columns, level 3 colors.
	 */
	public void addSubHeaderText_H3(String text, boolean isCell) {
		Font font = ReportConstants.REPORT_FONT_BASIC_WHITE_10_BOLD;
		Color bgroundclr = new Color(95, 163, 231);

		addSubHeader(text, font, bgroundclr);
	}

	/**
	 * Sub header text spanning all columns, level 4 colors.
	 */
	public void addSubHeaderText_H4(String text, boolean isCell) {
		Font font = ReportConstants.REPORT_FONT_BASIC_WHITE_10_BOLD;
		Color bgroundclr = new Color(105, 169, 233);

		addSubHeader(text, font, bgroundclr);
	}
	
	/**
	 * Adds a single cell spanning all columns with the given font and background color.
	 */
	private void addSubHeader(String text, Font fnt, Color backGroundColor) {
		Font font = ReportConstants.REPORT_FONT_BASIC_BLACK_10;
		if (fnt == null)
			fnt = font; // Font will be Default Black 10 regular
		
		if (backGroundColor == null)
			backGroundColor = Color.WHITE;		

		// The cell is always left-aligned and ignores the alignments array.
		PdfPCell pc = new PdfPCell(new Paragraph(text, fnt));
		pc.setBorder(this.defaultBorder);
		pc.setBorderColor(this.rowBorderColor);
		pc.setHorizontalAlignment(Rectangle.ALIGN_LEFT);
		pc.setPaddingRight(padding);
		pc.setBackgroundColor(backGroundColor);
		// Spanning nColumns makes this one cell fill a whole row, so the next cell added starts a
		// new row.
		pc.setColspan(this.nColumns);
		addCell(pc);
	}

	/**
	 * Sub header row, level 1 colors.
	 */
	public void addSubHeaderRow_H1(ArrayList cols, boolean isCell) {
		Font font = ReportConstants.REPORT_FONT_BASIC_WHITE_10_BOLD;
		Color bgroundclr = new Color(37, 131, 222);

		// grayFill false keeps the striping rule from replacing this background colour.
		addRow(cols, isCell, false, font, bgroundclr);
	}	

	/**
	 * Sub header row, level 2 colors (lighter blue).
	 */
	public void addSubHeaderRow_H2(ArrayList cols, boolean isCell) {
		Font font = ReportConstants.REPORT_FONT_BASIC_WHITE_10_BOLD;
		Color bgroundclr = new Color(62, 143, 225);

		addRow(cols, isCell, false, font, bgroundclr);
	}
	
	/** 
	 * Sub header row, level 3 colors.
	 */
	public void addSubHeaderRow_H3(ArrayList cols, boolean isCell) {
		Font font = ReportConstants.REPORT_FONT_BASIC_WHITE_10_BOLD;
		Color bgroundclr = new Color(95, 163, 231);

		addRow(cols, isCell, false, font, bgroundclr);
	}
	
	/**
	 * Sub header row, level 4 colors (lighter blue).
	 */
	public void addSubHeaderRow_H4(ArrayList cols, boolean isCell) {
		Font font = ReportConstants.REPORT_FONT_BASIC_WHITE_10_BOLD;
		Color bgroundclr = new Color(105, 169, 233);

		addRow(cols, isCell, false, font, bgroundclr);
	}
	
	/**
	 * Sub total row.
	 */
	public void addSubTotalRow_ST1(ArrayList cols, boolean isCell) {
		Font font = ReportConstants.REPORT_FONT_BASIC_BLACK_10_BOLD;
		// Sub-totals use a lighter gray and a smaller bold font than the total row below.
		Color bgroundclr = new Color(210, 210, 210);

		addRow(cols, isCell, false, font, bgroundclr);
	}	
	
	/** 
	 * Total row.
	 */
	public void addTotalRow_T1(ArrayList cols, boolean isCell) {
		Font font = ReportConstants.REPORT_FONT_BASIC_BLACK_11_BOLD;
		Color bgroundclr = new Color(195, 195, 195);

		addRow(cols, isCell, false, font, bgroundclr);
	}
	
	/**
	 * Sub total row with per-column text colors.
	 */
	public void addSubTotalRow_ST1(ArrayList cols, boolean isCell, int[] textColors) {
		Font font = ReportConstants.REPORT_FONT_BASIC_BLACK_10_BOLD;
		Color bgroundclr = new Color(210, 210, 210);

		// In the textColors overload, text cells take their font from textColors alone, so only
		// the background and the cell styling apply to them.
		addRow(cols, isCell, false, font, bgroundclr, textColors);
	}
	
	/** 
	 * Total row with per-column text colors.
	 */
	public void addTotalRow_T1(ArrayList cols, boolean isCell, int[] textColors) {
		Font font = ReportConstants.REPORT_FONT_BASIC_BLACK_11_BOLD;
		Color bgroundclr = new Color(195, 195, 195);

		addRow(cols, isCell, false, font, bgroundclr, textColors);
	}
	
	/**
	 * fnt applies only to text entries, which must be Strings; supplied cells keep their own
	 * content.
	 */
	public void addRow(ArrayList cols, boolean isCell, Font fnt) {
		Font font = ReportConstants.REPORT_FONT_BASIC_BLACK_10;
		if (fnt == null)
			fnt = font; // Font will be Default Black 10 regular
		
		if (cols.size() != this.nColumns) {
			throw new IllegalArgumentException("The number of columns in the given row does not match the columns specified in the constructor");
		}
		for (int i = 0; i < this.nColumns; i++) {
			if (isCell) {
				PdfPCell pc = (PdfPCell) cols.get(i);
				pc.setBorder(this.defaultBorder);
				pc.setBorderColor(this.rowBorderColor);
				pc.setHorizontalAlignment(this.alignments[i]);
				pc.setPaddingRight(padding);	
				
				addCell(pc);
			} else {
				
				PdfPCell pc = new PdfPCell(new Paragraph((String) cols.get(i), fnt));
				pc.setBorder(this.defaultBorder);
				pc.setBorderColor(this.rowBorderColor);				
				pc.setHorizontalAlignment(this.alignments[i]);
				pc.setPaddingRight(padding);
				
				addCell(pc);
			}
		}
	}
	
	public void addRow(ArrayList cols, boolean isCell, boolean grayFill) {
		Font font = ReportConstants.REPORT_FONT_BASIC_BLACK_10;
		
		if (cols.size() != this.nColumns) {
			throw new IllegalArgumentException("The number of columns in the given row does not match the columns specified in the constructor");
		}
		boolean grFill = grayFill;
		int rowCount = super.getRows().size();
		
		// Row striping depends on how many rows the table already holds, header rows included.
		// With grayFill set, an even count gives 0.9 and an odd count no fill, so consecutive
		// calls alternate. With grayFill unset, no cell gets a fill.
		if (rowCount%2==0) {
			if (grayFill)
				grFill = true;
		} else {
			if (grayFill)
				grFill = false;
		}
		for (int i = 0; i < this.nColumns; i++) {
			if (isCell) {
				PdfPCell pc = (PdfPCell) cols.get(i);
				pc.setBorder(this.defaultBorder);
				pc.setBorderColor(this.rowBorderColor);
				pc.setHorizontalAlignment(this.alignments[i]);
				pc.setPaddingRight(padding);
				
				if (grFill) {
					// A gray fill of 0.9 gives a light gray background on the striped rows.
					pc.setGrayFill(0.9F);
				}
				addCell(pc);
			} else {
				PdfPCell pc = new PdfPCell(new Paragraph((String) cols.get(i), font));
								
				pc.setBorder(this.defaultBorder);
				pc.setBorderColor(this.rowBorderColor);
				pc.setHorizontalAlignment(this.alignments[i]);
				pc.setPaddingRight(padding);
				
				if (grFill) {
					pc.setGrayFill(0.9F);
				}
				addCell(pc);
			}
		}
	}

	/**
	 * Last parameter(Font) is used for Row. 
	 */
	public void addRow(ArrayList cols, boolean isCell, boolean grayFill, Font fnt) {
		Font font = ReportConstants.REPORT_FONT_BASIC_BLACK_10;
		
		if (fnt == null)
			fnt = font;
		
		if (cols.size() != this.nColumns) {
			throw new IllegalArgumentException("The number of columns in the given row does not match the columns specified in the constructor");
		}
		boolean grFill = grayFill;
		// Same parity striping as the grayFill-only overload: with 4 rows already present the new
		// row is filled, with 5 it is not.
		int rowCount = super.getRows().size();
		
		if (rowCount%2==0) {
			if (grayFill)
				grFill = true;
		} else {
			if (grayFill)
				grFill = false;
		}
		for (int i = 0; i < this.nColumns; i++) {
			if (isCell) {
				PdfPCell pc = (PdfPCell) cols.get(i);
				pc.setBorder(this.defaultBorder);
				pc.setBorderColor(this.rowBorderColor);
				pc.setHorizontalAlignment(this.alignments[i]);
				pc.setPaddingRight(padding);
				
				if (grFill) {
					pc.setGrayFill(0.9F);
				}
				addCell(pc);
			} else {
				PdfPCell pc = new PdfPCell(new Paragraph((String) cols.get(i), fnt));
								
				pc.setBorder(this.defaultBorder);
				pc.setBorderColor(this.rowBorderColor);
				pc.setHorizontalAlignment(this.alignments[i]);
				pc.setPaddingRight(padding);
				
				if (grFill) {
					pc.setGrayFill(0.9F);
				}
				addCell(pc);
			}
		}
	}
	
	
	public void addRow(ArrayList cols, boolean isCell, boolean grayFill, Font fnt, Color backGroundColor) {
		Font font = ReportConstants.REPORT_FONT_BASIC_BLACK_10;
		if (fnt == null)
			fnt = font; // Font will be Default Black 10 regular
		
		if (backGroundColor == null)
			backGroundColor = Color.WHITE;
		
		if (cols.size() != this.nColumns) {
			throw new IllegalArgumentException("The number of columns in the given row does not match the columns specified in the constructor");
		}
		// Striping here also replaces backGroundColor on filled rows, because the gray fill is
		// applied after the background.
		boolean grFill = grayFill;
		int rowCount = super.getRows().size();
		
		if (rowCount%2==0) {
			if (grayFill)
				grFill = true;
		} else {
			if (grayFill)
				grFill = false;
		}
		for (int i = 0; i < this.nColumns; i++) {
			if (isCell) {
				PdfPCell pc = (PdfPCell) cols.get(i);
				pc.setBorder(this.defaultBorder);
				pc.setBorderColor(this.rowBorderColor);
				pc.setHorizontalAlignment(this.alignments[i]);
				pc.setPaddingRight(padding);
				// With grFill set, the gray fill call after this replaces this background.
				pc.setBackgroundColor(backGroundColor);
				
				if (grFill) {
					pc.setGrayFill(0.9F);
				}
				addCell(pc);
			} else {
				PdfPCell pc = new PdfPCell(new Paragraph((String) cols.get(i), fnt));
								
				pc.setBorder(this.defaultBorder);
				pc.setBorderColor(this.rowBorderColor);
				pc.setHorizontalAlignment(this.alignments[i]);
				pc.setPaddingRight(padding);
				pc.setBackgroundColor(backGroundColor);
				
				if (grFill) {
					pc.setGrayFill(0.9F);
				}
				addCell(pc);
			}
		}
	}	
	
	public void addRow(ArrayList cols, boolean isCell, boolean grayFill, Font fnt, Color backGroundColor, int[] textColors) {
		Font font = ReportConstants.REPORT_FONT_BASIC_BLACK_10;
		Font fontBlack = ReportConstants.REPORT_FONT_BASIC_BLACK_10;
		Font fontRed = ReportConstants.REPORT_FONT_A210_BOLD;
		Font fontGreen = ReportConstants.REPORT_FONT_A310_BOLD;
		
		if (fnt == null)
			fnt = font; // Font will be Default Black 10 regular
		
		if (backGroundColor == null)
			backGroundColor = Color.WHITE;
		
		if (cols.size() != this.nColumns) {
			throw new IllegalArgumentException("The number of columns in the given row does not match the columns specified in the constructor");
		}
		boolean grFill = grayFill;
		int rowCount = super.getRows().size();
		
		if (rowCount%2==0) {
			if (grayFill)
				grFill = true;
		} else {
			if (grayFill)
				grFill = false;
		}
		for (int i = 0; i < this.nColumns; i++) {
			if (isCell) {
				PdfPCell pc = (PdfPCell) cols.get(i);
				pc.setBorder(this.defaultBorder);
				pc.setBorderColor(this.rowBorderColor);
				pc.setHorizontalAlignment(this.alignments[i]);
				pc.setPaddingRight(padding);
				pc.setBackgroundColor(backGroundColor);
				
				if (grFill) {
					pc.setGrayFill(0.9F);
				}
				addCell(pc);
			} else {
				// The fnt argument and its null fallback are overwritten here for every text
				// column, so text cells use only the textColors choice.
				fnt = fontBlack;
				if (textColors[i] < 0){
					fnt = fontRed;
				}
				else if (textColors[i] > 0){
					fnt = fontGreen;
				}				
				PdfPCell pc = new PdfPCell(new Paragraph((String) cols.get(i), fnt));
								
				pc.setBorder(this.defaultBorder);
				pc.setBorderColor(this.rowBorderColor);
				pc.setHorizontalAlignment(this.alignments[i]);
				pc.setPaddingRight(padding);
				pc.setBackgroundColor(backGroundColor);
				
				if (grFill) {
					pc.setGrayFill(0.9F);
				}
				addCell(pc);
			}
		}
	}	

	public void addRow(ArrayList cols, boolean isCell, boolean grayFill, Font[] fnts, Color backGroundColor) {
		// A font array whose length differs from the row is replaced wholesale rather than
		// rejected: 3 columns with 2 fonts gives all three the default black 10 font.
		if (cols.size() != fnts.length) {
			fnts = new Font[cols.size()];
			for (int f =0;f<fnts.length; f++) {
				fnts[f] = ReportConstants.REPORT_FONT_BASIC_BLACK_10;
			}
		}		
		
		if (backGroundColor == null)
			backGroundColor = Color.WHITE;
		
		// The font fallback runs first, so a font-count mismatch never throws; only a column-count
		// mismatch does.
		if (cols.size() != this.nColumns) {
			throw new IllegalArgumentException("The number of columns in the given row does not match the columns specified in the constructor");
		}
		boolean grFill = grayFill;
		int rowCount = super.getRows().size();
		
		if (rowCount%2==0) {
			if (grayFill)
				grFill = true;
		} else {
			if (grayFill)
				grFill = false;
		}
		for (int i = 0; i < this.nColumns; i++) {
			if (isCell) {
				PdfPCell pc = (PdfPCell) cols.get(i);
				pc.setBorder(this.defaultBorder);
				pc.setBorderColor(this.rowBorderColor);
				pc.setHorizontalAlignment(this.alignments[i]);
				pc.setPaddingRight(padding);
				pc.setBackgroundColor(backGroundColor);
				
				if (grFill) {
					pc.setGrayFill(0.9F);
				}
				addCell(pc);
			} else {
				PdfPCell pc = new PdfPCell(new Paragraph((String) cols.get(i), fnts[i]));
								
				pc.setBorder(this.defaultBorder);
				pc.setBorderColor(this.rowBorderColor);
				pc.setHorizontalAlignment(this.alignments[i]);
				pc.setPaddingRight(padding);
				pc.setBackgroundColor(backGroundColor);
				
				if (grFill) {
					pc.setGrayFill(0.9F);
				}
				addCell(pc);
			}
		}
	}	
	
	
	/**
	 * Does not change the header-row count; addHeaderRow does that after calling this.
	 */
	public void addHeaderRowCells(ArrayList cols, boolean isCell, Font fnt) {
		if (cols.size() != this.nColumns) {
			throw new IllegalArgumentException("The number of columns in the given row does not match the columns specified in the constructor");
		}
		for (int i = 0; i < this.nColumns; i++) {
			if (isCell) {
				// Supplied cells are added with no border, alignment or padding changes.
				addCell((PdfPCell) cols.get(i));
			} else {
				if (fnt != null) {
					Paragraph ph = new Paragraph((String) cols.get(i), fnt);
					// Paragraph alignment always comes from alignments, while the cell alignment
					// below comes from headeralignments when that array covers column i.
					ph.setAlignment(this.alignments[i]);
					PdfPCell pc = new PdfPCell(ph);
					// Header cells always get top and bottom rules, whatever defaultBorder or
					// setRowBorder says.
					pc.setBorder(Rectangle.TOP+Rectangle.BOTTOM);

					if (this.headeralignments != null && this.headeralignments.length > i)
						pc.setHorizontalAlignment(this.headeralignments[i]);
					else
						pc.setHorizontalAlignment(this.alignments[i]);
					addCell(pc);
				} else {
					// With fnt null the Paragraph is built without a font and so uses iText's
					// default.
					Paragraph ph = new Paragraph((String) cols.get(i));
					ph.setAlignment(this.alignments[i]);
					PdfPCell pc = new PdfPCell(ph);
					pc.setBorder(Rectangle.TOP+Rectangle.BOTTOM);

					if (this.headeralignments != null && this.headeralignments.length > i)
						pc.setHorizontalAlignment(this.headeralignments[i]);
					else
						pc.setHorizontalAlignment(this.alignments[i]);

					addCell(pc);
				}
			}
		}
	}


	public void addHeaderRow(ArrayList cols, boolean isCell) {
		// White bold Helvetica 10, meant to be read on the blue background set below.
		Font font = FontFactory.getFont("Helvetica", 10, Font.BOLD, Color.WHITE);
		addHeaderRowCells(cols, isCell, font);
		
		// The count is raised only after the row's cells are added. The header rows must be the
		// first rows of the table: the first call marks and colours row 0, the second row 1, and
		// so on. Body rows added earlier would be the ones coloured.
		setHeaderRows(getHeaderRows() + 1);
		int hdrRow = getHeaderRows();
		// Reads the cells the table now holds for that row, so the colour is applied to what will
		// be drawn; the row must be complete, with all nColumns cells added.
		PdfPCell[] cells = getRow(hdrRow - 1).getCells();
		// Same RGB as the outline stroke in ReportTableEvent.
		Color clr = new Color(37, 131,222);

		final int lengthCells = cells.length;
		for (int j = 0; j < lengthCells; j++){
			cells[j].setBackgroundColor(clr);
		}
	}


	/**
	 * Draws a blue border around the whole table.
	 */
	class ReportTableEvent implements PdfPTableEvent
	{
		/**
		 * iText calls this after laying out the rows it writes. width[0] holds the x positions of
		 * the first row's column boundaries, left to right, and heights holds the y positions of
		 * the row boundaries, top first.
		 */
		public void tableLayout(PdfPTable table, float[][] width, float[] heights, int headerRows, int rowStart, PdfContentByte[] canvases)
		{
			float[] widths = width[0];
			// iText draws its text canvas last, above the cell backgrounds and lines, so the
			// outline is not hidden by cell fills.
			PdfContentByte cb = canvases[PdfPTable.TEXTCANVAS];
			// Saving and restoring the state keeps the line width and stroke colour from leaking
			// into later drawing on this canvas.
			cb.saveState();
			cb.setLineWidth(1);
			cb.setRGBColorStroke(37, 131,222);
			// The rectangle runs from the lower-left corner: widths {36, 200, 559} with heights
			// {800, 780, 700} give x 36, y 700, width 523 and height 100, so it frames every row
			// drawn in this call.
			cb.rectangle(widths[0], heights[heights.length - 1],
			widths[widths.length - 1] - widths[0], heights[0] - heights[heights.length - 1]);
			cb.stroke();
			cb.restoreState();
		}
	}
}
