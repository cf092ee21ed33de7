package com.sytario.fw.business.batch.schedule;

import java.util.HashMap;

/**
 * This is an Abstract Container Class that holds Schedules
 * of Various Jobs. The Class can be used as a Interface to
 * perform Various Scheduling operations on a Particular Job
 * Based on Conditions Job Scheduling Parameters
 */
public abstract class ScheduleContainer {

  /**
   * One static HashMap is shared by every subclass and instance. HashMap is unsynchronized, so
   * concurrent callers must lock outside it.
   */
  protected static HashMap scheduleContainer = new HashMap();

  /**
   * Sets the Schedule Container with the required Schedules
   * <br>
   * @throws Exception
   **/
  protected abstract void initializeContainer() throws Exception;


  /**
   * Clears and Initialize the Schedule Container with the required Schedules
   * <br>
   * @throws Exception
   **/
  protected abstract void clearAllSchedules() throws Exception;


  /**
   * Adds a Schedule to the Container
   * <br>
   * @param scheduleName
   * @param schedule
   * @throws Exception
   **/
  protected abstract void addNewSchedule(String scheduleName, FwScheduler schedule) throws Exception;


  /**
   * GETs the Schedule for the Given Schedule Name
   * <br>
   * @param scheduleName
   * @return FwScheduler
   * @throws Exception
   **/
  protected abstract FwScheduler getSchedule(String scheduleName) throws Exception;


  /**
   * Returns All the Schedules in this Container
   * <br>
   * @return FwScheduler[]
   * @throws Exception
   **/
  protected abstract FwScheduler[] getAllSchedules() throws Exception;

}
