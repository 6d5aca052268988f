/*
 * Starts a local HTTP server over stubs/media and stores a login in the default SharedPreferences.
 * It then launches VideoPlayActivity with the intent extras it reads and runs the main looper
 * until the player is ready or an alert dialog appears, printing what played or what the dialog
 * said. Steps must run in that order: server, login (and optional background), intent, activity
 * start, then the wait, because the activity reads the stored keys when it starts.
 * VideoPlayActivityTest imports these static helpers and follows the same order.
 */
package com.cz.legazy.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.cz.legazy.Utlis.Constant;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.ProviderStub;

/**
 * Starts the player screen in its host, as the app's earlier screens would: the provider
 * stand-in serves stubs/media, the login is stored, and VideoPlayActivity is started by an
 * Intent. Run it with mvn -B -q test -Dtest=PlayerLauncher (properties in README.md).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerLauncher {
    /**
     * These credentials go to ProviderStub.start and are written by storeLogin. The failure test
     * stores a different password to get the error dialog.
     */
    static final String USERNAME = "user";
    static final String PASSWORD = "pass";

    /**
     * Port 0 takes a free port.
     */
    static HttpServer startStandIn(int port) throws IOException {
        return ProviderStub.start(port, Paths.get("stubs/media"), USERNAME, PASSWORD);
    }

    static String baseUrl(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Stores the login as the login screen does: a seller login under the keys PlaybackUrlUtils
     * falls back to.
     */
    static void storeLogin(String base, String password, boolean seller) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        // A seller login writes the flag, "url" and the Constant keys. Otherwise only "base",
        // "username" and "password" are written. PlaybackUrlUtilsTest shows both sets being read.
        if (seller) {
            editor.putBoolean(Constant.STR_DynamicBaseUrl_SELLER_ID_LOGIN, true).putString("url", base)
                    .putString(Constant.STR_DynamicBaseUrl_USER_ID, USERNAME)
                    .putString(Constant.STR_DynamicBaseUrl_PASSOWRD, password);
        } else {
            editor.putString("base", base).putString("username", USERNAME).putString("password", password);
        }
        // commit writes synchronously, so the values are in place before the activity is started
        // on the next lines.
        editor.commit();
    }

    static void storeBackground(String base) {
        // The JSON has the shape that CustomBaseUrlResponse, Userdetails and HomepageIcon
        // describe: one icon whose bgImg "bg.png" is relative to base.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(Constant.STR_DynamicBaseUrl_RESPONSE, "{\"userdetails\":{\"baseUrlForIconsAndImgs\":\"" + base
                        + "\",\"homepageIcons\":[{\"bgImg\":\"bg.png\"}]}}").commit();
    }

    /**
     * The extras VideoPlayActivity reads: stream_id is a String for series and an int otherwise.
     */
    static Intent intent(String videoType, String streamId, String directSource) {
        // The extension is always "mkv". directSource may be null, which leaves the activity to
        // build the URL itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("videoType", videoType).putExtra("extension", "mkv").putExtra("direct_source", directSource);
        // For a non-series type, Integer.parseInt turns "1001" into the int 1001. A non-numeric id
        // throws NumberFormatException before the activity starts.
        return "series".equalsIgnoreCase(videoType)
                ? intent.putExtra("stream_id", streamId)
                : intent.putExtra("stream_id", Integer.parseInt(streamId));
    }

    static VideoPlayActivity start(Intent intent) {
        // setup drives the activity through create, start and resume, so its startup work is
        // queued on the main looper when this returns.
        return Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
    }

    /**
     * Lets the main looper run, 10 ms of its clock at a time, until done holds; fails after 20 s.
     */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // The deadline uses the wall clock because the looper's clock is simulated and moves only
        // when idleFor is called.
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // The main looper is paused under Robolectric. idleFor advances its clock by 10 ms and
            // runs what falls due, while the sleep gives player and network threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    static boolean ready(VideoPlayActivity activity) {
        // The player is null while the activity has not created it, for example while the resume
        // dialog waits. STATE_ENDED also satisfies the >= check, which is why the output says
        // "ended" when the state is not ready.
        return activity.simpleExoPlayer != null && activity.simpleExoPlayer.getPlaybackState() >= Player.STATE_READY;
    }

    @Test
    public void start() throws Exception {
        // Each input comes from a system property with a fallback: port 8765, type "movie", stream
        // 2001 for series or 1001 otherwise, the default password, and no seller login, background
        // or direct source unless set.
        String base = baseUrl(startStandIn(Integer.getInteger("port", 8765)));
        String type = System.getProperty("type", "movie");
        storeLogin(base, System.getProperty("password", PASSWORD), Boolean.getBoolean("seller"));
        if (Boolean.getBoolean("background")) {
            storeBackground(base);
        }
        VideoPlayActivity activity = start(intent(type,
                System.getProperty("stream", "series".equals(type) ? "2001" : "1001"), System.getProperty("direct")));
        // Waiting also ends on a dialog, because a failed start shows one and the resume prompt
        // appears before any player exists. Either case would otherwise run into the 20-second
        // timeout.
        runUntil(() -> ready(activity) || ShadowAlertDialog.getLatestAlertDialog() != null);

        // A null player means a dialog ended the wait.
        if (activity.simpleExoPlayer != null) {
            Player player = activity.simpleExoPlayer;
            System.out.println("Playing: " + player.getCurrentMediaItem().localConfiguration.uri);
            System.out.println("State: " + (player.getPlaybackState() == Player.STATE_READY ? "ready" : "ended")
                    + ", position " + player.getCurrentPosition() + " ms");
            // Only audio and text groups are printed, each by the language of its first format,
            // with selected groups marked.
            for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
                if (group.getType() == C.TRACK_TYPE_AUDIO || group.getType() == C.TRACK_TYPE_TEXT) {
                    System.out.println((group.getType() == C.TRACK_TYPE_AUDIO ? "Audio: " : "Subtitle: ")
                            + group.getTrackFormat(0).language + (group.isSelected() ? " (selected)" : ""));
                }
            }
        }
        // A dialog is printed whether or not a player was created.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
        }
    }
}
