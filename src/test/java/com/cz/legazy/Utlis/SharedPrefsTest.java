/*
 * Checks that SharedPrefs keeps an ordered list of ResumeVideoModel entries: save with -1 appends,
 * save with an index replaces that entry, find gives an entry's position by stream id, and finds
 * gives the entry at a position.
 */
package com.cz.legazy.Utlis;

import static org.junit.Assert.*;

import android.content.Context;

import com.cz.legazy.Model.ResumeVideoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsTest {

    @Test
    public void resumeListAddsFindsAndReplacesByStreamId() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(-1, SharedPrefs.find(context, new ResumeVideoModel("7", 0, "")));
        assertNull(SharedPrefs.finds(context, 0));

        SharedPrefs.save(context, -1, new ResumeVideoModel("7", 12000, "u7"));
        SharedPrefs.save(context, -1, new ResumeVideoModel("8", 13000, "u8"));
        // The lookup model has time 0 and an empty url, yet matches the stored "8" at 1, so find
        // goes by stream id and keeps insertion order.
        int index = SharedPrefs.find(context, new ResumeVideoModel("8", 0, ""));
        assertEquals(1, index);
        assertEquals(13000, SharedPrefs.finds(context, index).startTime);

        // Replacing at 1 keeps "8" there with time 20000, leaves entry 0 at 12000 and adds no
        // third entry.
        SharedPrefs.save(context, index, new ResumeVideoModel("8", 20000, "u8"));
        assertEquals(1, SharedPrefs.find(context, new ResumeVideoModel("8", 0, "")));
        assertEquals(20000, SharedPrefs.finds(context, 1).startTime);
        assertEquals(12000, SharedPrefs.finds(context, 0).startTime);
        assertNull(SharedPrefs.finds(context, 2));
    }
}
