package unnamed;

import com.downloader.Status;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The request queue of the downloader, keyed by download id.
 */
public class pj {

    private static pj instance;

    final Map<Integer, pq> requests = new ConcurrentHashMap<>();

    public static void initialize() {
        getInstance();
    }

    public static synchronized pj getInstance() {
        if (instance == null) {
            instance = new pj();
        }
        return instance;
    }

    public void pause(int downloadId) {
        pq request = requests.get(downloadId);
        if (request != null && request.status == Status.QUEUED) {
            request.status = Status.PAUSED;
        }
    }

    public void resume(int downloadId) {
        pq request = requests.get(downloadId);
        if (request != null && request.status == Status.PAUSED) {
            request.status = Status.QUEUED;
        }
    }

    public void cancel(int downloadId) {
        pq request = requests.remove(downloadId);
        if (request != null) {
            request.status = Status.CANCELLED;
        }
    }

    public void cancel(Object tag) {
        Iterator<pq> it = requests.values().iterator();
        while (it.hasNext()) {
            pq request = it.next();
            if (request.tag != null && request.tag.equals(tag)) {
                request.status = Status.CANCELLED;
                it.remove();
            }
        }
    }

    public void cancelAll() {
        for (pq request : requests.values()) {
            request.status = Status.CANCELLED;
        }
        requests.clear();
    }

    public Status getStatus(int downloadId) {
        pq request = requests.get(downloadId);
        return request == null ? Status.UNKNOWN : request.status;
    }
}
