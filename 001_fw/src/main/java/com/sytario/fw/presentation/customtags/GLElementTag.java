/*
 * Holds the attributes shared by element tags, such as value, display, size, maximum length and
 * reference-table filtering, and leaves buildHTML to subclasses. getReferenceTableValues loads a
 * reference table through GLReferenceData and stores its codes in tagValue and its descriptions in
 * tagDisplay, as two lists of equal length whose entries pair by index. decideControl adds a blur
 * handler when the element is view-only.
 */
package com.sytario.fw.presentation.customtags;

import com.sytario.fw.management.log.LogWriter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * The base class that supports the handling of common properties of all element type tags.
 */
public abstract class GLElementTag extends GLCustomTag {
	// Tag Settings
	protected Object tagValue;
	protected String tagSize;
	protected String tagMaxlength;
	protected Object tagDisplay;
	protected String emptySpace;
	protected String filter;
	protected String filterColumn;
	protected String filterValue;
	protected String requestDate;
	protected String referenceTableName;
	protected String tagHelpId;

	public GLElementTag() {
		super();
		tagValue = null;
		tagSize = null;
		tagMaxlength = null;
		tagDisplay = null;
		// emptySpace starts as a single space rather than null, unlike the other settings.
		emptySpace = " ";
		filter = null;
		filterColumn = null;
		filterValue = null;
		requestDate = null;
		referenceTableName = null;
		tagHelpId = null;
	}
	public void decideStyles() {
		String readOnly ="";
		int size = 0;
				
		if(tagStyle != null)
			return;
		}

		public abstract StringBuffer buildHTML();

		public void setValue(Object aValue){
			tagValue = aValue;
		}
		public Object getValue(){
			return tagValue;
		}
		public void setSize(String aSize){
			tagSize = aSize;
		}

		public void decideControl(){
			// The parent's control decision runs first; when it leaves tagControl at 0, tagOther
			// is replaced by the onBlur handler, overwriting any earlier extra attributes.
			super.decideControl();
			//add onBlur function to reset the element in view-only mode
				if(tagControl == 0)
					tagOther=" onBlur=\"resetElement(this);\" ";

		}
		
		public String getSize(){
			return tagSize;			
		}

		public void setMaxlength(String aMaxlength){
			tagMaxlength = aMaxlength;
		}
		public String getMaxlength(){
			return tagMaxlength;
		}
		public void setDisplay(Object aDisp){
			tagDisplay = aDisp;
		}
		public Object getDisplay(){
			return tagDisplay;
		}
		public String getEmptySpace(){
			return emptySpace;
		}
		public String getFilter(){
			return filter;
		}
		public String getFilterColumn(){
			return filterColumn;
		}
		public String getFilterValue(){
			return filterValue;
		}
		public String getReferenceTableName(){
			// Upper-cases the stored name; the constructor leaves it null, so calling this before
			// setReferenceTableName throws NullPointerException.
			return referenceTableName.toUpperCase();
		}
		public String getRequestDate(){
			return requestDate;
		}
		public void setEmptySpace(String aEmptySpace){
			emptySpace = aEmptySpace;
		}
		public void setFilter(String aFilter){
			filter = aFilter;
		}
		public void setFilterColumn(String aFilterColumn){
			filterColumn = aFilterColumn;
		}
		public void setFilterValue(String aFilterValue){
			filterValue = aFilterValue;
		}
		public void setReferenceTableName(String aReferenceTableName){
			referenceTableName=aReferenceTableName;
		}

		public void getReferenceTableValues(){

			// Both lists grow together, one entry each per accepted row, so index i of tagValue
			// and of tagDisplay describes the same row.
			ArrayList thisValues = new ArrayList();
			ArrayList thisDesc = new ArrayList();
			Map row;
			boolean rDate=false;

			try{
				Map rows;

				// Only filter "YES", in any case, uses filterColumn and filterValue for the
				// lookup.
				if(filter!=null&&filter.equalsIgnoreCase("YES"))
					rows = GLReferenceData.getReferenceDataFilter(referenceTableName, filterColumn, filterValue);
				else
					rows = GLReferenceData.getReferenceData(referenceTableName);
				// Rows are taken in the key order of the returned map.
				Iterator it = rows.keySet().iterator();

				while(it.hasNext()){
					Object rowKey = it.next();
					row=(Map) rows.get(rowKey);
					//for each column of reference table
					Iterator colIt = row.keySet().iterator();
					String rtValue = null;
					String rtDesc = null;

					// Column names are matched without regard to case, and the scan stops as soon
					// as both CODE and DESCRIPTION are found; a non-String value fails the cast
					// and lands in the catch.
					while(colIt.hasNext()){
						String colName = (String) colIt.next();

						//compare the column with 'CODE' and 'DESCRIPTION'

						if (colName.equalsIgnoreCase("CODE")) {
							rtValue= (String) row.get(colName);
						} else if (colName.equalsIgnoreCase("DESCRIPTION")) {
							rtDesc= (String) row.get(colName);
						}
						if ((rtValue != null) && (rtDesc != null)) {
							break;
						}

					}

					// rows without both a code and a description are skipped
					if ((rtValue == null) || (rtDesc == null)) {
						continue;
					}

					thisValues.add(rtValue);

					thisDesc.add(rtDesc);
				}// end loop for each row(CODE, DESCRIPTION) in reference table

			}catch (Exception e) {
				// On any error the rows read so far are kept, and both fields are still replaced
				// below, possibly with empty lists.
				LogWriter.log("\n Error in Reference Table genereration :" + e);	
			} 

			tagValue = thisValues;
			tagDisplay = thisDesc; 				
		}

	}
