package com.sytario.fw.business.batch.util;

/**
 * <p><b>Fw Print Constants : </b>
 * This class would have all the Constants used by Print
 * Manager Business Unit.
 * </p>
 */
public class FwPrintConstants{

}
