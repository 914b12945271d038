package unnamed;

import com.downloader.Status;

/**
 * A download request: the url, the folder and the file name it saves to.
 */
public class pq {

    final String url;
    final String dirPath;
    final String fileName;
    Object tag;
    Status status = Status.QUEUED;

    public pq(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
