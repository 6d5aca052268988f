package com.cz.legazy.Utlis;

import static org.junit.Assert.*;

import com.cz.legazy.Model.MDEpgArr;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class EpgTest {

    @Test
    public void formatsShortEpgAnswerIntoRows() {
        // Titles are Base64: "News", "Sport", "Film". The second row has no end, so it is dropped.
        String answer = "{\"epg_listings\":[null,"
                + "{\"title\":\"TmV3cw==\",\"start\":\"2024-01-01 21:05:00\",\"end\":\"2024-01-01 22:00:00\"},"
                + "{\"title\":\"U3BvcnQ=\",\"start\":\"2024-01-01 22:00:00\"},"
                + "{\"title\":\"RmlsbQ==\",\"start_timestamp\":\"1704146400\",\"stop_timestamp\":\"x\",\"stop\":\"1704150000\"},"
                + "{\"title\":\"TmV3cw==\",\"start\":\"2024-01-02 00:00:00\",\"end\":\"2024-01-02 01:00:00\"}]}";
        MDEpgArr response = new Gson().fromJson(answer, MDEpgArr.class);

        List<EpgDisplayFormatter.DisplayItem> rows = EpgDisplayFormatter.format(response, TimeZone.getTimeZone("UTC"), Locale.US, 2);
        assertEquals(2, rows.size());
        assertEquals("9:05 PM - 10:00 PM  News", rows.get(0).displayText);
        assertEquals("10:00 PM - 11:00 PM  Film", rows.get(1).displayText);
        assertEquals(1704146400000L, rows.get(1).startTimeMillis);
        assertTrue(EpgDisplayFormatter.format(null, null, null, 4).isEmpty());
        assertTrue(EpgDisplayFormatter.format(response, null, null, 0).isEmpty());
    }

    @Test
    public void parsesTimestampsAndDates() {
        assertEquals(1700000000000L, EpgDisplayFormatter.parseTimestamp(" 1700000000 ", "2024-01-01 00:00:00").getTime());
        assertEquals(1704067200000L, EpgDisplayFormatter.parseTimestamp("soon", "2024-01-01 00:00:00").getTime());
        assertEquals(1704067200000L, EpgDisplayFormatter.parseTimestamp("9223372036854775807", "2024-01-01 00:00:00").getTime());
        assertEquals(1700000000000L, EpgDisplayFormatter.parseTimestamp(null, "1700000000").getTime());
        assertEquals(1700000000123L, EpgDisplayFormatter.parseTimestamp("", "1700000000123").getTime());
        assertNull(EpgDisplayFormatter.parseTimestamp(null, "2024-13-01 00:00:00"));
        assertNull(EpgDisplayFormatter.parseTimestamp(null, " "));
    }

    @Test
    public void decodesBase64TitlesOnlyWhenReadable() {
        assertEquals("Nachrichten um 9", EpgDisplayFormatter.decodeTitle(" TmFjaHJpY2h0ZW4gdW0gOQ== "));
        // "News" is valid Base64 too, but decodes to bytes that are not UTF-8.
        assertEquals("News", EpgDisplayFormatter.decodeTitle("News"));
        // Base64 of "a\u0001b", with a control character inside.
        assertEquals("YQFi", EpgDisplayFormatter.decodeTitle("YQFi"));
        assertEquals("Plain title!", EpgDisplayFormatter.decodeTitle("Plain title!"));
        assertEquals("", EpgDisplayFormatter.decodeTitle(null));
    }

    @Test
    public void requestsEpgOnlyForCurrentSelectionOfRealStreams() {
        assertTrue(EpgRequestPolicy.shouldRequest(false, 5, null));
        assertFalse(EpgRequestPolicy.shouldRequest(true, 5, "id"));
        assertFalse(EpgRequestPolicy.shouldRequest(false, 0, "id"));

        EpgRequestCoordinator coordinator = new EpgRequestCoordinator();
        long first = coordinator.beginSelection();
        long second = coordinator.beginSelection();
        assertFalse(coordinator.isCurrent(first));
        assertTrue(coordinator.isCurrent(second));
    }

    @Test
    public void clearConstantDataReplacesListsAndDateFlags() {
        Constant.moviesArrayList.add(null);
        ArrayList<?> earlier = Constant.moviesArrayList;
        Constant.isDateShowing = true;
        Constant.isExpired = true;
        Constant.isAccountExpired = true;

        Constant.clearConstantData();
        assertTrue(Constant.moviesArrayList.isEmpty());
        assertEquals(1, earlier.size());
        assertFalse(Constant.isDateShowing || Constant.isExpired);
        assertTrue(Constant.isAccountExpired);
    }
}
