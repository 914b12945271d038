package com.downloader;

import unnamed.pg;
import unnamed.ph;

/**
 * Configuration of the downloader, created through its builder.
 */
public class h {

    /**
     * a read timeout, b connect timeout, c user agent, d HTTP client and e database flag, as the
     * getters below return them.
     */
    private int a;
    private int b;
    private String c;
    private ph d;
    private boolean e;

    /**
     * Private constructor so that instances are created only through the builder.
     *
     * @param builder The builder instance.
     */
    private h(a builder) {
        // Takes a snapshot of the builder, so later builder changes do not reach this instance.
        // The ph object itself is shared, not copied.
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
        e = builder.e;
    }

    /**
     * Method to get the read timeout.
     *
     * @return The read timeout value.
     */
    public int getReadTimeout() {
        return a;
    }

    /***
     * Method to set the read timeout for the downloader.
     * @param readTimeout The read timeout value.
     */
    public void setReadTimeout(int readTimeout) {
        // Setters stay usable after build and accept any value without validation.
        this.a = readTimeout;
    }

    /**
     * Method to get the connection timeout value.
     *
     * @return the connection timeout value.
     */
    public int getConnectTimeout() {
        return b;
    }

    /**
     * Method to set the connection timeout value.
     *
     * @param connectTimeout The connection timeout value.
     */
    public void setConnectTimeout(int connectTimeout) {
        this.b = connectTimeout;
    }

    /**
     * Method to get the user agent.
     *
     * @return user agent string value.
     */
    public String getUserAgent() {
        return c;
    }

    /**
     * Method to set the user agent string value.
     *
     * @param userAgent The user agent string value.
     */
    public void setUserAgent(String userAgent) {
        this.c = userAgent;
    }

    /**
     * Method to get the HTTP client instance.
     *
     * @return The instance of the ph.
     */
    public ph getHttpClient() {
        return d;
    }

    /***
     * Method to set the HTTP client instance from outside.
     * @param httpClient The HTTP client instance.
     */
    public void setHttpClient(ph httpClient) {
        this.d = httpClient;
    }

    /**
     * Method to check if database support is enabled.
     *
     * @return whether database support is enabled.
     */
    public boolean isDatabaseEnabled() {
        return e;
    }

    /**
     * Method to set if database support is enabled.
     *
     * @param databaseEnabled the database support flag.
     */
    public void setDatabaseEnabled(boolean databaseEnabled) {
        this.e = databaseEnabled;
    }

    /**
     * Method to get a new builder.
     *
     * @return the new builder.
     */
    public static a newBuilder() {
        // Each call gives a fresh builder with fresh defaults, including its own new pg.
        return new a();
    }

    /**
     * Builder class which will give you the instance of the {@link h}.
     */
    public static class a {

        /**
         * Both timeouts default to 20_000 unless they are set.
         */
        int a = 20_000;
        int b = 20_000;
        String c = "PRDownloader";
        ph d = new pg();
        /**
         * Database support is off unless it is enabled explicitly.
         */
        boolean e = false;

        /**
         * Method to set the read timeout in the builder.
         *
         * @param readTimeout The read timeout that has to be set.
         * @return The current builder object.
         */
        public a setReadTimeout(int readTimeout) {
            this.a = readTimeout;
            return this;
        }

        /**
         * Method to set the connection timeout in the builder.
         *
         * @param connectTimeout The connection timeout.
         * @return The current builder object.
         */
        public a setConnectTimeout(int connectTimeout) {
            this.b = connectTimeout;
            return this;
        }

        /**
         * Method to set the user agent in the builder.
         *
         * @param userAgent The user agent string value.
         * @return The current builder object.
         */
        public a setUserAgent(String userAgent) {
            this.c = userAgent;
            return this;
        }

        /**
         * Method to set the HTTP client instance in the builder.
         *
         * @param httpClient The HTTP client instance.
         * @return The current builder object.
         */
        public a setHttpClient(ph httpClient) {
            this.d = httpClient;
            return this;
        }

        /**
         * Method to set database support in the builder.
         *
         * @param databaseEnabled The database support flag.
         * @return The current builder object.
         */
        public a setDatabaseEnabled(boolean databaseEnabled) {
            this.e = databaseEnabled;
            return this;
        }

        /**
         * Method to get the configured {@link h} instance.
         *
         * @return The instance of the {@link h} class.
         */
        public h build() {
            // The builder stays usable after build(). Configs built from the same builder share
            // its ph instance unless setHttpClient is called in between.
            return new h(this);
        }
    }
}
