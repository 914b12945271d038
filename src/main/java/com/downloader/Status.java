package com.downloader;

/**
 * The state of a download in the request queue.
 */
public enum Status {
    QUEUED,
    RUNNING,
    PAUSED,
    COMPLETED,
    CANCELLED,
    FAILED,
    /**
     * The queue holds no request with the id.
     */
    UNKNOWN
}
