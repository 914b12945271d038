/*
 * Hands out ids from 1 upward and keeps each request in a concurrent map until it is cancelled or
 * cleaned up; completed and failed requests stay in the map. Pause and resume only switch the
 * request's status. resume schedules the request on the executor again, and download() then goes
 * on from the temporary file's length.
 */
package com.downloader;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The request queue of the downloader, keyed by download id. Started and resumed requests run one at a time on the
 * executor (Core).
 */
public class DownloadRequestQueue {

    /**
     * Created on first use, under the class lock taken by getInstance.
     */
    private static DownloadRequestQueue instance;

    final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();
    private final AtomicInteger lastId = new AtomicInteger();

    public static void initialize() {
        getInstance();
    }

    public static synchronized DownloadRequestQueue getInstance() {
        if (instance == null) {
            instance = new DownloadRequestQueue();
        }
        return instance;
    }

    int add(DownloadRequest request) {
        // The counter starts at 0, so the first id is 1, and ids are never reused.
        int downloadId = lastId.incrementAndGet();
        requests.put(downloadId, request);
        // The request is stored before it is scheduled, so its id can be found even if it starts
        // running at once.
        run(request);
        return downloadId;
    }

    private static void run(final DownloadRequest request) {
        Core.executor().execute(new Runnable() {
            @Override
            public void run() {
                request.download();
            }
        });
    }

    public void pause(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        // A queued request becomes PAUSED directly, so download() later finds it not QUEUED and
        // returns without reading; a running request notices at its next read.
        if (request != null && !request.change(Status.QUEUED, Status.PAUSED)) {
            request.change(Status.RUNNING, Status.PAUSED);
        }
    }

    public void resume(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        // Only a PAUSED request is scheduled again; resume on a running or finished request does
        // nothing.
        if (request != null && request.change(Status.PAUSED, Status.QUEUED)) {
            run(request);
        }
    }

    public void cancel(int downloadId) {
        DownloadRequest request = requests.remove(downloadId);
        if (request != null) {
            request.cancel();
        }
    }

    public void cancel(Object tag) {
        Iterator<DownloadRequest> it = requests.values().iterator();
        while (it.hasNext()) {
            DownloadRequest request = it.next();
            // Requests without a tag are skipped, so cancel(null) cancels nothing.
            if (request.tag != null && request.tag.equals(tag)) {
                request.cancel();
                it.remove();
            }
        }
    }

    public void cancelAll() {
        for (DownloadRequest request : requests.values()) {
            request.cancel();
        }
        requests.clear();
    }

    public Status getStatus(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        // An id never handed out, or one already removed, gives UNKNOWN.
        return request == null ? Status.UNKNOWN : request.status;
    }
}
