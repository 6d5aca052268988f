package com.cz.legazy.Model;

/**
 * One listing of the player API's get_short_epg answer. The field names are the answer's keys;
 * title arrives Base64-encoded.
 */
public class MDEpg {
    public String title;
    public String start;
    public String end;
    public String stop;
    public String start_timestamp;
    public String stop_timestamp;
}
