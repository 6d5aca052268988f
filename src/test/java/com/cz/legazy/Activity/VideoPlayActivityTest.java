/*
 * Robolectric tests of VideoPlayActivity against a fresh local HTTP server for each test, started
 * before and stopped after it on a free port. Each test stores a login through PlayerLauncher's
 * helpers, starts the activity from an intent, drives the main looper with runUntil or idle, and
 * then asserts on something observable. Those checks cover the URL the player loaded, the error
 * and resume dialogs, saved resume positions, the subtitle and audio dialogs, double-tap seeking,
 * the background image and pause/resume. Tests that expect a dialog before playback call start
 * directly, because play would wait for a ready player.
 */
package com.cz.legazy.Activity;

import static com.cz.legazy.Activity.PlayerLauncher.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cz.laxyplayer.R;
import com.cz.legazy.Model.ResumeVideoModel;
import com.cz.legazy.Utlis.SharedPrefs;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    private HttpServer server;
    private String base;

    @Before
    public void startStandIn() throws Exception {
        // Port 0 lets tests run without a fixed port, and base then holds the real one.
        server = PlayerLauncher.startStandIn(0);
        base = baseUrl(server);
    }

    @After
    public void stopStandIn() {
        // A delay of 0 stops the server at once, so the next test's server does not compete with
        // it.
        server.stop(0);
    }

    /**
     * Returns only once the player reports ready or ended, so callers can read its media item and
     * tracks right away.
     */
    private VideoPlayActivity play(String videoType, String streamId, String directSource) throws Exception {
        VideoPlayActivity activity = start(intent(videoType, streamId, directSource));
        runUntil(() -> ready(activity));
        return activity;
    }

    /**
     * The URI of the current media item is the URL the activity finally handed to the player, so
     * it shows which source won.
     */
    private static String played(VideoPlayActivity activity) {
        return activity.simpleExoPlayer.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    /**
     * Only simulated time moves here, with no real sleep, so it suits work already queued on the
     * main looper rather than waiting on network threads.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playsMovieFromStoredLogin() throws Exception {
        storeLogin(base, PASSWORD, false);
        // With the plain login, a movie id of 1001 and the intent's "mkv" extension end up at base
        // + "/media/movie/1001.mkv".
        assertEquals(base + "/media/movie/1001.mkv", played(play("movie", "1001", null)));
    }

    @Test
    public void playsSeriesEpisode() throws Exception {
        storeLogin(base, PASSWORD, false);
        assertEquals(base + "/media/series/2001.mkv", played(play("series", "2001", null)));
    }

    @Test
    public void playsDirectSourceInsteadOfBuiltUrl() throws Exception {
        storeLogin(base, PASSWORD, false);
        // The intent asks for stream 1001, but the direct source points at 1002, and 1002 is what
        // plays.
        assertEquals(base + "/media/movie/1002.mkv", played(play("movie", "1001", base + "/media/movie/1002.mkv")));
    }

    @Test
    public void sellerLoginBuildsUrlFromFallbackKeys() throws Exception {
        // Only the seller keys and "url" are stored, so the series URL must come from the fallback
        // keys.
        storeLogin(base, PASSWORD, true);
        assertEquals(base + "/media/series/2001.mkv", played(play("series", "2001", null)));
    }

    @Test
    public void failedProbeShowsErrorAndRetryTriesAgain() throws Exception {
        // A wrong password makes the start fail, so the wait is for a dialog instead of a ready
        // player.
        storeLogin(base, "wrong", false);
        VideoPlayActivity activity = start(intent("movie", "1001", null));
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Playback unavailable", shadowOf(first).getTitle());

        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for a different dialog object shows that the retry ran again. The first dialog
        // stays the latest until a new one replaces it.
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
        assertEquals("Playback unavailable", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // The player is never created while every attempt fails.
        assertNull(activity.simpleExoPlayer);
    }

    @Test
    public void resumeDialogYesSeeksAndNoStartsAtZero() throws Exception {
        storeLogin(base, PASSWORD, false);
        // Index -1 appends a 15000 ms entry for stream "1002", which makes the activity ask
        // "Resume" before it creates a player.
        SharedPrefs.save(RuntimeEnvironment.getApplication(), -1, new ResumeVideoModel("1002", 15000, ""));
        // Both passes share the one saved entry. Yes must start at or past 15000 ms, and No below
        // 5000 ms, which allows for playback moving on before the read.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            VideoPlayActivity activity = start(intent("movie", "1002", null));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Resume", shadowOf(dialog).getTitle());
            assertNull(activity.simpleExoPlayer);
            // The track buttons do nothing before the player exists.
            activity.binding.exoplayerView.findViewById(R.id.exo_subtitle).performClick();
            activity.binding.exoplayerView.findViewById(R.id.exo_audio_track).performClick();

            dialog.getButton(button).performClick();
            runUntil(() -> ready(activity));
            long position = activity.simpleExoPlayer.getCurrentPosition();
            assertTrue("position " + position, button == DialogInterface.BUTTON_POSITIVE ? position >= 15000 : position < 5000);
            // Clearing the shadow's dialogs keeps the second pass from reading the first pass's
            // dialog if its own has not appeared.
            ShadowAlertDialog.reset();
        }
    }

    /**
     * Waiting for isPlaying after the seek makes the position at back-press at least the seek
     * target, for example 11000 ms.
     */
    private VideoPlayActivity backAt(long position) throws Exception {
        VideoPlayActivity activity = play("movie", "1002", null);
        activity.simpleExoPlayer.seekTo(position);
        runUntil(() -> activity.simpleExoPlayer.isPlaying());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void backSavesPositionOnlyPastTenSeconds() throws Exception {
        storeLogin(base, PASSWORD, false);
        ResumeVideoModel model = new ResumeVideoModel("1002", 0, "");
        // At 9000 ms nothing is stored, so find returns -1.
        assertEquals(-1, SharedPrefs.find(backAt(9000), model));

        VideoPlayActivity late = backAt(11000);
        // At 11000 ms, find locates the entry by stream_id and finds returns it with the saved
        // position.
        assertTrue(SharedPrefs.finds(late, SharedPrefs.find(late, model)).startTime >= 11000);
        // A new start of the same stream now asks to resume.
        start(intent("movie", "1002", null));
        assertEquals("Resume", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    /**
     * Opens the track dialog of the button, taps the row and presses the dialog button.
     */
    private static String[] choose(VideoPlayActivity activity, int buttonId, int row, int dialogButton) {
        // The 10 ms idle lets the dialog's RecyclerView lay out its rows, without which
        // findViewHolderForAdapterPosition returns null. The cast works because each row's
        // itemView is the RadioButton, a TextView.
        activity.binding.exoplayerView.findViewById(buttonId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        idle(10);
        RecyclerView rows = dialog.findViewById(R.id.rv_sub_track);
        String[] names = new String[rows.getAdapter().getItemCount()];
        for (int index = 0; index < names.length; index++) {
            names[index] = ((TextView) rows.findViewHolderForAdapterPosition(index).itemView).getText().toString();
        }
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        // dialogButton is btn_okay or btn_cancel, and both must close the dialog.
        dialog.findViewById(dialogButton).performClick();
        assertFalse(dialog.isShowing());
        return names;
    }

    /**
     * Returns the first selected group's language, or null when no group of that type is selected,
     * which the tests use to detect a disabled track.
     */
    private static String selectedLanguage(VideoPlayActivity activity, int trackType) {
        for (Tracks.Group group : activity.simpleExoPlayer.getCurrentTracks().getGroups()) {
            if (group.getType() == trackType && group.isSelected()) {
                return group.getTrackFormat(0).language;
            }
        }
        return null;
    }

    @Test
    public void subtitleDialogAppliesChosenTrackAndDisable() throws Exception {
        storeLogin(base, PASSWORD, false);
        VideoPlayActivity activity = play("movie", "1001", null);
        // Stream 1001 starts with French subtitles selected.
        assertEquals("fr", selectedLanguage(activity, C.TRACK_TYPE_TEXT));

        // The rows are "Disable" followed by the track languages. Tapping German (row 2) and then
        // cancelling must leave French selected.
        assertArrayEquals(new String[]{"Disable", "French", "German"}, choose(activity, R.id.exo_subtitle, 2, R.id.btn_cancel));
        idle(10);
        assertEquals("fr", selectedLanguage(activity, C.TRACK_TYPE_TEXT));

        choose(activity, R.id.exo_subtitle, 2, R.id.btn_okay);
        runUntil(() -> "de".equals(selectedLanguage(activity, C.TRACK_TYPE_TEXT)));
        choose(activity, R.id.exo_subtitle, 0, R.id.btn_okay);
        // Row 0, "Disable", leaves no text group selected.
        runUntil(() -> selectedLanguage(activity, C.TRACK_TYPE_TEXT) == null);

        VideoPlayActivity withoutSubtitles = play("movie", "1002", null);
        withoutSubtitles.binding.exoplayerView.findViewById(R.id.exo_subtitle).performClick();
        // Stream 1002 has no subtitle tracks, so the button shows a toast instead of a dialog.
        assertEquals("No Subtitle Found !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void audioDialogAppliesChosenTrackAndDisable() throws Exception {
        storeLogin(base, PASSWORD, false);
        VideoPlayActivity activity = play("movie", "1001", null);
        assertEquals("en", selectedLanguage(activity, C.TRACK_TYPE_AUDIO));

        // Choosing row 2, French, with okay switches the audio from "en" to "fr".
        assertArrayEquals(new String[]{"Disable", "English", "French"}, choose(activity, R.id.exo_audio_track, 2, R.id.btn_okay));
        runUntil(() -> "fr".equals(selectedLanguage(activity, C.TRACK_TYPE_AUDIO)));
        choose(activity, R.id.exo_audio_track, 0, R.id.btn_okay);
        runUntil(() -> selectedLanguage(activity, C.TRACK_TYPE_AUDIO) == null);

        VideoPlayActivity withoutAudio = play("movie", "1002", null);
        withoutAudio.binding.exoplayerView.findViewById(R.id.exo_audio_track).performClick();
        // With no other audio track on 1002, the button only shows a toast.
        assertEquals("No Any Other Audio Track Found", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sends two taps 100 ms apart at (10, 10), each lifted 50 ms after it went down, with obtain
     * taking downTime, eventTime, action, x, y and metaState.
     */
    private static void doubleTap(View view) {
        long time = SystemClock.uptimeMillis();
        for (long at : new long[]{time, time + 100}) {
            view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10, 10, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        }
    }

    @Test
    public void doubleTapSeeksTenSeconds() throws Exception {
        storeLogin(base, PASSWORD, false);
        VideoPlayActivity activity = play("movie", "1002", null);
        long start = activity.simpleExoPlayer.getCurrentPosition();
        doubleTap(activity.binding.viewRight);
        long forward = activity.simpleExoPlayer.getCurrentPosition();
        // The window [start + 10000, start + 10500) allows for up to 500 ms of playback besides
        // the 10-second jump.
        assertTrue("forward " + forward, forward >= start + 10000 && forward < start + 10500);
        // Waiting for playback again before the backward tap keeps the two seeks from running into
        // each other.
        runUntil(() -> activity.simpleExoPlayer.isPlaying());
        doubleTap(activity.binding.viewLeft);
        // Back 10 seconds from about start + 10000 lands below start + 500.
        assertTrue(activity.simpleExoPlayer.getCurrentPosition() < start + 500);
    }

    @Test
    public void backgroundComesFromCachedResponse() throws Exception {
        storeLogin(base, PASSWORD, false);
        storeBackground(base);
        // start is used instead of play because only the image load is waited for, not the player.
        VideoPlayActivity activity = start(intent("movie", "1002", null));
        // main_bg (placeholder and error) is 32 px wide; the loaded image is fitted to the view.
        runUntil(() -> ((BitmapDrawable) activity.binding.imgBg.getDrawable()).getBitmap().getWidth() == activity.binding.imgBg.getWidth());
    }

    @Test
    public void pauseStopsAndResumePlays() throws Exception {
        storeLogin(base, PASSWORD, false);
        // The controller is kept so the test can drive pause and resume on the same activity.
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, intent("movie", "1002", null)).setup();
        runUntil(() -> ready(controller.get()));
        Player player = controller.get().simpleExoPlayer;
        // Pausing must clear playWhenReady and make the activity's own isPlaying false, and
        // resuming must restore both.
        controller.pause();
        assertFalse(player.getPlayWhenReady());
        assertFalse(controller.get().isPlaying());
        controller.resume();
        assertTrue(player.getPlayWhenReady());
        assertTrue(controller.get().isPlaying());
    }
}
