/*
 * Robolectric tests of PlaybackUrlUtils, covering URL building from the stored login, base
 * normalization, the log line that hides the stream id, the media-response check, redirect checks
 * and resolveSafeMediaUrl against a local server. Failures are identified by the reason string of
 * PlaybackResolutionException, not by message text. The URL builders return "" rather than
 * throwing when an input is missing.
 */
package com.cz.legazy.Utlis;

import static org.junit.Assert.*;

import android.content.Context;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class PlaybackUrlUtilsTest {

    @Test
    public void buildsPlayerApiAndStreamUrlsFromStoredLogin() {
        Context context = RuntimeEnvironment.getApplication();
        // "base" wins over "url"; the username and password fall back to the seller keys.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("base", "HTTP://provider.example:8080/ignored/path?x=1").putString("url", "http://other.example")
                .putString(Constant.STR_DynamicBaseUrl_USER_ID, "a b").putString(Constant.STR_DynamicBaseUrl_PASSOWRD, "p@ss").commit();
        String prefix = "http://provider.example:8080";

        // The username and password are percent-encoded, "a b" to a%20b and "p@ss" to p%40ss. The
        // action string is appended after them unchanged.
        assertEquals(prefix + "/player_api.php?username=a%20b&password=p%40ss&action=get_short_epg&stream_id=7",
                PlaybackUrlUtils.playerApiUrl(context, Constant.get_short_epg + Constant.stream_id + 7));
        // Live streams get a fixed ".ts" suffix. A movie extension given without a dot gains one.
        assertEquals(prefix + "/live/a%20b/p%40ss/7.ts", PlaybackUrlUtils.liveStreamUrl(context, 7));
        assertEquals(prefix + "/movie/a%20b/p%40ss/7.mp4", PlaybackUrlUtils.movieStreamUrl(context, 7, "mp4"));
        // The id is percent-encoded, slash and UTF-8 bytes included, and an extension that already
        // starts with a dot is not doubled.
        assertEquals(prefix + "/series/a%20b/p%40ss/a%2Fb%C3%A9.mkv", PlaybackUrlUtils.seriesStreamUrl(context, "a/bé", ".mkv"));
        // A blank extension leaves the URL with no suffix at all.
        assertEquals(prefix + "/series/a%20b/p%40ss/9", PlaybackUrlUtils.seriesStreamUrl(context, "9", " "));
        // A missing base, username, password or id gives no URL.
        assertEquals("", PlaybackUrlUtils.playerApiUrl("ftp://provider.example", "u", "p", ""));
        assertEquals("", PlaybackUrlUtils.movieStreamUrl("http://provider.example", "u", " ", 7, "mp4"));
        assertEquals("", PlaybackUrlUtils.seriesStreamUrl("http://provider.example", "u", "p", null, "mp4"));
    }

    @Test
    public void normalizesProviderBase() {
        // Input is trimmed and the path dropped. A bracketed IPv6 host keeps its brackets and
        // port, while a missing scheme, a space in the host or null gives "".
        assertEquals("https://provider.example", PlaybackUrlUtils.normalizedProviderBase(" https://provider.example/a/b "));
        assertEquals("http://[::1]:8080", PlaybackUrlUtils.normalizedProviderBase("http://[::1]:8080/x"));
        assertEquals("", PlaybackUrlUtils.normalizedProviderBase("provider.example"));
        assertEquals("", PlaybackUrlUtils.normalizedProviderBase("http://bad host"));
        assertEquals("", PlaybackUrlUtils.normalizedProviderBase(null));
    }

    @Test
    public void sanitizedPlaybackEventHidesStreamId() {
        // Slashes in the media type become underscores, the extension loses its slash and gains a
        // leading dot, and the id appears only as a fingerprint. A null type gives "unknown", a
        // blank id "none" and a null extension an empty value.
        assertEquals("media_type=movie_x stream_id_fingerprint=be32 extension=.mp4",
                PlaybackUrlUtils.sanitizedPlaybackEvent("movie/x", "123", "m/p4"));
        assertEquals("media_type=unknown stream_id_fingerprint=none extension=",
                PlaybackUrlUtils.sanitizedPlaybackEvent(null, " ", null));
    }

    @Test
    public void mediaResponseNeedsSuccessAndMediaType() {
        // 200 and 206 pass and 302 fails. The content type is compared without regard to case and
        // with ";" parameters ignored, while text/html or a missing type fails.
        assertTrue(PlaybackUrlUtils.isMediaResponse(206, "Video/MP2T"));
        assertTrue(PlaybackUrlUtils.isMediaResponse(200, "application/x-mpegURL; charset=utf-8"));
        assertFalse(PlaybackUrlUtils.isMediaResponse(200, "text/html"));
        assertFalse(PlaybackUrlUtils.isMediaResponse(200, null));
        assertFalse(PlaybackUrlUtils.isMediaResponse(302, "video/mp4"));
    }

    /**
     * Returns null when the redirect is accepted. The cast assumes every IOException it throws is
     * a PlaybackResolutionException.
     */
    private static String redirectFailure(String from, String to) {
        try {
            PlaybackUrlUtils.validateRedirect(URI.create(from), URI.create(to), "user", "p%40ss");
            return null;
        } catch (IOException exception) {
            return ((PlaybackUrlUtils.PlaybackResolutionException) exception).getReason();
        }
    }

    @Test
    public void validatesEachRedirect() {
        assertEquals("https_downgrade", redirectFailure("https://a.example/x", "http://a.example/x"));
        assertEquals("private_redirect_host", redirectFailure("http://a.example/x", "http://192.168.1.5/x"));
        assertEquals("private_redirect_host", redirectFailure("http://a.example/x", "http://[::1]/x"));
        assertEquals("private_redirect_host", redirectFailure("http://a.example/x", "http://172.16.0.5/x"));
        assertEquals("private_redirect_host", redirectFailure("http://a.example/x", "http://0.0.0.0/x"));
        assertEquals("private_redirect_host", redirectFailure("http://127.0.0.1/x", "http://127.0.0.1:81/x"));
        assertEquals("credential_cross_host", redirectFailure("http://a.example/user/x", "http://b.example/movie/user/x"));
        assertEquals("credential_cross_host", redirectFailure("http://a.example/x", "https://b.example/p%40ss/x"));
        assertEquals("unsupported_scheme", redirectFailure("http://a.example/x", "ftp://a.example/x"));
        assertNull(redirectFailure("http://a.example/x", "http://a.example:80/media/user/p%40ss/x"));
        assertNull(redirectFailure("http://127.0.0.1/x", "http://127.0.0.1/user/x"));
        assertNull(redirectFailure("http://a.example/x", "https://cdn.example/x"));
        assertNull(redirectFailure("http://a.example/x", "http://172.32.0.1/x"));
    }

    @Test
    public void resolveSafeMediaUrlFailsWithReasons() throws Exception {
        // One counter spans all cases, so it is read only right after the first case, "/loop".
        AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // "/loop" answers 302 with a relative Location that resolves back to itself, and "/page"
        // answers 200 as text/html. "/gone" answers 410, and any other path answers 302 without a
        // Location. A length of -1 sends no body.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.incrementAndGet();
            if (path.equals("/loop")) {
                exchange.getResponseHeaders().set("Location", "loop");
            } else if (path.equals("/page")) {
                exchange.getResponseHeaders().set("Content-Type", "text/html");
            }
            exchange.sendResponseHeaders(path.equals("/page") ? 200 : path.equals("/gone") ? 410 : 302, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            String[][] cases = {{"/loop", "redirect_limit"}, {"/nowhere", "missing_location"},
                    {"/gone", "http_410"}, {"/page", "non_media_response"}};
            for (String[] item : cases) {
                try {
                    PlaybackUrlUtils.resolveSafeMediaUrl(base + item[0], "user", "pass");
                    fail(item[0]);
                } catch (PlaybackUrlUtils.PlaybackResolutionException exception) {
                    assertEquals(item[1], exception.getReason());
                }
                if (item[0].equals("/loop")) {
                    // The first request and five redirects, then the sixth redirect fails.
                    assertEquals(6, requests.get());
                }
            }
            // Once the server is stopped the connection cannot be made, which must surface as
            // "network_io".
            server.stop(0);
            try {
                PlaybackUrlUtils.resolveSafeMediaUrl(base + "/page", "user", "pass");
                fail();
            } catch (PlaybackUrlUtils.PlaybackResolutionException exception) {
                assertEquals("network_io", exception.getReason());
            }
        } finally {
            // The finally block also stops the server when an assertion fails before the stop
            // above.
            server.stop(0);
        }
    }
}
