/*
 * Holds a video_id int and a default_video string, read-only, 0 and null until filled.
 */
package com.zendetor.job.bean;

public class VideoInfoBean {
    private int video_id;
    private String default_video;

    public int getVideo_id() {
        return video_id;
    }

    public String getDefault_video() {
        return default_video;
    }
}
