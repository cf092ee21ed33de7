/*
 * Renders a JSP tag's HTML for a set of checkboxes in a table, filling rows left to right with the
 * column count given by the tablecols attribute. buildHTML pairs values with display labels by
 * index and checks each box whose value equals one of the selected entries.
 */
package com.sytario.fw.presentation.customtags;

/*
 * Implementation of JSP custom tag that renders a group of checkboxes laid out in a table
 * with "tablecols" columns. Value and Display are given as collections; Selected as a
 * collection or a single string.
 */

public class GLCheckBoxGroupTag extends GLCheckBoxTag {
	String tableCols = null;
	Object tagSelected = null;
	public GLCheckBoxGroupTag() {
			tagSize = "0";
	}
	
	public StringBuffer buildHTML() {
        int cols = 1; 
        // tablecols is parsed without a catch, so a non-numeric value throws out of buildHTML, and
        // 0 makes the 100/cols width division throw.
        if(tableCols != null) cols = Integer.parseInt(tableCols);
		// Returns the error text only when selected, display and value are all non-null and none
		// is a Collection; any other mix goes on to the casts below.
		if(tagSelected != null && !(tagSelected instanceof java.util.Collection) 
			&& tagDisplay != null && !(tagDisplay instanceof java.util.Collection) && tagValue != null && !(tagValue instanceof java.util.Collection)  )
			return new StringBuffer("INVALID OBJECT ENTRY");
		StringBuffer content = new StringBuffer();
		if (tagName == null) 
			content.append("INVALID PARAMETERS" + " - NAME ATTRIBUTE MISSING");
		
		if (tagName != null) {
			// Value and display must be Collections; display is read at the same index as each
			// value, so it needs at least as many entries.
			Object[] objValues = ((java.util.Collection) tagValue).toArray();
			Object[] objDisplay = ((java.util.Collection) tagDisplay).toArray();
			Object[] objSelected = null;
			int selectedLength = 0;
			if(tagSelected != null) { 
				// A single String selection is wrapped in a one-element array so the checked test
				// below handles both forms alike.
				if (tagSelected instanceof java.lang.String) {
					objSelected = new String[1];
					objSelected[0] = tagSelected;
					selectedLength = 1;
				} else {
					objSelected = ((java.util.Collection) tagSelected).toArray();
					selectedLength = objSelected.length;
				}
			}			
			int valuesLength = objValues.length;

			content.append("\n <table width= '100%' >");
			String tagStyle = this.tagStyle;
			// i advances only when a checkbox is written, so cells past the last value are padded
			// with &nbsp;. Example: 5 values in 2 columns give rows (0,1), (2,3), (4, blank) at
			// width 50%; 3 columns give width 33%.
			for(int i = 0, colWidth = 100/cols; i < valuesLength; ) {  
				content.append("\n <tr> ");
					// The k < valuesLength bound narrows the row when there are fewer values than
					// columns, e.g. 2 values with 4 columns give one row of 2 cells.
					for(int k = 0; k < cols  && k < valuesLength; k++) { 
						content.append("\n <td width=" + colWidth + "% >");
						if(i < valuesLength) {
							Object thisValue = objValues[i];  
							Object thisDisplay = objDisplay[i];  
						content.append("\n <INPUT TYPE=CHECKBOX NAME=\"" + tagName + "\" VALUE=\"" + escapeAttribute(thisValue) + "\" ");
						if (tagTabindex != null)
							content.append("TABINDEX=\"" + tagTabindex + "\" ");
						// Each id is tagID followed by the value index, e.g. "opt0", "opt1".
						if (tagID != null)
							content.append("ID=\"" + tagID + i  + "\" ");
						//set checked status
						for(int j = 0; j < selectedLength; j++) { 
							Object thisSelectedVal = objSelected[j];
							// equals is called on the selected entry, so a null entry throws; a
							// match against any entry adds CHECKED.
							if(thisSelectedVal.equals(thisValue))
								content.append("CHECKED ");
						}
						if (this.tagStyle != null)
							content.append("style=\"" + this.tagStyle  + "\" ");
						if (tagLblDesc != null)
							content.append("lblDesc=\"" + tagLblDesc + "\" ");
						if (tagHelpId != null)
							content.append("HELPID=\"" + tagHelpId + "\" ");
							if (tagOther != null)
								content.append(tagOther);
							content.append(">");
							if (thisDisplay != null)
								content.append(thisDisplay);
							
							++i;
						} else {
								content.append("\n &nbsp;"); 
						}
						content.append("\n </td>");
					}
				content.append("\n </tr>");
			}
			content.append("\n </table>");
		}
		
		return content;		
	}
    
	public void setTablecols(String aTableCols) {
			tableCols = aTableCols;
	}

	public String getTablecols() {
			return tableCols;
	}
	
	public void setSelected(Object aSel) {
			tagSelected = aSel;
	}

	public Object getSelected()  {
			return tagSelected;
	}
	
}
