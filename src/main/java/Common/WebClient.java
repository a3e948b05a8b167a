/*
 * Builds a url-encoded form from the pairs, posts it through Rest.request and saves the bytes of a
 * 2xx answer as a file. A refused or unanswered post writes nothing.
 */
package Common;

import org.apache.http.NameValuePair;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Downloads files, such as the report and requisition PDFs, from a form post.
 */
public class WebClient {

    /**
     * Posts the pairs as a form and writes the answer to directory/fileName, making the folder.
     * Returns that file, or null when the download fails.
     */
    public File getFile(String url, String fileName, String directory, List<NameValuePair> pairs) {
        StringBuilder form = new StringBuilder();
        // Pairs are joined with & and each side is encoded, so (a, 1) and (b, 2) give a=1&b=2. An
        // empty list posts an empty body.
        for (NameValuePair pair : pairs) {
            if (form.length() > 0) form.append("&");
            form.append(StringHelper.urlEncode(pair.getName())).append("=").append(StringHelper.urlEncode(pair.getValue()));
        }

        byte[] answer = Rest.request(url, "POST", "application/x-www-form-urlencoded", form.toString().getBytes(StandardCharsets.UTF_8));
        if (answer == null) {
            return null;
        }

        File folder = new File(directory);
        // The result is not checked. If the folder can't be made, the write below fails and the
        // method returns null.
        folder.mkdirs();
        File file = new File(folder, fileName);
        // try-with-resources closes the stream whether the write succeeds or throws.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            fileOutputStream.write(answer);
            return file;
        } catch (Exception exception) {
            return null;
        }
    }
}
