/*
 * Renders a numeric form field. buildHTML builds the field name from tagName and its suffix. It
 * passes selectedVal through format(String), which parses it to a double and formats it with the
 * configured pattern and locale, and stores the text back in selectedVal. Page mode "2" emits only
 * that text. Mode "1" emits a label table followed by a text INPUT that carries the value, id,
 * help id, size and other attributes. Exceptions are logged and the content built so far is
 * returned.
 */
package com.sytario.fw.presentation.customtags;

import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.utils.FwHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class GLNumberFormatTag extends GLElementTag
{
	private String beanId = null;
	/**
	 * "1" renders the label and input, "2" renders only the formatted text, and any other value
	 * leaves the returned buffer empty.
	 */
	private String pageMode = "1";
	private String isRequired = "";
	String name = "";
	String other = "";
	private String disableLabel = null;
	private String mode = "";
	private String lblDesc = "";
	private String helpId = null;
	/**
	 * Holds the raw value before buildHTML runs and the formatted text afterwards, because
	 * buildHTML writes the formatted result back here.
	 */
	private String selectedVal = "";
	private String thisId = null;
	private String add = null;
	private String valAppend = null;
	private Object beanObject = null;
	int control = 0;
	/**
	 * A null or empty pattern makes format fall back to a plain number instance for the locale.
	 */
	private String pattern = null;
	private Locale locale = null;
	private double amount = 0.0;

	public void setAmount(double amount)
	{
		this.amount = amount;
	}

	public void setFormat(String strPattern)
	{
		pattern = strPattern;
	}

	public void setLocale(Locale aLocale)
	{
		locale = aLocale;
	}

	public GLNumberFormatTag()
	{
		pattern = "";
		locale = null;
		amount = 0.0;
	}

	public StringBuffer buildHTML()
	{
		StringBuffer content = new StringBuffer();

		// The suffix field is rewritten in place with a leading underscore, so tagName "amt" with
		// suffix "1" gives the field name "amt_1". A blank suffix becomes "", so the name is
		// tagName alone.
		if (tagSuffixName != null && !(tagSuffixName.trim()).equals(""))
		{ tagSuffixName = new StringBuffer("_").append(tagSuffixName).toString(); }
		else
		{
			tagSuffixName = "";
		}
		try
		{
			name = new StringBuffer(String.valueOf(tagName)).append(tagSuffixName).toString();
			// helpId defaults to the bare tagName and is only used when no tagHelpId is given.
			helpId = tagName;
			lblDesc = tagLblDesc;
			String formatted = null;
			if (selectedVal == null)
			{
				formatted = format(null);
			}
			else
			{
				formatted = format(selectedVal);
			}
			selectedVal = formatted;

			if (pageMode.equals("2"))
			{
				content.append(selectedVal);
			}
			else if (pageMode.equals("1"))
			{
				content.append("<table cellspacing=0 cellpadding=0 border=0 width=\"100%\" class=\"bodyFormLabels\">");
				content.append("<tr>");

				// The label cell is shown when disableLabel is null or "N" in any case; any other
				// value hides it.
				if (disableLabel == null || disableLabel.equalsIgnoreCase("N"))
				{
					content.append("<td>");
					if (isRequired != null && isRequired.equals("Y"))
						content.append("<img src='/images/bulletRequired.gif' width='6' > ");
					content.append(new StringBuffer(String.valueOf(lblDesc)).append(":").toString());
					content.append("</td>");
				}
				content.append("<td align=\"right\">");
				if (add != null && add.equals("Y"))
					content.append("+");
				content.append("</td></tr>");
				content.append("</table>");
				// Closes a cell this tag never opened, so the markup expects to be placed inside a
				// table cell opened by the page.
				content.append("</td><td>");
				content.append(new StringBuffer("<INPUT TYPE=\"text\" NAME=\"").append(name).append("\" VALUE=\"")
						.append(selectedVal).append("\" ").toString());
				// An explicit id wins; otherwise the id repeats the field name, e.g. "amt_1".
				if (thisId != null)
				{
					content.append(new StringBuffer("ID=\"").append(thisId).append("\" ").toString());
				}
				else
				{
					content.append(new StringBuffer("ID=\"").append(name).append("\" ").toString());
				}
				content.append(new StringBuffer("VALUE=\"").append(selectedVal).append("\" ").toString());
				if (tagHelpId != null)
				{
					content.append(new StringBuffer("HELPID=\"").append(tagHelpId).append("\" ").toString());
				}
				else
				{
					if (helpId != null)
					{
						content.append(new StringBuffer("HELPID=\"").append(helpId).append("\" ").toString());
					}
				}
				content.append(new StringBuffer(" lblDesc = '").append(lblDesc).append("' ").toString());
				
				if (tagTabindex != null)
				{
					content.append(new StringBuffer("TABINDEX=\"").append(tagTabindex).append("\" ").toString());
				}
				if (tagSize != null)
				{
					content.append(new StringBuffer("SIZE=\"").append(tagSize).append("\" ").toString());
				}
				if (tagMaxlength != null)
				{
					content.append(new StringBuffer("MAXLENGTH=\"").append(tagMaxlength).append("\" ").toString());
				}
				if (tagStyle != null)
				{
					content.append(new StringBuffer("CLASS=\"").append(tagStyle).append("\" ").toString());
				}
				/*
				 * Populate the validate attribute as required by clientside javascript
				 * components
				 */
				if (getControl() != 0 && (mode == null || !mode.equals("0")))
				{
					// Builds the script call list for the field, e.g. form f, field amt_1,
					// required: isCurrency(f.amt_1);isComplete(f.amt_1); followed by valAppend
					// exactly as given.
					content.append(" validate=\"");
					content.append(new StringBuffer("isCurrency(").append(tagFormName).append(".").append(name).append(");").toString());

					if (isRequired != null && isRequired.equals("Y"))
						content.append(new StringBuffer("isComplete(").append(tagFormName).append(".").append(name).append(");").toString());
					if (valAppend != null)
						content.append(valAppend);
					content.append("\" ");
				}
				else
					decideControl();
				// Written unescaped after the validate attribute, so it can carry further raw
				// attributes. decideControl above runs only when no validate attribute was
				// written.
				if (tagOther != null)
				{
					content.append(tagOther);
				}
				content.append(">");
			}
		}
		catch (Exception e)
		{
			// The exception is not rethrown, so the caller receives partial markup.
			LogWriter.log(new StringBuffer("Exception in GLCurrencyTag ").append(e.getMessage()).toString());
		}

		return content;
	}

	public String getPageMode()
	{
		return pageMode;
	}

	public void setPageMode(String newPageMode)
	{
		pageMode = newPageMode;
	}

	public String getBeanId()
	{
		return beanId;
	}

	public void setBeanId(String newBeanId)
	{
		beanId = newBeanId;
	}

	public void setMode(String mode)
	{
		this.mode = mode;
	}

	public String getIsRequired()
	{
		return isRequired;
	}

	public void setIsRequired(String isRequired)
	{
		this.isRequired = isRequired;
	}

	public String getSelectedValue()
	{
		return selectedVal;
	}

	public void setSelectedValue(String selVal)
	{
		selectedVal = selVal;
	}

	public String getDisableLabel()
	{
		return this.disableLabel;
	}

	public void setDisableLabel(String dLabel)
	{
		this.disableLabel = dLabel;
	}

	public String getId()
	{
		return thisId;
	}

	public void setId(String aId)
	{
		this.thisId = aId;
	}

	public String getAdd()
	{
		return add;
	}

	public void setAdd(String aAdd)
	{
		this.add = aAdd;
	}

	public String getValidateAppend()
	{
		return valAppend;
	}

	public void setValidateAppend(String aAppend)
	{
		this.valAppend = aAppend;
	}

	public String format(String text)
	{
		// The text is trimmed and parsed through FwHelper, with 0.0 passed as the second argument,
		// before the double overload formats it.
		double number = FwHelper.parseDouble(FwHelper.trimString(text), 0.0);
		return format(number);
	}

	public String format(double number)
	{
		String result = "";
		// With a pattern, a locale-specific DecimalFormat applies it; for example "#,##0.00" turns
		// 1234.5 into "1,234.50" under a US locale.
		if (pattern != null && pattern.length() > 0)
		{
			DecimalFormat decimalFormat;
			if (locale == null)
				decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance();
			else
				decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(locale);
			decimalFormat.applyPattern(pattern);
			result = new StringBuffer(String.valueOf(result)).append(decimalFormat.format(number)).toString();
		}
		else if (locale != null)
		{
			// Without a pattern, the locale's default number format is used, which shows at most
			// three fraction digits, so 1234.5678 becomes "1,234.568" in a US locale.
			NumberFormat numberFormat = NumberFormat.getNumberInstance(locale);
			result = new StringBuffer(String.valueOf(result)).append(numberFormat.format(number)).toString();
		}
		else
		{
			NumberFormat numberFormat = NumberFormat.getNumberInstance();
			result = new StringBuffer(String.valueOf(result)).append(numberFormat.format(number)).toString();
		}
		return result;
	}

}
