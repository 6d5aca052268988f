/*
 * shouldRequest is true only when the playlist is not general and streamId is positive.
 */
package com.cz.legazy.Utlis;

public final class EpgRequestPolicy {
    private EpgRequestPolicy() {
    }

    public static boolean shouldRequest(
            boolean generalPlaylist,
            int streamId,
            String epgChannelId) {
        return !generalPlaylist && streamId > 0;
    }


}
