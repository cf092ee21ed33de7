/*
 * Renders a group of radio buttons that share tagName, laid out in an HTML table with tablecols
 * buttons per row. Values and labels come from the tagValue and tagDisplay collections, read
 * position by position. The button whose value equals tagSelected is marked CHECKED. Values and
 * labels are HTML-escaped, while the other attributes are written as given. A hidden input
 * carrying validateAttr can follow the buttons.
 */
package com.sytario.fw.presentation.customtags;

import com.sytario.fw.management.log.LogWriter;

import java.util.Collection;

public class GLRadioButtonGroupTag extends GLCheckBoxTag
{
	String tableCols = null;
	private String validateAttr = null;

	public GLRadioButtonGroupTag()
	{
		tagSize = "0"; // Initialising tag size , this does not has any effect on this Tag
	}


	public StringBuffer buildHTML()
	{
		// Without tablecols the buttons stand in one column. A given tablecols must parse to a
		// positive integer, because the column width divides 100 by it. Three columns give a
		// width of 33 through integer division.
		int cols = 1, colWidth;
		if (tableCols != null)
			cols = Integer.parseInt(tableCols);

		if (tagSelected != null && !(tagSelected instanceof Object) && tagDisplay != null && !(tagDisplay instanceof Collection)
				&& tagValue != null && !(tagValue instanceof Collection))
		{
			LogWriter.log("\n Invalid Object Entry");
			return new StringBuffer("INVALID OBJECT ENTRY");
		}
		StringBuffer content = new StringBuffer();
		// Without a name, only this message is returned and no table is written.
		if (tagName == null)
		{
			content.append("INVALID PARAMETERS - NAME ATTRIBUTE MISSING");
		}
		if (tagName != null)
		{
			// Converting Incoming values from Collection to Objects[]
			Object objValues[] = ((Collection) tagValue).toArray();
			// Both tagValue and tagDisplay must be non-null Collections. Labels are read at each
			// value's index, so the display collection needs at least as many entries as the
			// values, or the array read fails.
			Object objDisplay[] = ((Collection) tagDisplay).toArray();
			Object objSelected = null;
			int selectedLength = 0;
			if (tagSelected != null)
			{
				objSelected = tagSelected;
			}

			int valuesLength = objValues.length; // This variable contains the number of values to
													// be displayed
			int i = 0;
			Object thisValue;
			Object thisDisplay;

			content.append("\n ").append("<table width= '100%' >");
			if (tagStyle != null)
			{
				LogWriter.log(new StringBuffer("Creating style : ").append(tagStyle).toString());
			}

			colWidth = 100 / cols;
			// Each row holds at most cols cells, and no more cells than there are values. With 5
			// values and 3 columns, row one holds three buttons and row two holds two buttons and
			// a blank cell. With 2 values and 3 columns, one row has two cells. An empty
			// collection gives an empty table.
			while (i < valuesLength)
			{
				content.append("\n ").append("<tr> ");
				for (int col = 0; col < cols && col < valuesLength; col++)
				{
					content.append(new StringBuffer("\n ").append("<td width=").append(colWidth).append("% >").toString());
					if (i < valuesLength)
					{
						// ....... process on the radio button ............
						thisValue = objValues[i];
						thisDisplay = objDisplay[i];

						content.append(new StringBuffer("<INPUT TYPE=RADIO NAME=\"").append(tagName).append("\" VALUE=\"").append(
								escapeHtml(thisValue)).append("\" ").toString());

						// Every button gets the same TABINDEX, while an ID, when given, is tagID
						// plus the index, as opt0, opt1.
						if (tagTabindex != null)
							content.append(new StringBuffer("TABINDEX=\"").append(tagTabindex).append("\" ").toString());
						// TagId
						if (tagID != null)
							content.append(new StringBuffer("ID=\"").append(tagID).append(i).append("\" ").toString());
						// The match uses equals, so the types must agree: the Integer 1 does not
						// select the String value "1".
						if (objSelected != null && objSelected.equals(thisValue))
							content.append("CHECKED ");
						if (tagLblDesc != null)
							content.append(new StringBuffer("lblDesc=\"").append(tagLblDesc).append("\" ").toString());
						if (tagHelpId != null)
							content.append(new StringBuffer("HELPID=\"").append(tagHelpId).append("\" ").toString());
						if (tagStyle != null)
							content.append(new StringBuffer("style=\"").append(tagStyle).append("\" ").toString());
						if (tagOther != null)
							content.append(tagOther);
						content.append(">");

						// A null label leaves the button without text.
						if (thisDisplay != null)
						{
							content.append(escapeHtml(thisDisplay));
						}
						// ..... end process on the radio button .........
						i++;
					}
					else
					{
						content.append("\n &nbsp;");
					}
					content.append("\n ").append("</td>");
				}
				content.append("\n ").append("</tr>");
			}

			// The hidden input uses tagID, without an index, as both its id and its name.
			// validateAttr is written unescaped.
			if (validateAttr != null)
			{
				content.append(new StringBuffer("<input type='hidden'  ID='").append(tagID).append("' name='").append(tagID)
						.append("' ").toString());
				content.append(" validate = \"");
				content.append(validateAttr);
				content.append("\">");
			}

			content.append("\n ").append("</table>");
		}
		return content;
	}

	public void setTablecols(String aTableCols)
	{
		tableCols = aTableCols;
	}

	public String getTablecols()
	{
		return tableCols;
	}

	public String getValidateAttr()
	{
		return validateAttr;
	}

	public void setValidateAttr(String aValidateAttr)
	{
		this.validateAttr = aValidateAttr;
	}

	/**
	 * Replaces the five characters that are special in HTML text and attributes, so a<b becomes
	 * a&lt;b. A null value renders as the text "null".
	 */
	private static String escapeHtml(Object value)
	{
		String text = String.valueOf(value);
		StringBuffer out = new StringBuffer(text.length());
		for (int k = 0; k < text.length(); k++)
		{
			char c = text.charAt(k);
			switch (c)
			{
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

}
