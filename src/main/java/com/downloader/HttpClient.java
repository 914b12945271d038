package com.downloader;

import java.io.IOException;
import java.io.InputStream;

/**
 * The HTTP client type the downloader's configuration holds.
 */
public interface HttpClient {

    /**
     * Opens the url with the configuration's timeouts and user agent and gives the body from byte {@code from} on (a
     * Range request when it is above 0); an answer other than that body throws.
     */
    InputStream open(String url, long from, PRDownloaderConfig config) throws IOException;
}
