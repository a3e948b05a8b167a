package Common;

import org.apache.http.NameValuePair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Downloads files, such as the report and requisition PDFs, from a form post.
 */
public class WebClient {

    private static final int TIMEOUT = 30000;

    /**
     * Posts the pairs as a form and writes the answer to directory/fileName, making the folder.
     * Returns that file, or null when the download fails.
     */
    public File getFile(String url, String fileName, String directory, List<NameValuePair> pairs) {
        HttpURLConnection connection = null;
        try {
            StringBuilder form = new StringBuilder();
            for (NameValuePair pair : pairs) {
                if (form.length() > 0) form.append("&");
                form.append(StringHelper.urlEncode(pair.getName())).append("=").append(StringHelper.urlEncode(pair.getValue()));
            }

            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(form.toString().getBytes("UTF-8"));
            outputStream.close();

            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }

            File folder = new File(directory);
            folder.mkdirs();
            File file = new File(folder, fileName);

            InputStream inputStream = connection.getInputStream();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, read);
            }
            fileOutputStream.close();
            inputStream.close();
            return file;
        } catch (Exception exception) {
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
