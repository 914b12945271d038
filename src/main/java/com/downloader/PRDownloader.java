package com.downloader;

import android.content.Context;

/**
 * Entry point of the downloader.
 */
public class PRDownloader {
    /**
     * Not meant to be instantiated; everything goes through the static methods.
     */
    private PRDownloader() {
    }

    /**
     * Initializes the downloader with the default configuration.
     *
     * @param context The context.
     */
    public static void initialize(Context context) {
        // Uses the builder defaults, which are listed in PRDownloaderConfig.Builder.
        initialize(context, PRDownloaderConfig.newBuilder().build());
    }

    /**
     * Initializes the downloader with the given configuration.
     *
     * @param context The context.
     * @param config  The configuration for the downloader.
     */
    public static void initialize(Context context, PRDownloaderConfig config) {
        // Runs both steps on every call, so calling initialize twice repeats them. The
        // configuration is passed to ComponentHolder before DownloadRequestQueue.initialize() runs.
        ComponentHolder.getInstance().init(context, config);
        DownloadRequestQueue.initialize();
    }

    /**
     * Creates a new download request with given url, dirPath and fileName.
     *
     * @param url      The url on which request needs to be made.
     * @param dirPath  The directory path on which file has to be saved.
     * @param fileName The file name with which file has to be saved.
     * @return The download request.
     */
    public static DownloadRequest download(String url, String dirPath, String fileName) {
        // A new request object is made for every call, and the three arguments are passed on
        // unchecked.
        return new DownloadRequest(url, dirPath, fileName);
    }

    /**
     * Pauses the download with given downloadId.
     *
     * @param downloadId The download id.
     */
    public static void pause(int downloadId) {
        DownloadRequestQueue.getInstance().pause(downloadId);
    }

    /**
     * Resumes the download with given downloadId.
     *
     * @param downloadId The download id.
     */
    public static void resume(int downloadId) {
        DownloadRequestQueue.getInstance().resume(downloadId);
    }

    /**
     * Cancels the download with given downloadId.
     *
     * @param downloadId The download id.
     */
    public static void cancel(int downloadId) {
        DownloadRequestQueue.getInstance().cancel(downloadId);
    }

    /**
     * Cancels all the downloads with given tag.
     *
     * @param tag The tag with which downloads have to be cancelled.
     */
    public static void cancel(final Object tag) {
        // An int argument binds to cancel(int). A boxed Integer binds here, because overload
        // resolution tries the no-unboxing match first.
        DownloadRequestQueue.getInstance().cancel(tag);
    }

    /**
     * Cancels all the downloads.
     */
    public static void cancelAll() {
        DownloadRequestQueue.getInstance().cancelAll();
    }

    /**
     * Gets the status of the download with given downloadId.
     *
     * @param downloadId The download id.
     * @return The status of the download.
     */
    public static Status getStatus(int downloadId) {
        return DownloadRequestQueue.getInstance().getStatus(downloadId);
    }

    /**
     * Deletes unwanted models and temporary files.
     */
    public static void cleanUp(int days) {
        // days is passed through with no range check.
        Utils.deleteUnwantedModelsAndTempFiles(days);
    }

    /**
     * Shuts down the downloader.
     */
    public static void shutDown() {
        // Shutdown goes to Core, not to DownloadRequestQueue like the other operations.
        Core.shutDown();
    }
}
