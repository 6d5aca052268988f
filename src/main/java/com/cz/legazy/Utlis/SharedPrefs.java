package com.cz.legazy.Utlis;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cz.legazy.Model.ResumeVideoModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Static access to the app's one SharedPreferences file. Resume positions are kept there as one
 * JSON list, so they outlast the process.
 */
public class SharedPrefs {
    private static final String RESUME_VIDEOS = "resume_videos";

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns null when the key is unset.
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    /**
     * Index of the saved entry with the same stream_id, or -1.
     */
    public static int find(Context context, ResumeVideoModel model) {
        List<ResumeVideoModel> list = resumeList(context);
        for (int index = 0; index < list.size(); index++) {
            if (list.get(index).stream_id.equals(model.stream_id)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * The saved entry at index, or null when there is none.
     */
    public static ResumeVideoModel finds(Context context, int index) {
        List<ResumeVideoModel> list = resumeList(context);
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /**
     * Replaces the entry at index, or adds the model when index is -1.
     */
    public static void save(Context context, int index, ResumeVideoModel model) {
        List<ResumeVideoModel> list = resumeList(context);
        if (index == -1) {
            list.add(model);
        } else {
            list.set(index, model);
        }
        prefs(context).edit().putString(RESUME_VIDEOS, new Gson().toJson(list)).apply();
    }

    private static List<ResumeVideoModel> resumeList(Context context) {
        List<ResumeVideoModel> list = new Gson().fromJson(getString(context, RESUME_VIDEOS),
                new TypeToken<List<ResumeVideoModel>>(){}.getType());
        return list == null ? new ArrayList<>() : list;
    }
}
