/*
 * Stand-in for the user's IPTV provider, which cannot be had here: a small stream server written
 * from the requests the app makes, not the provider's code. It checks the login in the stream
 * path, hands the stream to its own /media/ path by a 302 as providers hand streams to their media
 * host, and serves the files under FOLDER with byte ranges.
 *
 * Run: java stubs/ProviderStub.java PORT FOLDER USERNAME PASSWORD
 * or start it in-process with ProviderStub.start(...).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ProviderStub {
    private static final Pattern STREAM = Pattern.compile("/(movie|series|live)/([^/]+)/([^/]+)/([^/]+)");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]), args[2], args[3]);
        System.out.println("Provider stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Listens on the loopback address; port 0 takes a free one (see getAddress()).
     */
    public static HttpServer start(int port, Path folder, String username, String password) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, folder, username, password);
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, Path folder, String username, String password) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher stream = STREAM.matcher(path);
        if (stream.matches()) {
            if (!username.equals(stream.group(2)) || !password.equals(stream.group(3))) {
                exchange.sendResponseHeaders(401, -1);
            } else if (!Files.isRegularFile(folder.resolve(stream.group(1)).resolve(stream.group(4)))) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().set("Location", "/media/" + stream.group(1) + "/" + stream.group(4));
                exchange.sendResponseHeaders(302, -1);
            }
            return;
        }
        Path file = folder.resolve(path.replaceFirst("^/(media/)?", ""));
        if (!Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        long size = Files.size(file);
        long start = 0;
        long end = size - 1;
        int status = 200;
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher bytes = range == null ? null : RANGE.matcher(range.trim());
        if (bytes != null && bytes.matches()) {
            start = Long.parseLong(bytes.group(1));
            if (!bytes.group(2).isEmpty()) {
                end = Math.min(end, Long.parseLong(bytes.group(2)));
            }
            if (start > end) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + size);
                exchange.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + size);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType(file.getFileName().toString()));
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        exchange.sendResponseHeaders(status, end - start + 1);
        try (RandomAccessFile input = new RandomAccessFile(file.toFile(), "r"); OutputStream output = exchange.getResponseBody()) {
            input.seek(start);
            byte[] buffer = new byte[64 * 1024];
            for (long left = end - start + 1; left > 0; ) {
                int read = input.read(buffer, 0, (int) Math.min(buffer.length, left));
                output.write(buffer, 0, read);
                left -= read;
            }
        }
    }

    private static String contentType(String name) {
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (extension) {
            case "mkv": return "video/x-matroska";
            case "mp4": return "video/mp4";
            case "ts": return "video/mp2t";
            case "m3u8": return "application/vnd.apple.mpegurl";
            case "png": return "image/png";
            default: return "application/octet-stream";
        }
    }
}
