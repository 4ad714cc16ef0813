/*
 * Posts a tab position and a type string as a LiveEvent; both are set once in the constructor and
 * have no setters, so the event cannot be altered after posting.
 */
package com.zendetor.job.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class TabSelectBusBean implements LiveEvent {
    private int pos;
    private String type;

    public TabSelectBusBean(int pos, String type) {
        this.pos = pos;
        this.type = type;
    }

    public int getPos() {
        return pos;
    }

    public String getType() {
        return type;
    }
}
