/*
 * Event for LiveEventBus in which each filter pairs an int id with its display string, except
 * site_id, which has no label field.
 */
package com.zendetor.job.bean.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/** Filters for the company resume list, taken from a job's match rules. */
public class ResumeMatchEvent implements LiveEvent {
    public int info_subarea;
    public String info_subarea_value;
    public int work_exp;
    public String work_exp_value;
    public int edu;
    public String edu_value;
    public int site_id;
    public int regions;
    public String regions_value;
}
