/* Stand-in for the BD-Live "venue" service (stubs/): serves on loopback the paths that unnamed.VenueClient calls. */
package venue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * A small working replacement of the BD-Live venue service. It answers over HTTP on 127.0.0.1 the
 * requests of unnamed.VenueClient (form parameters in the query string or in a form-encoded body) and
 * keeps in memory what they report: application starts and the playback progress of each device and
 * content, so that a progress query answers what the last progress report stored.
 * <p>
 * Replies are in the {"key":value,...} form that unnamed.KeyValueParser reads; every reply carries
 * success, version, code and message. A progress query returns the stored viewing context (the
 * {"audio_language":..,"progress":..} block that the client sent) as the nested block "content".
 * <p>
 * The same port number also takes UDP log messages (see LogListener).
 */
public class VenueServer implements HttpHandler {
    public static final String VERSION = "2";

    private static VenueServer running;

    private final HttpServer http;
    private final LogListener logListener;
    private final String baseUrl;

    // in-memory state
    private final List starts = new ArrayList();        // Map of the start parameters, one per application start
    private final Map progress = new HashMap();         // device id + "|" + content id -> Progress
    private long sequence = 0;

    private static class Progress {
        String deviceId;
        String contentId;
        String state;
        String viewingContext;
        String chapter;
        String contentSessionId;
        String discSessionId;
        long sequence;
    }

    private VenueServer(int port) throws IOException {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        http = HttpServer.create(address, 16);
        http.createContext("/", this);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        LogListener listener = null;
        try {
            listener = new LogListener(port);
        } catch (IOException e) {
            log("UDP log listener not started on port " + port + ": " + e.getMessage());
        }
        logListener = listener;
    }

    /**
     * Starts the venue service on 127.0.0.1:port (HTTP) and the log listener on the same UDP port
     * number (port 0 picks free ports). Returns the HTTP port, or -1 when the service cannot start.
     * A second call returns the port of the service already running.
     */
    public static synchronized int start(int port) {
        if (running != null) {
            return running.getPort();
        }
        try {
            running = new VenueServer(port);
            log("venue service at " + running.baseUrl
                + (running.logListener != null ? ", UDP log listener on port " + running.logListener.getPort() : ""));
            return running.getPort();
        } catch (IOException e) {
            log("venue service not started on port " + port + ": " + e.getMessage());
            return -1;
        }
    }

    /** Stops the running service, if any. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            if (running.logListener != null) {
                running.logListener.stop();
            }
            running = null;
        }
    }

    /** The number of application starts the running service has registered. */
    public static synchronized int getStartCount() {
        return running == null ? 0 : running.starts.size();
    }

    private int getPort() {
        return http.getAddress().getPort();
    }

    static void log(String message) {
        System.out.println("[venue] " + message);
    }

    // ------------------------------------------------------------------
    // HTTP

    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map params = new HashMap();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(exchange.getRequestBody());
            if (body.length > 0) {
                parseForm(new String(body, "ISO-8859-1"), params);
            }
            log(exchange.getRequestMethod() + " " + path + " " + params);

