package unnamed;

/**
 * The HTTP client type the downloader's configuration holds.
 */
public interface ph {
}
