package com.downloader;

/**
 * Configuration of the downloader, created through its builder.
 */
public class PRDownloaderConfig {

    /**
     * The read timeout, connect timeout, user agent, HTTP client and database flag, as the
     * getters below return them.
     */
    private int readTimeout;
    private int connectTimeout;
    private String userAgent;
    private HttpClient httpClient;
    private boolean databaseEnabled;

    /**
     * Private constructor so that instances are created only through the builder.
     *
     * @param builder The builder instance.
     */
    private PRDownloaderConfig(Builder builder) {
        // Takes a snapshot of the builder, so later builder changes do not reach this instance.
        // The HttpClient object itself is shared, not copied.
        readTimeout = builder.readTimeout;
        connectTimeout = builder.connectTimeout;
        userAgent = builder.userAgent;
        httpClient = builder.httpClient;
        databaseEnabled = builder.databaseEnabled;
    }

    /**
     * Method to get the read timeout.
     *
     * @return The read timeout value.
     */
    public int getReadTimeout() {
        return readTimeout;
    }

    /***
     * Method to set the read timeout for the downloader.
     * @param readTimeout The read timeout value.
     */
    public void setReadTimeout(int readTimeout) {
        // Setters stay usable after build and accept any value without validation.
        this.readTimeout = readTimeout;
    }

    /**
     * Method to get the connection timeout value.
     *
     * @return the connection timeout value.
     */
    public int getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * Method to set the connection timeout value.
     *
     * @param connectTimeout The connection timeout value.
     */
    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    /**
     * Method to get the user agent.
     *
     * @return user agent string value.
     */
    public String getUserAgent() {
        return userAgent;
    }

    /**
     * Method to set the user agent string value.
     *
     * @param userAgent The user agent string value.
     */
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Method to get the HTTP client instance.
     *
     * @return The instance of the HttpClient.
     */
    public HttpClient getHttpClient() {
        return httpClient;
    }

    /***
     * Method to set the HTTP client instance from outside.
     * @param httpClient The HTTP client instance.
     */
    public void setHttpClient(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * Method to check if database support is enabled.
     *
     * @return whether database support is enabled.
     */
    public boolean isDatabaseEnabled() {
        return databaseEnabled;
    }

    /**
     * Method to set if database support is enabled.
     *
     * @param databaseEnabled the database support flag.
     */
    public void setDatabaseEnabled(boolean databaseEnabled) {
        this.databaseEnabled = databaseEnabled;
    }

    /**
     * Method to get a new builder.
     *
     * @return the new builder.
     */
    public static Builder newBuilder() {
        // Each call gives a fresh builder with fresh defaults, including its own new DefaultHttpClient.
        return new Builder();
    }

    /**
     * Builder class which will give you the instance of the {@link PRDownloaderConfig}.
     */
    public static class Builder {

        /**
         * Both timeouts default to 20_000 unless they are set.
         */
        int readTimeout = 20_000;
        int connectTimeout = 20_000;
        String userAgent = "PRDownloader";
        HttpClient httpClient = new DefaultHttpClient();
        /**
         * Database support is off unless it is enabled explicitly.
         */
        boolean databaseEnabled = false;

        /**
         * Method to set the read timeout in the builder.
         *
         * @param readTimeout The read timeout that has to be set.
         * @return The current builder object.
         */
        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        /**
         * Method to set the connection timeout in the builder.
         *
         * @param connectTimeout The connection timeout.
         * @return The current builder object.
         */
        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        /**
         * Method to set the user agent in the builder.
         *
         * @param userAgent The user agent string value.
         * @return The current builder object.
         */
        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        /**
         * Method to set the HTTP client instance in the builder.
         *
         * @param httpClient The HTTP client instance.
         * @return The current builder object.
         */
        public Builder setHttpClient(HttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        /**
         * Method to set database support in the builder.
         *
         * @param databaseEnabled The database support flag.
         * @return The current builder object.
         */
        public Builder setDatabaseEnabled(boolean databaseEnabled) {
            this.databaseEnabled = databaseEnabled;
            return this;
        }

        /**
         * Method to get the configured {@link PRDownloaderConfig} instance.
         *
         * @return The instance of the {@link PRDownloaderConfig} class.
         */
        public PRDownloaderConfig build() {
            // The builder stays usable after build(). Configs built from the same builder share
            // its HttpClient instance unless setHttpClient is called in between.
            return new PRDownloaderConfig(this);
        }
    }
}
