package unnamed;

import android.content.Context;

import com.downloader.h;

/**
 * Holds the context and the configuration the downloader was initialized with.
 */
public class pi {

    private static final pi INSTANCE = new pi();

    Context context;
    h config;

    public static pi getInstance() {
        return INSTANCE;
    }

    public void init(Context context, h config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }
}
