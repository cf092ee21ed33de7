package com.sytario.fw.business.batch.util;

import com.sytario.fw.management.utils.FwConstants;

/**
 * <p><b>Fw Batch Constants : </b>
 * This class would have all the Constants used by Fw Batch Operation
 * Business Unit.
 */
public class FwBatchConstants extends FwConstants {
  /**
   * All constants are inherited from FwConstants; this class adds none.
   */
  public FwBatchConstants() {
  }
}
