package com.cz.legazy.Model;

/**
 * A saved resume position: the stream, the position in milliseconds and the URL it played from.
 */
public class ResumeVideoModel {
    public String stream_id;
    public long startTime;
    public String url;

    public ResumeVideoModel(String stream_id, long startTime, String url) {
        this.stream_id = stream_id;
        this.startTime = startTime;
        this.url = url;
    }
}
