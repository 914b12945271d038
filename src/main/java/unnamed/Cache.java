package unnamed;

import java.util.List;

/**
 * A key-value store of bytes, text and JSON-mapped objects.
 */
public interface Cache {
    void put(String key, byte[] data);

    void put(String key, Object value);

    String getString(String key);

    byte[] get(String key);

    <T> List<T> getList(String key, Class<T[]> tClass);

    <T> T getBean(String key, Class<T> tClass);

    void clear();
}
