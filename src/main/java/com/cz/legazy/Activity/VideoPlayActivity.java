/*
 * Plays one movie or series episode full screen with ExoPlayer, and offers to resume from a
 * position saved earlier. init reads the intent and stored login data to build the stream URL and
 * look up a saved position, then either asks whether to resume or goes straight to initPlayer.
 * initPlayer resolves the URL on a background thread and hands it to createPlayer on the UI
 * thread; createPlayer builds a fresh player and track selector, which the subtitle and audio
 * dialogs later read and reconfigure. Any failure leads to showPlaybackError, which releases the
 * player and offers Retry or Back. On back navigation saveTime stores the position before
 * releasePlayer runs.
 */
package com.cz.legazy.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioDeviceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cz.laxyplayer.R;
import com.cz.laxyplayer.databinding.ActivityVideoPlayBinding;
import com.cz.legazy.Adapter.SubtitleAudioTrackAdapter;
import com.cz.legazy.Model.ResumeVideoModel;
import com.cz.legazy.Model.response.CustomBaseUrlResponse;
import com.cz.legazy.Model.response.HomepageIcon;
import com.cz.legazy.Utlis.Constant;
import com.cz.legazy.Utlis.PlaybackUrlUtils;
import com.cz.legazy.Utlis.SharedPrefs;
import com.cz.legazy.Utlis.Utils;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AuxEffectInfo;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ShuffleOrder;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Effect;
import com.google.android.exoplayer2.util.PriorityTaskManager;
import com.google.android.exoplayer2.util.Size;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.exoplayer2.video.spherical.CameraMotionListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * ExoPlayer is implemented on the activity itself, but playback runs through the separate
 * simpleExoPlayer field. Every interface method below is empty or returns 0, false or null, except
 * isPlaying. Calls made on the activity as a Player therefore never reach the real player.
 */
public class VideoPlayActivity extends AppCompatActivity implements ExoPlayer {

    /**
     * View binding inflated in onCreate; every view lookup in this class goes through it.
     */
    ActivityVideoPlayBinding binding;
    /**
     * Null until createPlayer builds it, and set back to null by releasePlayer, so each use checks
     * for null first.
     */
    ExoPlayer simpleExoPlayer;

    boolean isFullScreen = false;
    private String url;
    private String stream_id;
    /**
     * Saved resume position in milliseconds, read from SharedPrefs in init; 0 means there is no
     * saved position, or the user declined to resume.
     */
    private long startTime;
    /**
     * Set when the error dialog is shown; initPlayer clears it.
     */
    private boolean playbackErrorVisible;
    /**
     * Index of this stream's entry in the stored resume list, or -1 if it has none; saveTime
     * passes it to SharedPrefs.save together with the new position.
     */
    private int positionResumeIndex;
    /**
     * True while a subtitle track chosen in the dialog is active; when false, the dialog
     * preselects the Disable entry.
     */
    private boolean isSubtitleEnable = false;
    private boolean isAudioEnable = false;
    /**
     * Positions in the dialog lists, where 0 is Disable and k means the (k-1)th track group
     * collected when the dialog opened.
     */
    private int selectedAudioTrack = 0;
    private int selectedSubtitle = 0;
    /**
     * A new instance is made for every player in createPlayer, so the dialogs always read the
     * track info of the current player.
     */
    private DefaultTrackSelector trackSelector;
    /**
     * Runs URL resolution off the UI thread. Having one thread means a retry's task runs only
     * after any earlier one; onDestroy shuts it down.
     */
    private final ExecutorService playbackExecutor = Executors.newSingleThreadExecutor();
    /**
     * Chooses which PlaybackUrlUtils overload builds the stream URL in init.
     */
    private boolean isSellerLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, or Android throws, so the window
        // setup stays above the inflate.
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Keeps the display awake while this activity is in front, so a long video does not time
        // out the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        binding = ActivityVideoPlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Applied after setContentView, because it sets flags on the decor view's system UI.
        fullScreenCall();

