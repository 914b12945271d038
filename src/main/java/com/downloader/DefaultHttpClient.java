/*
 * Opens a new HttpURLConnection on each call and returns its body stream, which the caller has to
 * close.
 */
package com.downloader;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The default HTTP client of the downloader's configuration (on HttpURLConnection).
 */
public class DefaultHttpClient implements HttpClient {

    @Override
    public InputStream open(String url, long from, PRDownloaderConfig config) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setReadTimeout(config.getReadTimeout());
        connection.setConnectTimeout(config.getConnectTimeout());
        connection.setRequestProperty("User-Agent", config.getUserAgent());
        // Resuming from byte 1000 sends "Range: bytes=1000-" and then needs 206; a fresh start
        // (from 0) sends no Range and needs 200.
        if (from > 0) {
            connection.setRequestProperty("Range", "bytes=" + from + "-");
        }
        int code = connection.getResponseCode();
        // Any other code, such as 200 in answer to a range request, disconnects and throws, so a
        // whole body is never appended to a partial file.
        if (code != (from > 0 ? HttpURLConnection.HTTP_PARTIAL : HttpURLConnection.HTTP_OK)) {
            connection.disconnect();
            throw new IOException(url + " answered " + code);
        }
        return connection.getInputStream();
    }
}
