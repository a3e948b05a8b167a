/*
 * Every request goes through request(), which returns the raw bytes of a 2xx answer or null.
 * send() decodes those bytes as UTF-8, the Boolean posts test the result for null, and the JSON
 * forms parse it and pick out the named result. Each call opens and closes its own connection, so
 * instances hold no state.
 */
package Common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * JSON over HTTP for the services. The service wraps each answer under the method's result name,
 * e.g. {"LoginResult": {...}}. No IOException or unchecked exception leaves this class: a request
 * that gets no accepted (2xx) answer makes the Boolean forms false, and the JSON forms end in
 * JSONException, since an empty body does not parse.
 */
public class Rest {

    /**
     * Milliseconds, used for both the connect and the read timeout, so a silent server fails each
     * phase after 30 seconds and request() returns null.
     */
    private static final int TIMEOUT = 30000;

    public Boolean post(String url) {
        // True for any 2xx answer, even one with an empty body, because request() then returns an
        // empty array rather than null.
        return send(url, "POST", null, null) != null;
    }

    public Boolean post(String url, JSONObject body) {
        return send(url, "POST", "application/json", body.toString().getBytes(StandardCharsets.UTF_8)) != null;
    }

    public Boolean post(String url, File file) {
        try {
            // A file that can't be read throws here and ends as false without any request being
            // sent.
            return send(url, "POST", "application/pdf", Files.readAllBytes(file.toPath())) != null;
        } catch (Exception exception) {
            return false;
        }
    }

    public JSONObject post(String url, String resultName) throws JSONException {
        // optJSONObject gives null when the result name is absent or holds JSON null, so an
        // answered call with no result object returns null instead of throwing.
        return parse(send(url, "POST", null, null)).optJSONObject(resultName);
    }

    public JSONObject post(String url, JSONObject body, String resultName) throws JSONException {
        return parse(send(url, "POST", "application/json", body.toString().getBytes(StandardCharsets.UTF_8))).optJSONObject(resultName);
    }

    public JSONObject getJsonObject(String url, String resultName) throws JSONException {
        return parse(send(url, "GET", null, null)).optJSONObject(resultName);
    }

    public JSONArray getJsonArray(String url, String resultName) throws JSONException {
        return parse(send(url, "GET", null, null)).optJSONArray(resultName);
    }

    /**
     * A missing answer parses as an empty body, which throws JSONException.
     */
    private JSONObject parse(String response) throws JSONException {
        return new JSONObject(response == null ? "" : response);
    }

    private String send(String url, String method, String contentType, byte[] body) {
        byte[] answer = request(url, method, contentType, body);
        return answer == null ? null : new String(answer, StandardCharsets.UTF_8);
    }

    /**
     * Returns the body of an accepted (2xx) answer, or null when none arrives. WebClient downloads
     * through it too.
     */
    static byte[] request(String url, String method, String contentType, byte[] body) {
        HttpURLConnection connection = null;
        try {
            // A malformed url throws here and is caught below, giving null.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);

            // The body must be written before getResponseCode, which is the call that sends the
            // request. setDoOutput must also come before getOutputStream.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(body);
                outputStream.close();
            } else if (method.equals("POST")) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(0);
            }

            // Integer division keeps only the hundreds digit. For example, 200 and 204 give 2 and
            // pass, while 302 gives 3 and 404 gives 4, and both of those return null.
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }

            InputStream inputStream = connection.getInputStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                result.write(buffer, 0, read);
            }
            inputStream.close();
            return result.toByteArray();
        } catch (Exception exception) {
            return null;
        } finally {
            // Runs on every path, including the early null returns, so each connection is
            // disconnected.
            if (connection != null) connection.disconnect();
        }
    }
}
