package com.downloader;

import java.io.File;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * Clean-up of the downloader: drops paused requests whose temporary file was last written more than the given number
 * of days ago, and deletes that file (the file name with ".temp" in the request's folder).
 */
public class Utils {

    public static void deleteUnwantedModelsAndTempFiles(final int days) {
        Core.executor().execute(new Runnable() {
            @Override
            public void run() {
                long limit = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days);
                Iterator<DownloadRequest> it = DownloadRequestQueue.getInstance().requests.values().iterator();
                while (it.hasNext()) {
                    DownloadRequest request = it.next();
                    File temp = new File(request.dirPath, request.fileName + ".temp");
                    if (request.status == Status.PAUSED && temp.lastModified() < limit) {
                        temp.delete();
                        request.status = Status.CANCELLED;
                        it.remove();
                    }
                }
            }
        });
    }
}