            Reply reply = dispatch(path, params);
            int status = 200;
            if (reply == null) {
                status = 404;
                reply = failure("404", "unknown path " + path);
            }
            byte[] out = reply.toString().getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(status, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        } catch (RuntimeException e) {
            log("request failed: " + e);
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private Reply dispatch(String path, Map params) {
        synchronized (this) {
            if (path.endsWith("/application/start")) return applicationStart(params);
            if (path.endsWith("/application/log")) return applicationLog(params);
            if (path.endsWith("/progress/query")) return queryProgress(params);
            if (path.endsWith("/progress/seek/chapter")) return reportProgress("chapter", params);
            if (path.endsWith("/progress/play")) return reportProgress("play", params);
            if (path.endsWith("/progress/pause")) return reportProgress("pause", params);
            if (path.endsWith("/progress/stop")) return reportProgress("stop", params);
            if (path.endsWith("/progress/complete")) return reportProgress("complete", params);
            if (path.endsWith("/progress/update")) return reportProgress("update", params);
            return null;
        }
    }

    // ------------------------------------------------------------------
    // application

    private Reply applicationStart(Map params) {
        String deviceId = param(params, "deviceid");
        if (deviceId.length() == 0) {
            return failure("400", "deviceid missing");
        }
        starts.add(new HashMap(params));
        return ok("application started")
            .add("deviceid", deviceId)
            .add("discsessionid", param(params, "discsessionid"))
            .add("starts", new Integer(starts.size()));
    }

    private Reply applicationLog(Map params) {
        String message = param(params, "message");
        log("application log: " + message);
        return ok("logged");
    }

    // ------------------------------------------------------------------
    // progress

    private Reply reportProgress(String state, Map params) {
        String deviceId = param(params, "deviceid");
        String contentId = param(params, "contentid");
        if (deviceId.length() == 0 || contentId.length() == 0) {
            return failure("400", "deviceid or contentid missing");
        }
        String key = deviceId + "|" + contentId;
        Progress p = (Progress) progress.get(key);
        if (p == null) {
            p = new Progress();
            p.deviceId = deviceId;
            p.contentId = contentId;
            progress.put(key, p);
        }
        p.state = state;
        p.viewingContext = param(params, "viewingcontext");
        if (params.containsKey("chapter")) {
            p.chapter = param(params, "chapter");
        }
        p.contentSessionId = param(params, "contentsessionid");
        p.discSessionId = param(params, "discsessionid");
        p.sequence = ++sequence;
        return ok("progress " + state).add("contentid", contentId).add("state", state);
    }

    private Reply queryProgress(Map params) {
        String deviceId = param(params, "deviceid");
        String contentId = param(params, "contentid");
        Progress found = null;
        if (contentId.length() > 0) {
            found = (Progress) progress.get(deviceId + "|" + contentId);
        } else {
            // group query: the latest progress of this device among the contents of the group
            String groupId = param(params, "groupingid");
            for (Iterator it = progress.values().iterator(); it.hasNext();) {
                Progress p = (Progress) it.next();
                if (groupId.length() > 0 && p.deviceId.equals(deviceId) && p.contentId.startsWith(groupId)
                    && (found == null || p.sequence > found.sequence)) {
                    found = p;
                }
            }
        }
        if (found == null) {
            return failure("404", "no progress stored");
        }
        return ok("progress found")
            .add("contentid", found.contentId)
            .add("state", found.state)
            .add("chapter", found.chapter == null ? "" : found.chapter)
            .add("contentsessionid", found.contentSessionId)
            .addBlock("content", found.viewingContext);
    }

    // ------------------------------------------------------------------
    // helpers

    private static String param(Map params, String name) {
        String value = (String) params.get(name);
        return value == null ? "" : value;
    }

    private static void parseForm(String form, Map params) throws UnsupportedEncodingException {
        if (form == null || form.length() == 0) {
            return;
        }
        String[] pairs = form.split("&");
        for (int i = 0; i < pairs.length; i++) {
            int eq = pairs[i].indexOf('=');
            if (eq <= 0) {
                continue;
            }
            params.put(URLDecoder.decode(pairs[i].substring(0, eq), "UTF-8"),
                URLDecoder.decode(pairs[i].substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Reply ok(String message) {
        return new Reply().add("success", Boolean.TRUE).add("version", VERSION).add("code", "0").add("message", message);
    }

    private static Reply failure(String code, String message) {
        return new Reply().add("success", Boolean.FALSE).add("version", VERSION).add("code", code).add("message", message);
    }

    /** A reply block in the {"key":value,...} form that KeyValueParser reads. */
    private static class Reply {
        private final StringBuffer body = new StringBuffer();

        Reply add(String key, Object value) {
            separator();
            body.append('"').append(key).append("\":");
            if (value instanceof String) {
                body.append('"').append(clean((String) value)).append('"');
            } else {
                body.append(value);
            }
            return this;
        }

        /** Adds a nested block as it was received; text that is not a block is added as a string. */
        Reply addBlock(String key, String block) {
            String text = block == null ? "" : block.trim();
            if (text.startsWith("{") && text.endsWith("}")) {
                separator();
                body.append('"').append(key).append("\":").append(text);
                return this;
            }
            return add(key, text);
        }

        private void separator() {
            if (body.length() > 0) {
                body.append(',');
            }
        }

        /** The reader takes a quote as the end of a string: leave quotes and backslashes out. */
        private static String clean(String value) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                if (c != '"' && c != '\\' && c >= ' ') {
                    sb.append(c);
                }
            }
            return sb.toString();
        }

        public String toString() {
            return "{" + body + "}";
        }
    }
}
