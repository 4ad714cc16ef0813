/*
 * Mutable id, catefory_id and name with a setter for each; it is also a LiveEvent, so instances
 * can be posted on the event bus.
 */
package com.zendetor.job.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class HomeSubareaBean implements LiveEvent {
    /**
     * Both ints read 0 until set or filled.
     */
    private int id;
    private int catefory_id;
    private String name;

    public int getId() {
        return id;
    }

    public int getCatefory_id() {
        return catefory_id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCatefory_id(int catefory_id) {
        this.catefory_id = catefory_id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
