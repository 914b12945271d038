package unnamed;

/**
 * Base of the typed callbacks (ResultCallback).
 */
public interface BaseCallback {
}
