package com.downloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A download request: the url, the folder and the file name it saves to. The body goes to the file name with ".temp"
 * in the folder, which is renamed to the file name at the end.
 */
public class DownloadRequest {

    final String url;
    final String dirPath;
    final String fileName;
    Object tag;
    volatile Status status = Status.QUEUED;

    public DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Puts the request in the queue, where it waits for the downloader's executor.
     *
     * @return The download id.
     */
    public int start() {
        return DownloadRequestQueue.getInstance().add(this);
    }

    synchronized boolean change(Status from, Status to) {
        if (status != from) {
            return false;
        }
        status = to;
        return true;
    }

    synchronized void cancel() {
        status = Status.CANCELLED;
        temp().delete();
    }

    File temp() {
        return new File(dirPath, fileName + ".temp");
    }

    /**
     * Runs on the executor: appends the body from the temporary file's length on, until its end or until a pause or a
     * cancel takes the request out of RUNNING (seen at the next read, as a blocked read can't be ended from outside).
     */
    void download() {
        if (!change(Status.QUEUED, Status.RUNNING)) {
            return;
        }
        File temp = temp();
        PRDownloaderConfig config = ComponentHolder.getInstance().config;
        try (InputStream in = config.getHttpClient().open(url, temp.length(), config);
             OutputStream out = new FileOutputStream(temp, true)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1 && status == Status.RUNNING) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            change(Status.RUNNING, Status.FAILED);
        }
        synchronized (this) {
            if (status == Status.CANCELLED) {
                temp.delete();
            } else if (status == Status.RUNNING) {
                status = temp.renameTo(new File(dirPath, fileName)) ? Status.COMPLETED : Status.FAILED;
            }
        }
    }
}
