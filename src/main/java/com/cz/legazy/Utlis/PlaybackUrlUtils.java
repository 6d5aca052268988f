package com.cz.legazy.Utlis;

import android.content.Context;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class PlaybackUrlUtils {
    /**
     * Up to five redirects are followed, so at most six requests are made. A redirect on the sixth
     * response fails with redirect_limit.
     */
    private static final int MAX_REDIRECTS = 5;
    /**
     * Applied to connect and to read separately, so one probe can take longer than 20 seconds.
     */
    private static final int PROBE_TIMEOUT_MS = 20000;

    private PlaybackUrlUtils() {
    }

    /**
     * The "base" preference wins and "url" is the fallback. Either way the value is reduced by
     * normalizedProviderBase, so any path is dropped.
     */
    public static String providerBase(Context context) {
        String canonical = SharedPrefs.getString(context, "base");
        String raw = isEmpty(canonical)
                ? SharedPrefs.getString(context, "url")
                : canonical;
        return normalizedProviderBase(raw);
    }

    public static String providerUsername(Context context) {
        String username = SharedPrefs.getString(context, "username");
        return isEmpty(username)
                ? SharedPrefs.getString(context, Constant.STR_DynamicBaseUrl_USER_ID)
                : username;
    }

    public static String providerPassword(Context context) {
        String password = SharedPrefs.getString(context, "password");
        return isEmpty(password)
                ? SharedPrefs.getString(context, Constant.STR_DynamicBaseUrl_PASSOWRD)
                : password;
    }

    /**
     * The Context overloads only gather stored values. Validation and encoding happen in the
     * string overloads below.
     */
    public static String playerApiUrl(Context context, String querySuffix) {
        return playerApiUrl(
                providerBase(context),
                providerUsername(context),
                providerPassword(context),
                querySuffix);
    }

    public static String liveStreamUrl(Context context, int streamId) {
        return liveStreamUrl(
                providerBase(context),
                providerUsername(context),
                providerPassword(context),
                streamId);
    }

    public static String movieStreamUrl(
            Context context,
            int streamId,
            String extension) {
        return movieStreamUrl(
                providerBase(context),
                providerUsername(context),
                providerPassword(context),
                streamId,
                extension);
    }

    public static String seriesStreamUrl(
            Context context,
            String episodeId,
            String extension) {
        return seriesStreamUrl(
                providerBase(context),
                providerUsername(context),
                providerPassword(context),
                episodeId,
                extension);
    }

    public static String playerApiUrl(
            String providerBase,
            String username,
            String password,
            String querySuffix) {
        String base = normalizedProviderBase(providerBase);
        if (isEmpty(base) || isEmpty(username) || isEmpty(password)) {
            return "";
        }
        return base + "/player_api.php?username=" + encodeQueryValue(username)
                + "&password=" + encodeQueryValue(password)
                + (isEmpty(querySuffix) ? "" : querySuffix);
    }

    public static String liveStreamUrl(
            String providerBase,
            String username,
            String password,
            int streamId) {
        // Live streams always get the ".ts" extension.
        return typedStreamUrl(providerBase, username, password, "live", String.valueOf(streamId), ".ts");
    }

    public static String movieStreamUrl(
            String providerBase,
            String username,
            String password,
            int streamId,
            String extension) {
        return typedStreamUrl(providerBase, username, password, "movie", String.valueOf(streamId), extension);
    }

    public static String seriesStreamUrl(
            String providerBase,
            String username,
            String password,
            String episodeId,
            String extension) {
        return typedStreamUrl(providerBase, username, password, "series", episodeId, extension);
    }

    public static String directSourceOrFallback(String source, String fallback) {
        // A source that is null or only whitespace counts as missing.
        return isEmpty(source) ? fallback : source;
    }

    /**
     * Builds a log line without the raw stream id. The type keeps only letters, digits, '_' and
     * '-', and the extension keeps letters, digits and dots. The id is replaced by the hex of its
     * String.hashCode. Example: ("movie", "42", "mp4") gives "media_type=movie
     * stream_id_fingerprint=67e extension=.mp4", because "42".hashCode() is 52 × 31 + 50 = 1662,
     * which is 0x67e.
     */
    public static String sanitizedPlaybackEvent(String mediaType, String streamId, String extension) {
        String safeType = isEmpty(mediaType) ? "unknown" : mediaType.replaceAll("[^A-Za-z0-9_-]", "_");
        // A blank extension gives "extension=" with nothing after it.
        String safeExtension = normalizeExtension(extension).replaceAll("[^A-Za-z0-9.]", "");
        String fingerprint = isEmpty(streamId)
                ? "none"
                : Integer.toHexString(streamId.hashCode());
        return "media_type=" + safeType
                + " stream_id_fingerprint=" + fingerprint
                + " extension=" + safeExtension;
    }

    public static String resolveSafeMediaUrl(
            String initialUrl,
            String username,
            String password) throws IOException {
        // HttpUrl.parse returns null for malformed or non-http(s) input.
        HttpUrl current = HttpUrl.parse(initialUrl);
        if (current == null) {
            throw new PlaybackResolutionException("invalid_url");
        }

        // Encoded the same way typedStreamUrl writes credentials into paths, so validateRedirect
        // can spot them in a redirect target.
        String encodedUsername = isEmpty(username) ? "" : encodePathSegment(username);
        String encodedPassword = isEmpty(password) ? "" : encodePathSegment(password);
        // Automatic redirects are off so validateRedirect can check each hop before it is
        // requested.
        OkHttpClient client = new OkHttpClient.Builder()
                .followRedirects(false)
                .followSslRedirects(false)
                .connectTimeout(PROBE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(PROBE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .build();

        for (int redirectCount = 0; redirectCount <= MAX_REDIRECTS; redirectCount++) {
            // The range 0-0 asks for one byte so the probe does not download the stream. A 200
            // with a full body is still accepted.
            Request request = new Request.Builder()
                    .url(current)
                    .header("Range", "bytes=0-0")
                    .header("Accept", "*/*")
                    .header("User-Agent", "ExoPlayerLib/2.18.0")
                    .get()
                    .build();

            // try-with-resources closes every response, which frees the connection before the next
            // hop.
            try (Response response = client.newCall(request).execute()) {
                int status = response.code();
                if (status == 200 || status == 206) {
                    if (!isMediaResponse(status, response.header("Content-Type"))) {
                        throw new PlaybackResolutionException("non_media_response");
                    }
                    return current.toString();
                }
                // Any other status, including 304 and all 4xx and 5xx codes, ends with a code such
                // as "http_404".
                if (!isRedirect(status)) {
                    throw new PlaybackResolutionException("http_" + status);
                }
                // Checked before reading Location, so the sixth consecutive redirect fails here.
                if (redirectCount == MAX_REDIRECTS) {
                    throw new PlaybackResolutionException("redirect_limit");
                }
                String location = response.header("Location");
                if (isEmpty(location)) {
                    throw new PlaybackResolutionException("missing_location");
                }
                // resolve lets a relative Location such as "/live/a.ts" resolve against the
                // current URL.
                HttpUrl next = current.resolve(location);
                if (next == null) {
                    throw new PlaybackResolutionException("invalid_redirect");
                }
                validateRedirect(current.uri(), next.uri(), encodedUsername, encodedPassword);
                current = next;
            } catch (PlaybackResolutionException exception) {
                throw exception;
            } catch (IOException exception) {
                throw new PlaybackResolutionException("network_io", exception);
            }
        }
        throw new PlaybackResolutionException("resolution_failed");
    }

    static void validateRedirect(
            URI current,
            URI next,
            String encodedUsername,
            String encodedPassword) throws IOException {
        URI start = parseHttpUri(current.toString());
        URI candidate = parseHttpUri(next.toString());
        if ("https".equalsIgnoreCase(start.getScheme())
                && !"https".equalsIgnoreCase(candidate.getScheme())) {
            throw new PlaybackResolutionException("https_downgrade");
        }

        boolean crossHost = !sameAuthority(start, candidate);
        String path = candidate.getRawPath() == null ? "" : candidate.getRawPath();
        if (crossHost && isLocalOrPrivateHost(candidate.getHost())) {
            throw new PlaybackResolutionException("private_redirect_host");
        }
        if (crossHost
                && ((!isEmpty(encodedUsername) && path.contains(encodedUsername))
                || (!isEmpty(encodedPassword) && path.contains(encodedPassword)))) {
            throw new PlaybackResolutionException("credential_cross_host");
        }
    }

    /**
     * Matches content types by case-insensitive prefix, so "video/mp2t" and
     * "application/x-mpegURL; charset=utf-8" pass while "text/html" fails.
     */
    static boolean isMediaResponse(int status, String contentType) {
        if (status != 200 && status != 206) {
            return false;
        }
        if (isEmpty(contentType)) {
            return false;
        }
        String normalizedType = contentType.toLowerCase();
        return normalizedType.startsWith("video/")
                || normalizedType.startsWith("audio/")
                || normalizedType.startsWith("application/octet-stream")
                || normalizedType.startsWith("application/vnd.apple.mpegurl")
                || normalizedType.startsWith("application/x-mpegurl");
    }

    private static URI parseHttpUri(String value) throws IOException {
        try {
            // A null value is treated as "", which has no scheme and so fails the scheme check.
            URI uri = URI.create(value == null ? "" : value.trim());
            String scheme = uri.getScheme();
            if ((!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme))
                    || isEmpty(uri.getHost())) {
                throw new PlaybackResolutionException("unsupported_scheme");
            }
            return uri;
        } catch (IllegalArgumentException exception) {
            throw new PlaybackResolutionException("invalid_url", exception);
        }
    }

    private static boolean sameAuthority(URI first, URI second) {
        return first.getHost().equalsIgnoreCase(second.getHost())
                && effectivePort(first) == effectivePort(second);
    }

    private static boolean isLocalOrPrivateHost(String host) {
        // URI.getHost() gives an IPv6 literal in brackets, which are dropped before matching.
        String value = host == null ? "" : host.toLowerCase().replaceAll("^\\[|]$", "");
        return "localhost".equals(value)
                || value.endsWith(".localhost")
                || value.startsWith("127.")
                || value.startsWith("10.")
                || value.startsWith("192.168.")
                || value.matches("172\\.(1[6-9]|2\\d|3[01])\\..*")
                || value.equals("0.0.0.0")
                || value.startsWith("169.254.")
                || value.equals("::1")
                || value.startsWith("fc")
                || value.startsWith("fd")
                || value.startsWith("fe80:");
    }

    private static int effectivePort(URI uri) {
        if (uri.getPort() >= 0) {
            return uri.getPort();
        }
        return "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
    }

    static String normalizedProviderBase(String value) {
        if (isEmpty(value)) {
            return "";
        }
        try {
            URI uri = URI.create(value.trim());
            String scheme = uri.getScheme();
            String host = uri.getHost();
            if (isEmpty(scheme) || isEmpty(host)
                    || (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme))) {
                return "";
            }
            // URI.getHost() already gives an IPv6 literal in brackets.
            String port = uri.getPort() >= 0 ? ":" + uri.getPort() : "";
            return scheme.toLowerCase() + "://" + host + port;
        } catch (IllegalArgumentException ignored) {
            return "";
        }
    }

    private static String typedStreamUrl(
            String providerBase,
            String username,
            String password,
            String type,
            String identifier,
            String extension) {
        String base = normalizedProviderBase(providerBase);
        // The identifier must not be blank, but the extension may be, in which case no suffix is
        // added.
        if (isEmpty(base) || isEmpty(username) || isEmpty(password) || isEmpty(identifier)) {
            return "";
        }
        return base + "/" + type + "/" + encodePathSegment(username)
                + "/" + encodePathSegment(password)
                + "/" + encodePathSegment(identifier)
                + normalizeExtension(extension);
    }

    private static String normalizeExtension(String extension) {
        if (isEmpty(extension)) {
            return "";
        }
        String value = extension.trim();
        // "mp4" and ".mp4" both give ".mp4".
        return value.startsWith(".") ? value : "." + value;
    }

    /**
     * Encodes the UTF-8 bytes and keeps only letters, digits and "-_.~". Every other byte becomes
     * %XX in uppercase hex, e.g. space is %20 and "é" is %C3%A9. The mask with 0xFF turns Java's
     * signed bytes into the range 0 to 255.
     */
    private static String encodePathSegment(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        for (byte item : bytes) {
            int safe = item & 0xFF;
            if ((safe >= 'a' && safe <= 'z')
                    || (safe >= 'A' && safe <= 'Z')
                    || (safe >= '0' && safe <= '9')
                    || safe == '-'
                    || safe == '_'
                    || safe == '.'
                    || safe == '~') {
                builder.append((char) safe);
            } else {
                builder.append('%');
                builder.append(Character.toUpperCase(Character.forDigit((safe >> 4) & 0xF, 16)));
                builder.append(Character.toUpperCase(Character.forDigit(safe & 0xF, 16)));
            }
        }
        return builder.toString();
    }

    private static String encodeQueryValue(String value) {
        // Query values use the same strict encoding, so '+' becomes %2B and a space becomes %20.
        return encodePathSegment(value);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * 304 is not in this set, so resolveSafeMediaUrl treats it as a failure.
     */
    private static boolean isRedirect(int status) {
        return status == 301
                || status == 302
                || status == 303
                || status == 307
                || status == 308;
    }

    /**
     * The message and getReason both return the short reason code, such as "https_downgrade" or
     * "network_io".
     */
    public static final class PlaybackResolutionException extends IOException {
        private final String reason;

        PlaybackResolutionException(String reason) {
            super(reason);
            this.reason = reason;
        }

        PlaybackResolutionException(String reason, Throwable cause) {
            super(reason, cause);
            this.reason = reason;
        }

        public String getReason() {
            return reason;
        }
    }
}
