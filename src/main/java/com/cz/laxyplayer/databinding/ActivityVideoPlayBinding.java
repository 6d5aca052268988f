/*
 * Holds the inflated activity_video_play layout. inflate creates the FrameLayout root, and the
 * private constructor looks up the player view, the two images, the left and right views and the
 * progress bar by id once, so callers read them as final fields. getRoot hands back that same
 * root.
 */
package com.cz.laxyplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.cz.laxyplayer.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * View binding of layout activity_video_play, as Android's view binding generates it.
 */
public final class ActivityVideoPlayBinding {
    private final FrameLayout rootView;
    public final PlayerView exoplayerView;
    public final ImageView imgBg;
    public final ImageView imgBack;
    public final View viewLeft;
    public final View viewRight;
    public final ProgressBar progressBar;

    private ActivityVideoPlayBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.exoplayerView = rootView.findViewById(R.id.exoplayerView);
        this.imgBg = rootView.findViewById(R.id.imgBg);
        this.imgBack = rootView.findViewById(R.id.imgBack);
        this.viewLeft = rootView.findViewById(R.id.viewLeft);
        this.viewRight = rootView.findViewById(R.id.viewRight);
        this.progressBar = rootView.findViewById(R.id.progressBar);
    }

    public static ActivityVideoPlayBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the root unattached for the caller to
        // place. The cast needs the layout's root to be a FrameLayout, or it throws
        // ClassCastException.
        return new ActivityVideoPlayBinding(
                (FrameLayout) inflater.inflate(R.layout.activity_video_play, null, false));
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
