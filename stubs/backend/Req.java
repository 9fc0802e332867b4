// Part of the stand-in for the app's HTTP backend: one request, with its query, form, JSON or
// multipart body read, and the caller's session (token check).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads one request whole in the constructor: the path with leading slashes cut, query pairs into
 * params, then the body, which is split into parts when multipart, read as a form when
 * url-encoded, or else parsed as JSON with a form read as fallback when parsing fails. Lookups go
 * to query or form values first, then a text (non-file) part, then a key of a JSON object body, so
 * a form field replaces a query field of the same name. The caller's user comes from the session
 * map by token, and refusals here are thrown as Fail, carrying the HTTP status and the body code.
 */
class Req {

    /** An answer other than success: HTTP status, body code and message. */
    static class Fail extends RuntimeException {
        final int status;
        final int code;

        Fail(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** A part of a multipart body. */
    static class Part {
        String name;
        String fileName;
        String type;
        byte[] bytes;
    }

    final Backend be;
    final HttpExchange ex;
    final String method;
    /** The path without the leading slash, e.g. "jeecgboot/sys/dict/queryAllDictItems". */
    final String path;
    final Map<String, String> params = new HashMap<>();
    final Map<String, Part> parts = new HashMap<>();
    JsonElement json;
    byte[] body;
    /** Set when the handler wrote the answer itself (files). */
    boolean answered;

    Req(Backend be, HttpExchange ex) throws IOException {
        this.be = be;
        this.ex = ex;
        this.method = ex.getRequestMethod();
        this.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        parseForm(ex.getRequestURI().getRawQuery());
        body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0) {
            if (type != null && type.startsWith("multipart/")) { // the app's uploads are sent as multipart/mixed
                parseMultipart(type);
            } else if (type != null && type.contains("x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else {
                try {
                    json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    parseForm(new String(body, StandardCharsets.UTF_8));
                }
            }
        }
    }

    /** A query, form or multipart text value, else the same key of a JSON object body; null when absent. */
    String param(String name) {
        if (params.containsKey(name)) {
            return params.get(name);
        }
        Part p = parts.get(name);
        if (p != null && p.fileName == null) {
            return new String(p.bytes, StandardCharsets.UTF_8);
        }
        if (json != null && json.isJsonObject()) {
            JsonElement e = json.getAsJsonObject().get(name);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return null;
    }

    /** A parameter, or "" when absent. */
    String p(String name) {
        String v = param(name);
        return v == null ? "" : v.trim();
    }

    int intParam(String name, int def) {
        try {
            return Integer.parseInt(p(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    JsonObject jsonObject() {
        if (json == null || !json.isJsonObject()) {
            throw new Fail(400, 500, "请求体不是JSON对象");
        }
        return json.getAsJsonObject();
    }

    String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** The user of the token sent in X-Access-Token (or Authorization); HTTP 401 when missing or unknown. */
    JsonObject user() {
        String token = header("X-Access-Token");
        if (token == null || token.isEmpty()) {
            token = header("Authorization");
        }
        String userId = token == null ? null : be.sessions.get(token);
        JsonObject user = userId == null ? null : be.find("users", "id", userId);
        if (user == null) {
            throw new Fail(401, 401, "Token失效，请重新登录");
        }
        return user;
    }

    /**
     * The tenant of this call: the tenant-id header when the user has that tenant, else the user's
     * first tenant; null when no tenant-id header is sent (then all the user's tenants count).
     */
    String tenant() {
        JsonObject user = user();
        String t = header("tenant-id");
        if (t == null || t.isEmpty()) {
            return null;
        }
        JsonArray ids = user.getAsJsonArray("tenantIds");
        return ids.contains(new JsonPrimitive(t)) ? t : ids.get(0).getAsString();
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(String type) {
        String boundary = null;
        for (String s : type.split(";")) {
            s = s.trim();
            if (s.startsWith("boundary=")) {
                boundary = s.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headerEnd);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            Part part = new Part();
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition")) {
                    part.name = attr(line, "name");
                    part.fileName = attr(line, "filename");
                } else if (lower.startsWith("content-type")) {
                    part.type = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2;
            part.bytes = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
            if (part.name != null) {
                parts.put(part.name, part);
            }
            pos = next;
        }
    }

    private static String attr(String line, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(line);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        if (from < 0) {
            return -1;
        }
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
