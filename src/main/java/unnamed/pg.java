package unnamed;

/**
 * The default HTTP client of the downloader's configuration (on HttpURLConnection).
 */
public class pg implements ph {
}
