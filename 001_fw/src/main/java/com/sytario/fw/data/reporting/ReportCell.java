package com.sytario.fw.data.reporting;

import com.lowagie.text.Image;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;

/**
 * Title:        ReportCell extends the PdfPCell Class
 * Description:  The main class which extends from PdfPCell - Used to build PDF Report Cells
 */

public class ReportCell extends PdfPCell {
  /**
   * Constructor
   */
  public ReportCell() {
  }

  /**
   * Constructor: takes a Phrase as a Parameter
   */
  public ReportCell(Phrase phrase) {
    super(phrase);
  }

  /**
   * Constructor: takes an Image as a Parameter
   */
  public ReportCell(Image image) {
    super(image);
  }

  /**
   * Constructor: takes an Image Object and a Boolean value as a Parameter
   */
  public ReportCell(Image image,boolean fit) {
    // With fit true, the image is scaled to fill the cell rather than kept at its own size.
    super(image,fit);
  }

  /**
   * Constructor: takes an ReportTable as a Parameter
   */
  public ReportCell(ReportTable table) {
    // Nests the whole table inside this single cell.
    super(table);
  }

  /**
   * Constructor: takes a Report Cell as a Parameter
   */
  public ReportCell(ReportCell cell) {
    // Copies the settings and content of another cell.
    super(cell);
  }
}