        // init wires the listeners and may start playback or show the resume dialog; setupUI then
        // only loads the background image.
        init();
        setupUI();

    }
    /**
     * Loads a background image into imgBg from the stored dynamic-base-URL JSON response, and
     * leaves the layout default when any part of the chain is missing.
     */
    private void setupUI() {
        String json = SharedPrefs.getString(VideoPlayActivity.this, Constant.STR_DynamicBaseUrl_RESPONSE);
        Gson gson = new Gson();
        Type type=new TypeToken<CustomBaseUrlResponse>(){}.getType();
        // Gson returns null for a null or empty JSON string, so the null check below also covers
        // the case where nothing was ever stored.
        CustomBaseUrlResponse  customBaseUrlResponse =gson.fromJson(json,type);

        if(customBaseUrlResponse != null){
            if(customBaseUrlResponse.getUserdetails() != null) {
                if(customBaseUrlResponse.getUserdetails().getHomepageIcons() != null) {
                    if(customBaseUrlResponse.getUserdetails().getHomepageIcons().size() != 0) {
                        // Only the first homepage icon is used; its bgImg names the background
                        // file.
                        HomepageIcon homepageIcon = customBaseUrlResponse.getUserdetails().getHomepageIcons().get(0);
                        if (homepageIcon != null) {
                            String iconImgBase = customBaseUrlResponse.getUserdetails().getBaseUrlForIconsAndImgs();
                            // Both parts must be non-empty before the URL is built. For example,
                            // base ".../icons" and bgImg "bg.png" give ".../icons/bg.png".
                            if(!TextUtils.isEmpty(iconImgBase) && !TextUtils.isEmpty(homepageIcon.getBgImg())){
                                // main_bg shows while the image loads and stays if the load fails.
                                // The dialogs later copy this drawable as their own background.
                                Glide.with(VideoPlayActivity.this)
                                        .load(iconImgBase + "/" + homepageIcon.getBgImg())
                                        .placeholder(R.drawable.main_bg)
                                        .error(R.drawable.main_bg)
                                        .into(binding.imgBg);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        // Pausing the real player, not the activity's empty pause override, stops audio while the
        // activity is hidden.
        if (simpleExoPlayer != null) {
            simpleExoPlayer.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Restarts the real player when the activity comes back. Before createPlayer has run the
        // field is null and nothing happens.
        if (simpleExoPlayer != null) {
            simpleExoPlayer.play();
        }
        super.onResume();
    }

    /**
     * Wires the back button, the track dialogs and the seek gestures, and builds url and startTime
     * from the intent and SharedPrefs. It ends by either asking to resume or starting the player.
     */
    void init() {

        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is saved before releasePlayer, since saveTime reads it from the
                // live player and does nothing once the field is null.
                saveTime();
                releasePlayer();
                finish();
            }
        });

        // Opens a dialog that lists the text tracks of the current media, with Disable first, and
        // applies the choice through trackSelector.
        binding.exoplayerView.findViewById(R.id.exo_subtitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                List<String> subtitles = new ArrayList<>();
                List<TrackGroup> subtitleGroups = new ArrayList<>();

                // Disable takes position 0, so the list position of each track is one more than
                // its index in subtitleGroups.
                subtitles.add("Disable");

                // trackSelector is null until the player is created, and then there is nothing to list.
                MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector == null ? null : trackSelector.getCurrentMappedTrackInfo();
                // When mappedTrackInfo is null the click does nothing at all, without showing even
                // the toast.
                if (mappedTrackInfo != null) {

                    // Scans every renderer and keeps only groups of text renderers, adding one
                    // name per group. The name and the group are added together, so the two lists
                    // stay aligned.
                    for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
                        @C.TrackType int trackType = mappedTrackInfo.getRendererType(rendererIndex);
                        TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
                        if (trackGroups.length != 0) {

                            if (trackType == C.TRACK_TYPE_TEXT) {
                                for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {

                                    TrackGroup group = trackGroups.get(groupIndex);
                                    String name = null;
                                    for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                                        try {
                                            // The language code is turned into a display name in
                                            // the default locale. For example, "en" with label
                                            // "SDH" gives "English SDH".
                                            if (!TextUtils.isEmpty(group.getFormat(trackIndex).language)) {
                                                Locale locale = new Locale(group.getFormat(trackIndex).language);

                                                name = locale.getDisplayLanguage();

                                            }
                                            if (!TextUtils.isEmpty(group.getFormat(trackIndex).label)) {
                                                name = (name == null ? "" : name + " ") + group.getFormat(trackIndex).label;
                                            }
                                        } catch (Exception e) {
                                        }
                                        // With no language and no label, the name falls back to
                                        // the 1-based track index, for example "Subtitle 1".
                                        if (TextUtils.isEmpty(name)) {
                                            name = "Subtitle " + (trackIndex + 1);
                                        }
                                    }
                                    subtitles.add(name);
                                    subtitleGroups.add(group);
                                }
                            }
                        }
                    }

                    // Only the "Disable" entry means no subtitle track was found
                    if (subtitles.size() == 1) {
                        Utils.displayToast(VideoPlayActivity.this, "No Subtitle Found !");
                        return;
                    }

                    // Inflate dialog with custom view
                    int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
                    int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.80);

                    Dialog dialog = new Dialog(VideoPlayActivity.this);
                    dialog.setContentView(R.layout.dialog_subtitle_audio_track);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setLayout(width, height);

                    ImageView imgBg = dialog.findViewById(R.id.imgBg);
                    TextView tvTitle = dialog.findViewById(R.id.tv_title);
                    RecyclerView rvSubTrack = dialog.findViewById(R.id.rv_sub_track);
                    View btnCancel = dialog.findViewById(R.id.btn_cancel);
                    View btnOkay = dialog.findViewById(R.id.btn_okay);
                    tvTitle.setText("Subtitle");

                    // The bitmap is copied only if imgBg holds a BitmapDrawable; any other
                    // drawable, or none, throws, and the exception is swallowed, leaving the
                    // dialog's default background.
                    try {
                        imgBg.setImageBitmap(((BitmapDrawable) binding.imgBg.getDrawable()).getBitmap());
                    } catch (Exception e) {
                    }
                    // Preselects Disable whenever subtitles are off, even if an earlier choice is
                    // still stored in selectedSubtitle.
                    if (!isSubtitleEnable) {
                        selectedSubtitle = 0;
                    }
                    // A one-element array lets the anonymous adapter callback record the
                    // highlighted row. Cancel discards it, so selectedSubtitle changes only on
                    // Okay.
                    int[] temp = {selectedSubtitle};
                    SubtitleAudioTrackAdapter adapter = new SubtitleAudioTrackAdapter(VideoPlayActivity.this, subtitles, selectedSubtitle, new SubtitleAudioTrackAdapter.OptionsInterface() {
                        @Override
                        public void onClick(Integer value) {
                            temp[0] = value;
                        }
                    });
                    rvSubTrack.setAdapter(adapter);

                    //setting listeners click listener
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancel leaves the track selection and the button tint as they were.
                            dialog.cancel();
                        }
                    });
                    btnOkay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectedSubtitle = temp[0];
                            if (selectedSubtitle == 0) {
                                // renderer index 2 is the text renderer
                                trackSelector.setParameters(
                                        trackSelector.buildUponParameters().setRendererDisabled(2, true));
                                isSubtitleEnable = false;
                                ImageButton button = binding.exoplayerView.findViewById(R.id.exo_subtitle);
                                button.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                                dialog.dismiss();
                            } else {
                                DefaultTrackSelector.Parameters parameters = trackSelector.getParameters()
                                        .buildUpon()
                                        .setRendererDisabled(2, false)
                                        .setOverrideForType(new TrackSelectionOverride(subtitleGroups.get(selectedSubtitle - 1), 0)).build();
                                trackSelector.setParameters(parameters);
                                isSubtitleEnable = true;
                                ImageButton button = binding.exoplayerView.findViewById(R.id.exo_subtitle);
                                // White tint marks subtitles as on and gray marks them off, so the
                                // button shows the current state.
                                button.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                                dialog.dismiss();
                            }

                        }

                    });
                    //Showing dialog box
                    dialog.show();
                }
            }
        });

        // Same flow as the subtitle dialog, but for audio renderers: the list starts with Disable,
        // then has one entry per audio track group, and the choice is applied through
        // trackSelector.
        binding.exoplayerView.findViewById(R.id.exo_audio_track).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                List<String> audioNames = new ArrayList<>();
                List<TrackGroup> audioGroup = new ArrayList<>();

                audioNames.add("Disable");

                // trackSelector is null until the player is created, and then there is nothing to list.
                MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector == null ? null : trackSelector.getCurrentMappedTrackInfo();
                if (mappedTrackInfo != null) {

                    for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
                        @C.TrackType int trackType = mappedTrackInfo.getRendererType(rendererIndex);
                        TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
                        if (trackGroups.length != 0) {

                            if (trackType == C.TRACK_TYPE_AUDIO) {
                                for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {

                                    TrackGroup group = trackGroups.get(groupIndex);
                                    String name = null;
                                    // Names are built as for subtitles: display language plus
                                    // label, or "Audio Track n" from the 1-based track index when
                                    // both are empty.
                                    for (int i = 0; i < group.length; i++) {
                                        try {
                                            if (!TextUtils.isEmpty(group.getFormat(i).language)) {
                                                Locale locale = new Locale(group.getFormat(i).language);
                                                name = locale.getDisplayLanguage();

                                            }
                                            if (!TextUtils.isEmpty(group.getFormat(i).label)) {
                                                name = (name == null ? "" : name + " ") + group.getFormat(i).label;
                                            }
                                        } catch (Exception e) {
                                        }

                                        if (TextUtils.isEmpty(name)) {
                                            name = "Audio Track " + (i + 1);
                                        }
                                    }
                                    audioNames.add(name);
                                    audioGroup.add(group);
                                }
                            }
                        }

                    }

                    // Only Disable in the list means the media has no audio track group to offer,
                    // and no dialog opens.
                    if (audioNames.size() == 1) {
                        Utils.displayToast(VideoPlayActivity.this, "No Any Other Audio Track Found");
                        return;
                    }
                    // Inflate dialog with custom view
                    int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
                    int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.80);

                    Dialog dialog = new Dialog(VideoPlayActivity.this);
                    dialog.setContentView(R.layout.dialog_subtitle_audio_track);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setLayout(width, height);

                    ImageView imgBg = dialog.findViewById(R.id.imgBg);
                    TextView tvTitle = dialog.findViewById(R.id.tv_title);
                    RecyclerView rvSubTrack = dialog.findViewById(R.id.rv_sub_track);
                    View btnCancel = dialog.findViewById(R.id.btn_cancel);
                    View btnOkay = dialog.findViewById(R.id.btn_okay);
                    tvTitle.setText("Audio Track");

                    try {
                        imgBg.setImageBitmap(((BitmapDrawable) binding.imgBg.getDrawable()).getBitmap());
                    } catch (Exception e) {
                    }

                    // Preselects Disable while audio is off, as the subtitle dialog does.
                    if (!isAudioEnable) {
                        selectedAudioTrack = 0;
                    }
                    int[] temp = {selectedAudioTrack};
                    SubtitleAudioTrackAdapter adapter = new SubtitleAudioTrackAdapter(VideoPlayActivity.this, audioNames, selectedAudioTrack, new SubtitleAudioTrackAdapter.OptionsInterface() {
                        @Override
                        public void onClick(Integer value) {
                            temp[0] = value;
                        }
                    });
                    rvSubTrack.setAdapter(adapter);

                    //setting listeners click listener
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.cancel();
                        }
                    });
                    btnOkay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectedAudioTrack = temp[0];
                            // Maps a list position to an index in audioGroup. It is -1 for
                            // Disable, but only the else branch reads it.
                            int selectPosition = selectedAudioTrack - 1;
                            if (selectedAudioTrack == 0) {
                                trackSelector.setParameters(
                                        trackSelector.buildUponParameters().setRendererDisabled(C.TRACK_TYPE_AUDIO, true));
                                isAudioEnable = false;
                                // For Checking Selected Audio Track Visibility
                                ImageButton button = binding.exoplayerView.findViewById(R.id.exo_audio_track);
                                button.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                                dialog.dismiss();
                            } else {
                                // Forces track 0 of the chosen group and clears the disabled flag
                                // that Disable may have set.
                                DefaultTrackSelector.Parameters parameters = trackSelector.getParameters()
                                        .buildUpon()
                                        .setRendererDisabled(C.TRACK_TYPE_AUDIO, false)
                                        .setOverrideForType(new TrackSelectionOverride(audioGroup.get(selectPosition), 0)).build();
                                trackSelector.setParameters(parameters);
                                isAudioEnable = true;
                                // For Checking Selected Audio Track Visibility
                                ImageButton button = binding.exoplayerView.findViewById(R.id.exo_audio_track);
                                button.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                                dialog.dismiss();
                            }

                        }

                    });
                    //Showing dialog box
                    dialog.show();
                }
            }
        });

        // The left and right overlay views split the screen for double-tap seeking. Each has its
        // own GestureDetector, kept in a field so its tap state survives between events.
        binding.viewLeft.setOnTouchListener(new View.OnTouchListener() {

            private GestureDetector gestureDetector = new GestureDetector(VideoPlayActivity.this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // Seeks back 10000 ms only while the real player is playing; a paused player
                    // ignores the double tap. Near the start the target can be negative, and it is
                    // passed to ExoPlayer as is.
                    if (simpleExoPlayer != null && simpleExoPlayer.isPlaying()) {
                        simpleExoPlayer.seekTo(simpleExoPlayer.getCurrentPosition() - 10000);
                    }
                    return super.onDoubleTap(e);
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // A single tap only shows the controller; it never hides it.
                    if (!binding.exoplayerView.isControllerVisible()) {
                        binding.exoplayerView.showController();
                    }
                    return super.onSingleTapUp(e);
                }
            });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d("TEST", "Raw event: " + event.getAction() + ", (" + event.getRawX() + ", " + event.getRawY() + ")");
                gestureDetector.onTouchEvent(event);
                // Returning true consumes every touch on the overlay, so the detector receives the
                // whole gesture and views underneath get none of it.
                return true;
            }
        });

        binding.viewRight.setOnTouchListener(new View.OnTouchListener() {

            private GestureDetector gestureDetector = new GestureDetector(VideoPlayActivity.this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // Mirrors the left side: a double tap jumps 10000 ms forward, but only while
                    // playing.
                    if (simpleExoPlayer != null && simpleExoPlayer.isPlaying()) {
                        simpleExoPlayer.seekTo(simpleExoPlayer.getCurrentPosition() + 10000);
                    }
                    return super.onDoubleTap(e);
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    if (!binding.exoplayerView.isControllerVisible()) {
                        binding.exoplayerView.showController();
                    }
                    return super.onSingleTapUp(e);
                }
            });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d("TEST", "Raw event: " + event.getAction() + ", (" + event.getRawX() + ", " + event.getRawY() + ")");
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

        // Defaults to false when the flag was never stored.
        isSellerLogin = SharedPrefs.getBoolean(this, Constant.STR_DynamicBaseUrl_SELLER_ID_LOGIN,false);

        // The intent must carry videoType, since a missing extra throws NullPointerException here.
        // Series carry stream_id as a String; everything else carries it as an int.
        if (getIntent().getStringExtra("videoType").equalsIgnoreCase("series")) {
            String streamId = getIntent().getStringExtra("stream_id");
            // For seller logins the URL is built from the context; otherwise it is built from the
            // stored base, username and password, with the stream id and extension.
            String streamSource = isSellerLogin ?
                PlaybackUrlUtils.seriesStreamUrl(this, streamId, getIntent().getStringExtra("extension")) :
                PlaybackUrlUtils.seriesStreamUrl(SharedPrefs.getString(this, "base"),
                    SharedPrefs.getString(this, "username"),
                    SharedPrefs.getString(this, "password"), streamId,
                    getIntent().getStringExtra("extension"));
            // url becomes whatever directSourceOrFallback returns for the direct_source extra and
            // the built stream URL. This is the URL initPlayer later resolves.
            url = PlaybackUrlUtils.directSourceOrFallback(
                getIntent().getStringExtra("direct_source"), streamSource);

            // Without a stream id, stream_id stays null. Then no resume lookup happens and
            // saveTime never writes.
            if (!TextUtils.isEmpty(streamId)) {
                stream_id = streamId;
                // find is given a model with position 0 as a lookup key and returns the matching
                // entry's index or -1; finds then loads that entry.
                positionResumeIndex = SharedPrefs.find(this, new ResumeVideoModel(stream_id, 0, url));
                if (positionResumeIndex != -1) {
                    ResumeVideoModel resumePosition = SharedPrefs.finds(this, positionResumeIndex);
                    if (resumePosition != null)
                        startTime = resumePosition.startTime;
                }
            }
        } else {
            // A missing int extra defaults to 0, which String.valueOf turns into "0"; that value
            // is treated below as no id.
            String streamId = String.valueOf(getIntent().getIntExtra("stream_id", 0));
            String streamSource = isSellerLogin ?
                PlaybackUrlUtils.movieStreamUrl(this, getIntent().getIntExtra("stream_id", 0),
                    getIntent().getStringExtra("extension")) :
                PlaybackUrlUtils.movieStreamUrl(SharedPrefs.getString(this, "base"),
                    SharedPrefs.getString(this, "username"),
                    SharedPrefs.getString(this, "password"), getIntent().getIntExtra("stream_id", 0),
                    getIntent().getStringExtra("extension"));
            url = PlaybackUrlUtils.directSourceOrFallback(
                getIntent().getStringExtra("direct_source"), streamSource);

            if (!"0".equals(streamId)) {
                stream_id = streamId;
                positionResumeIndex = SharedPrefs.find(this, new ResumeVideoModel(stream_id, 0, url));
                if (positionResumeIndex != -1) {
                    ResumeVideoModel resumePosition = SharedPrefs.finds(this, positionResumeIndex);
                    if (resumePosition != null)
                        startTime = resumePosition.startTime;
                }
            }
        }


        // Asks before resuming only when a position was found. The dialog's buttons call
        // initPlayer themselves.
        if (startTime != 0)
            showResumePlayDialog();
        else
            initPlayer(false);
    }

    /**
     * Starts a playback attempt. The URL is resolved on the executor thread, then createPlayer
     * runs on the UI thread, or showPlaybackError if resolution throws.
     */
    private void initPlayer(boolean continueFromSavedPosition) {
        // Cleared before the attempt so that a failure in this new attempt can show the error
        // dialog again.
        playbackErrorVisible = false;
        playbackExecutor.execute(() -> {
            try {
                // The provider username and password are passed with url to resolveSafeMediaUrl;
                // the result is used as the media URI.
                String resolvedUrl = PlaybackUrlUtils.resolveSafeMediaUrl(
                    url,
                    PlaybackUrlUtils.providerUsername(this),
                    PlaybackUrlUtils.providerPassword(this));
                runOnUiThread(() -> createPlayer(resolvedUrl, continueFromSavedPosition));
            } catch (Exception exception) {
                // Logs only the failure reason, or "unexpected" for other exception types, not the
                // URL or the credentials.
                Log.e("Playback", "redirect_resolution_failed reason=" +
                    (exception instanceof PlaybackUrlUtils.PlaybackResolutionException
                        ? ((PlaybackUrlUtils.PlaybackResolutionException) exception).getReason()
                        : "unexpected"));
                runOnUiThread(this::showPlaybackError);
            }
        });
    }

    /**
     * Builds a fresh player for resolvedUrl and attaches it to the view. It runs on the UI thread
     * after the background resolution.
     */
    private void createPlayer(String resolvedUrl, boolean continueFromSavedPosition) {
        // The activity may have finished while resolution ran; building a player then would leave
        // it unreleased.
        if (isFinishing() || isDestroyed()) return;
        try {
            // Releases any earlier player first, so a retry never leaves two players decoding at
            // once.
            releasePlayer();
            trackSelector = new DefaultTrackSelector(this);
            // Caps video selection at 256 x 144 and asks for the lowest bitrate, so the
            // lowest-quality variant is chosen.
            trackSelector.setParameters(trackSelector.buildUponParameters()
                .setMaxVideoSize(256, 144)
                .setForceLowestBitrate(true));
            simpleExoPlayer = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
            // Media item, playWhenReady and prepare are set before the seek, so the seek applies
            // to the prepared item and playback starts at that position.
            simpleExoPlayer.setMediaItem(MediaItem.fromUri(resolvedUrl));
            simpleExoPlayer.setPlayWhenReady(true);
            simpleExoPlayer.prepare();

            // Seeks only when a saved position exists and the user chose to resume. Saying No in
            // the resume dialog clears startTime and starts from the beginning.
            if (startTime != 0 && continueFromSavedPosition) {
                simpleExoPlayer.seekTo(startTime);
            }
            simpleExoPlayer.addListener(new Listener() {
                @Override
                public void onPlayerError(@NonNull PlaybackException error) {
                    Listener.super.onPlayerError(error);
                    Log.e("Playback", "player_error code=" + error.getErrorCodeName());
                    showPlaybackError();
                }

                @Override
                public void onPlayerErrorChanged(@Nullable PlaybackException error) {
                    Listener.super.onPlayerErrorChanged(error);
                }
            });
            // Binding the view last means it never shows a player that was set up only in part.
            binding.exoplayerView.setPlayer(simpleExoPlayer);
        } catch (Exception exception) {
            // Only the exception's class name is logged.
            Log.e("Playback", "player_initialization_failed type=" + exception.getClass().getSimpleName());
            showPlaybackError();
        }
    }

    /**
     * Releases the player and shows a non-cancelable dialog; Retry starts a new attempt and Back
     * finishes the activity.
     */
    private void showPlaybackError() {
        // playbackErrorVisible keeps a second dialog from stacking on the first when a resolution
        // failure and a player error, or repeated player errors, arrive back to back. It is
        // cleared again only when initPlayer starts a new attempt.
        if (isFinishing() || isDestroyed() || playbackErrorVisible) return;
        playbackErrorVisible = true;
        releasePlayer();
        new AlertDialog.Builder(this)
            .setTitle("Playback unavailable")
            .setMessage("The video could not be loaded. Please retry or go back.")
            .setCancelable(false)
            .setPositiveButton("Retry", (dialog, which) -> initPlayer(startTime != 0))
            .setNegativeButton("Back", (dialog, which) -> finish())
            .show();
    }

    /**
     * Can be called any number of times: nulling the field after release makes later calls, and
     * the null checks in onPause and saveTime, do nothing.
     */
    private void releasePlayer() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.release();
            simpleExoPlayer = null;
        }
    }

    /**
     * Asks whether to resume from startTime. Each button starts exactly one playback attempt, with
     * or without the seek.
     */
    private void showResumePlayDialog() {

        // Not cancelable: back or an outside tap would close it without creating the player.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setIcon(R.drawable.contact)
                .setCancelable(false);
        builder.setTitle("Resume");
        builder.setMessage("Resume playback from last position");

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // initPlayer(true) makes createPlayer seek to startTime once the player is
                // prepared.
                initPlayer(true);
                dialog.dismiss();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Forgets the saved position, so a retry after an error starts over too.
                startTime = 0;
                initPlayer(false);
                dialog.dismiss();
            }
        }).show();

    }


    @Override
    public void onBackPressed() {
        // Saves and releases before super.onBackPressed finishes the activity, the same order the
        // back button uses.
        saveTime();
        releasePlayer();
        super.onBackPressed();
    }

    /**
     * Saves only while actually playing and at least 10000 ms (10 s) in. A paused player, or one 9
     * s into the video, writes nothing, and the old entry stays. positionResumeIndex is -1 when no
     * entry existed, and it is passed to save as is.
     */
    private void saveTime() {
        // Reads the real player's state, not the activity's Player overrides, which always report
        // nothing playing.
        if (simpleExoPlayer != null && stream_id != null) {
            if (simpleExoPlayer.isPlaying() && simpleExoPlayer.getCurrentPosition() >= 10000)
                SharedPrefs.save(this, positionResumeIndex, new ResumeVideoModel(stream_id, simpleExoPlayer.getCurrentPosition(), url));
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released first. shutdownNow then interrupts a resolution still running,
        // and createPlayer's isDestroyed check drops any result already posted.
        releasePlayer();
        playbackExecutor.shutdownNow();
        super.onDestroy();
    }

    /**
     * Hides the navigation bar in sticky immersive mode: a swipe shows the bars for a moment and
     * they hide again by themselves.
     */
    public void fullScreenCall()
    {

        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );

    }

    /**
     * The one Player method here with behavior: it reports the real player's state and, as a side
     * effect, shows progressBar while playing and hides it otherwise.
     */
    @Override
    public boolean isPlaying() {

        boolean playing = simpleExoPlayer != null && simpleExoPlayer.isPlaying();
        if (playing) {
            binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            binding.progressBar.setVisibility(View.INVISIBLE);
        }
        return playing;
    }

    @Override
    public void addAudioOffloadListener(@NonNull AudioOffloadListener audioOffloadListener) {

    }

    @Override
    public void removeAudioOffloadListener(@NonNull AudioOffloadListener audioOffloadListener) {

    }

    @Override
    public boolean experimentalIsSleepingForOffload() {
        return false;
    }

    @Override
    public void experimentalSetOffloadSchedulingEnabled(boolean b) {

    }

    /**
     * Returns null; the looper of the real player must be read from simpleExoPlayer.
     */
    @Nullable
    @Override
    public Looper getPlaybackLooper() {
        return null;
    }

    /**
     * Listeners added to the activity are dropped; createPlayer registers its error listener
     * directly on simpleExoPlayer.
     */
    @Override
    public void addListener(@NonNull Player.Listener listener) {

    }

    @Override
    public void removeListener(@NonNull Player.Listener listener) {

    }

    /**
     * Always 0, whatever simpleExoPlayer is doing.
     */
    @Override
    public int getPlaybackState() {
        return 0;
    }

    @Override
    public int getPlaybackSuppressionReason() {
        return 0;
    }

    @Nullable
    @Override
    public ExoPlaybackException getPlayerError() {
        return null;
    }

    @Override
    public void setPlayWhenReady(boolean b) {

    }

    @Override
    public boolean getPlayWhenReady() {
        return false;
    }

    @Override
    public void setRepeatMode(int i) {

    }

    @Override
    public int getRepeatMode() {
        return 0;
    }

    @Override
    public void setShuffleModeEnabled(boolean b) {

    }

    @Override
    public boolean getShuffleModeEnabled() {
        return false;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void seekToDefaultPosition() {

    }

    @Override
    public void seekToDefaultPosition(int i) {

    }

    /**
     * Does nothing. The gesture handlers and createPlayer call seekTo on simpleExoPlayer, not on
     * the activity.
     */
    @Override
    public void seekTo(long l) {

    }

    @Override
    public long getSeekBackIncrement() {
        return 0;
    }

    @Override
    public void seekBack() {

    }

    @Override
    public long getSeekForwardIncrement() {
        return 0;
    }

    @Override
    public void seekForward() {

    }

    @Override
    public boolean hasPreviousWindow() {
        return false;
    }

    @Override
    public boolean hasPrevious() {
        return false;
    }

    @Override
    public void previous() {

    }

    @Override
    public void seekToPreviousWindow() {

    }

    @Override
    public boolean hasNextWindow() {
        return false;
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public void next() {

    }

    @Override
    public void seekToNextWindow() {

    }

    @Override
    public void setPlaybackParameters(@NonNull PlaybackParameters playbackParameters) {

    }

    @NonNull
    @Override
    public PlaybackParameters getPlaybackParameters() {
        return null;
    }

    @Override
    public void setPlaybackSpeed(float v) {

    }

    public void stop(boolean b) {

    }

    @Override
    public void stop() {

    }

    @Override
    public void release() {

    }

    /**
     * Track information for the dialogs comes from trackSelector's mapped track info, not from
     * this method.
     */
    @NonNull
    @Override
    public Tracks getCurrentTracks() {
        return null;
    }

    @NonNull
    @Override
    public TrackSelectionParameters getTrackSelectionParameters() {
        return null;
    }

    @Override
    public void setTrackSelectionParameters(@NonNull TrackSelectionParameters trackSelectionParameters) {

    }

    @NonNull
    @Override
    public MediaMetadata getMediaMetadata() {
        return null;
    }

    @NonNull
    @Override
    public MediaMetadata getPlaylistMetadata() {
        return null;
    }

    @Override
    public void setPlaylistMetadata(@NonNull MediaMetadata mediaMetadata) {

    }

    @Nullable
    @Override
    public Object getCurrentManifest() {
        return null;
    }

    @NonNull
    @Override
    public Timeline getCurrentTimeline() {
        return null;
    }

    @Override
    public int getCurrentPeriodIndex() {
        return 0;
    }

    @Override
    public int getCurrentWindowIndex() {
        return 0;
    }

    @Override
    public int getCurrentMediaItemIndex() {
        return 0;
    }

    @Override
    public int getNextWindowIndex() {
        return 0;
    }

    @Override
    public int getPreviousWindowIndex() {
        return 0;
    }

    @Nullable
    @Override
    public MediaItem getCurrentMediaItem() {
        return null;
    }

    @Override
    public int getMediaItemCount() {
        return 0;
    }

    @NonNull
    @Override
    public MediaItem getMediaItemAt(int i) {
        return null;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    /**
     * Always 0; saveTime and the gesture handlers read the position from simpleExoPlayer.
     */
    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public long getBufferedPosition() {
        return 0;
    }

    @Override
    public int getBufferedPercentage() {
        return 0;
    }

    @Override
    public long getTotalBufferedDuration() {
        return 0;
    }

    @Override
    public boolean isPlayingAd() {
        return false;
    }

    @Override
    public int getCurrentAdGroupIndex() {
        return 0;
    }

    @Override
    public int getCurrentAdIndexInAdGroup() {
        return 0;
    }

    @Override
    public long getContentDuration() {
        return 0;
    }

    @Override
    public long getContentPosition() {
        return 0;
    }

    @Override
    public long getContentBufferedPosition() {
        return 0;
    }

    /**
     * Returns null; audio attributes belong to simpleExoPlayer.
     */
    @Override
    public AudioAttributes getAudioAttributes() {
        return null;
    }

    @Override
    public void setVolume(float v) {

    }

    @Override
    public float getVolume() {
        return 0;
    }

    @Override
    public void clearVideoSurface() {

    }

    @Override
    public void clearVideoSurface(@Nullable Surface surface) {

    }

    /**
     * Surfaces are managed by exoplayerView through setPlayer in createPlayer, not through these
     * methods.
     */
    @Override
    public void setVideoSurface(@Nullable Surface surface) {

    }

    @Override
    public void setVideoSurfaceHolder(@Nullable SurfaceHolder surfaceHolder) {

    }

    @Override
    public void clearVideoSurfaceHolder(@Nullable SurfaceHolder surfaceHolder) {

    }

    @Override
    public void setVideoSurfaceView(@Nullable SurfaceView surfaceView) {

    }

    @Override
    public void clearVideoSurfaceView(@Nullable SurfaceView surfaceView) {

    }

    @Override
    public void setVideoTextureView(@Nullable TextureView textureView) {

    }

    @Override
    public void clearVideoTextureView(@Nullable TextureView textureView) {

    }

    @NonNull
    @Override
    public VideoSize getVideoSize() {
        return null;
    }

    @NonNull
    @Override
    public CueGroup getCurrentCues() {
        return null;
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return null;
    }

    @Override
    public int getDeviceVolume() {
        return 0;
    }

    @Override
    public boolean isDeviceMuted() {
        return false;
    }

    @Override
    public void setDeviceVolume(int i) {

    }

    @Override
    public void increaseDeviceVolume() {

    }

    @Override
    public void decreaseDeviceVolume() {

    }

    @Override
    public void setDeviceMuted(boolean b) {

    }

    @Override
    public boolean isCurrentWindowDynamic() {
        return false;
    }

    @Override
    public boolean isCurrentMediaItemDynamic() {
        return false;
    }

    @Override
    public boolean isCurrentWindowLive() {
        return false;
    }

    @Override
    public boolean isCurrentMediaItemLive() {
        return false;
    }

    @Override
    public long getCurrentLiveOffset() {
        return 0;
    }

    @Override
    public boolean isCurrentWindowSeekable() {
        return false;
    }

    @Override
    public boolean isCurrentMediaItemSeekable() {
        return false;
    }

    @Override
    public boolean canAdvertiseSession() {
        return false;
    }

    @Override
    public void setMediaItems(@NonNull List<MediaItem> list) {

    }

    @Override
    public void setMediaItems(@NonNull List<MediaItem> list, boolean b) {

    }

    @Override
    public void setMediaItems(@NonNull List<MediaItem> list, int i, long l) {

    }

    /**
     * Does nothing; createPlayer sets the media item on simpleExoPlayer.
     */
    @Override
    public void setMediaItem(@NonNull MediaItem mediaItem) {

    }

    @Override
    public void setMediaItem(@NonNull MediaItem mediaItem, long l) {

    }

    @Override
    public void setMediaItem(@NonNull MediaItem mediaItem, boolean b) {

    }

    @Override
    public void addMediaItem(@NonNull MediaItem mediaItem) {

    }

    @Override
    public void addMediaItem(int i, @NonNull MediaItem mediaItem) {

    }

    @Override
    public void addMediaItems(int i, @NonNull List<MediaItem> list) {

    }

    @Override
    public void addMediaItems(@NonNull List<MediaItem> list) {

    }

    @Override
    public void moveMediaItem(int i, int i1) {

    }

    @Override
    public void moveMediaItems(int i, int i1, int i2) {

    }

    @Override
    public void removeMediaItem(int i) {

    }

    @Override
    public void removeMediaItems(int i, int i1) {

    }

    @Override
    public void clearMediaItems() {

    }

    @Override
    public void seekTo(int i, long l) {

    }

    @Override
    public void seekToPreviousMediaItem() {

    }

    @Override
    public boolean hasPreviousMediaItem() {
        return false;
    }

    @Override
    public int getPreviousMediaItemIndex() {
        return 0;
    }

    @Override
    public void seekToNextMediaItem() {

    }

    @Override
    public boolean hasNextMediaItem() {
        return false;
    }

    @Override
    public int getNextMediaItemIndex() {
        return 0;
    }

    @Override
    public void seekToPrevious() {

    }

    @Override
    public void seekToNext() {

    }

    /**
     * Returns null rather than an empty command set.
     */
    @Override
    public Commands getAvailableCommands() {
        return null;
    }

    @Override
    public boolean isCommandAvailable(int i) {
        return false;
    }

    @Override
    public Looper getApplicationLooper() {
        return null;
    }

    @Override
    public Clock getClock() {
        return null;
    }

    public void retry() {

    }

    @Override
    public void prepare(@NonNull MediaSource mediaSource) {

    }

    @Override
    public void prepare(@NonNull MediaSource mediaSource, boolean b, boolean b1) {

    }

    /**
     * Does nothing; createPlayer calls prepare on the real player.
     */
    @Override
    public void prepare() {

    }

    /**
     * Empty; onResume and onPause call play and pause on simpleExoPlayer.
     */
    @Override
    public void play() {

    }

    @Override
    public void pause() {

    }

    @Nullable
    @Override
    public ExoPlayer.AudioComponent getAudioComponent() {
        return null;
    }

    @Nullable
    @Override
    public ExoPlayer.VideoComponent getVideoComponent() {
        return null;
    }

    @Nullable
    @Override
    public ExoPlayer.TextComponent getTextComponent() {
        return null;
    }

    @Nullable
    @Override
    public ExoPlayer.DeviceComponent getDeviceComponent() {
        return null;
    }

    @Override
    public Renderer getRenderer(int i) {
        return null;
    }

    @Override
    public int getRendererCount() {
        return 0;
    }

    @Override
    public int getRendererType(int index) {
        return 0;
    }

    /**
     * Returns null; the dialogs use the trackSelector field directly.
     */
    @Nullable
    @Override
    public TrackSelector getTrackSelector() {
        return null;
    }

    @Override
    public void setMediaSources(@NonNull List<MediaSource> mediaSources) {

    }

    @Override
    public void setMediaSources(@NonNull List<MediaSource> mediaSources, boolean b) {

    }

    @Override
    public void setMediaSources(@NonNull List<MediaSource> list, int i, long l) {

    }

    @Override
    public void setMediaSource(@NonNull MediaSource mediaSource) {

    }

    @Override
    public void setMediaSource(@NonNull MediaSource mediaSource, long l) {

    }

    @Override
    public void setMediaSource(@NonNull MediaSource mediaSource, boolean b) {

    }

    @Override
    public void addMediaSource(@NonNull MediaSource mediaSource) {

    }

    @Override
    public void addMediaSource(int i, @NonNull MediaSource mediaSource) {

    }

    @Override
    public void addMediaSources(int i, @NonNull List<MediaSource> list) {

    }

    @Override
    public void addMediaSources(@NonNull List<MediaSource> list) {

    }

    @Override
    public void setShuffleOrder(@NonNull ShuffleOrder shuffleOrder) {

    }

    @Override
    public void setPauseAtEndOfMediaItems(boolean b) {

    }

    @Override
    public boolean getPauseAtEndOfMediaItems() {
        return false;
    }

    @Override
    public void setAudioAttributes(@NonNull AudioAttributes audioAttributes, boolean b) {

    }

    @Override
    public void setAudioSessionId(int i) {

    }

    /**
     * Always 0; the audio session belongs to simpleExoPlayer.
     */
    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public void setAuxEffectInfo(@NonNull AuxEffectInfo auxEffectInfo) {

    }

    @Override
    public void clearAuxEffectInfo() {

    }

    @Override
    public void setHandleAudioBecomingNoisy(boolean b) {

    }

    @Override
    public void setWakeMode(int i) {

    }

    public void setHandleWakeLock(boolean b) {

    }

    @Override
    public void setPriorityTaskManager(@Nullable PriorityTaskManager priorityTaskManager) {

    }

    @Override
    public AnalyticsCollector getAnalyticsCollector() {
        return null;
    }

    @Override
    public void addAnalyticsListener(@NonNull AnalyticsListener analyticsListener) {

    }

    @Override
    public void removeAnalyticsListener(@NonNull AnalyticsListener analyticsListener) {

    }

    @Nullable
    @Override
    public Format getAudioFormat() {
        return null;
    }

    @Nullable
    @Override
    public Format getVideoFormat() {
        return null;
    }

    @Nullable
    @Override
    public DecoderCounters getAudioDecoderCounters() {
        return null;
    }

    @Nullable
    @Override
    public DecoderCounters getVideoDecoderCounters() {
        return null;
    }

    @Override
    public void setForegroundMode(boolean b) {

    }

    @Override
    public void setVideoScalingMode(int i) {

    }

    @Override
    public int getVideoScalingMode() {
        return 0;
    }

    @Override
    public void setVideoChangeFrameRateStrategy(int i) {

    }

    @Override
    public int getVideoChangeFrameRateStrategy() {
        return 0;
    }

    @Override
    public void setVideoFrameMetadataListener(@NonNull VideoFrameMetadataListener videoFrameMetadataListener) {

    }

    @Override
    public void clearVideoFrameMetadataListener(@NonNull VideoFrameMetadataListener videoFrameMetadataListener) {

    }

    @Override
    public void setCameraMotionListener(@NonNull CameraMotionListener cameraMotionListener) {

    }

    @Override
    public void clearCameraMotionListener(@NonNull CameraMotionListener cameraMotionListener) {

    }

    /**
     * Returns null instead of a PlayerMessage.
     */
    @NonNull
    @Override
    public PlayerMessage createMessage(@NonNull PlayerMessage.Target target) {
        return null;
    }

    @Override
    public void setSeekParameters(@Nullable SeekParameters seekParameters) {

    }

    @NonNull
    @Override
    public SeekParameters getSeekParameters() {
        return null;
    }

    @Override
    public void setSkipSilenceEnabled(boolean b) {

    }

    @Override
    public boolean getSkipSilenceEnabled() {
        return false;
    }

    /**
     * Always 0; seek limits come from simpleExoPlayer.
     */
    @Override
    public long getMaxSeekToPreviousPosition() {
        return 0;
    }

    @NonNull
    @Override
    public TrackGroupArray getCurrentTrackGroups() {
        return null;
    }

    @NonNull
    @Override
    public TrackSelectionArray getCurrentTrackSelections() {
        return null;
    }

    @Override
    public boolean isTunnelingEnabled() {
        return false;
    }

    @Nullable
    @Override
    public Size getSurfaceSize() {
        return null;
    }

    @Override
    public void setPreferredAudioDevice(@Nullable AudioDeviceInfo audioDeviceInfo) {

    }

    /**
     * Effects passed to the activity are ignored.
     */
    @Override
    public void setVideoEffects(@NonNull List<Effect> list) {

    }

    @Override
    public void increaseDeviceVolume(int i) {

    }

    @Override
    public void decreaseDeviceVolume(int i) {

    }

    @Override
    public void setDeviceVolume(int i, int i1) {

    }

    @Override
    public void setDeviceMuted(boolean b, int i) {

    }

    /**
     * The playlist methods on the activity change nothing; the real player always holds the single
     * item set in createPlayer.
     */
    @Override
    public void replaceMediaItem(int i, @NonNull MediaItem mediaItem) {

    }

    @Override
    public void replaceMediaItems(int i, int i1, @NonNull List<MediaItem> list) {

    }
}
