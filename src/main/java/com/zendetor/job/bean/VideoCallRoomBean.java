/*
 * Holds one room_id, kept as text and null until filled.
 */
package com.zendetor.job.bean;

public class VideoCallRoomBean {
    private String room_id;

    public String getRoom_id() {
        return room_id;
    }
}
