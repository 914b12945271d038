/*
 * Stores byte arrays, and objects turned into JSON text, on disk through one DiskLruCache reached
 * by a lazily created singleton. Each read, write or clear opens the cache if it is null or
 * closed, hashes the key, does its work and closes the cache in finally. Failures are logged and
 * result in null or in a write that is dropped. getList and getBean read the stored text and parse
 * it back into the requested type with JsonUtils.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import com.jakewharton.disklrucache.DiskLruCache;

import com.zenraria.common.utils.AppUtils;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.common.utils.LogUtils;
import com.zenraria.common.utils.StorageDirs;
import com.zenraria.common.utils.StreamUtils;

/**
 * 基于DiskLruCache的磁盘缓存
 */
public class DiskCache implements Cache
{
    private static Cache instance;

    /**
     * Shared by all calls; it is reopened on demand because each operation closes it again.
     */
    private static DiskLruCache cache;

    private DiskCache()
    {

    }

    public static Cache getInstance()
    {
        if (instance == null)
        {
            synchronized (DiskCache.class)
            {
                // The second check stops two threads that both passed the first check from
                // creating two instances.
                if (instance == null)
                {
                    instance = new DiskCache();
                }
            }
        }

        return instance;
    }

    /** 打开缓存 */
    private DiskLruCache openCache()
    {
        if (cache == null || cache.isClosed())
        {
            try
            {
                // One value per entry, limited to 1024*1024*512 = 536,870,912 bytes. The app
                // version code is passed as the cache version, so DiskLruCache discards the stored
                // entries when it changes. If opening fails, the old value, null or closed, is
                // returned.
                cache = DiskLruCache.open(new File(StorageDirs.cache()), AppUtils.getVersionCode(), 1, 1024 * 1024 * 512);
            }
            catch (IOException e)
            {
                LogUtils.e(e);
            }
        }

        return cache;
    }

    /** 关闭缓存 */
    private void closeCache()
    {
        try
        {
            cache.close();
        }
        catch (IOException e)
        {
            LogUtils.e(e);
        }
    }

    /** DiskLruCache takes only keys of [a-z0-9_-]{1,64}: each key is stored under the hex MD5 of its text. */
    private static String diskKey(String key) throws NoSuchAlgorithmException
    {
        byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        // Signum 1 keeps the number positive, and %032x pads it with leading zeros, so every key
        // is exactly 32 hex characters; a digest starting with byte 0x05 yields a key that starts
        // with "05".
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Override
    public void put(String key, byte[] data)
    {
        try
        {
            // edit returns null while the entry is already being edited; the call on null then
            // throws, and the catch below logs it without writing anything.
            DiskLruCache.Editor editor = openCache().edit(diskKey(key));
            StreamUtils.byteArray2OS(data, editor.newOutputStream(0));
            // The entry becomes readable only after commit; the value always goes in slot 0.
            editor.commit();
        }
        catch (Exception e)
        {
            LogUtils.e(e);
        }
        finally
        {
            closeCache();
        }
    }

    @Override
    public void put(String key, Object value)
    {
        // A null value is skipped, so any older entry under the key stays.
        if(value == null){
            return;
        }

        // Encoded with the platform default charset, which matches the decoding in getString.
        getInstance().put(key, JsonUtils.obj2Str(value).getBytes());
    }

    @Override
    public String getString(String key)
    {
        byte[] bytes = get(key);
        if(bytes == null){
            // Returns null when the key is missing or the read failed.
            return null;
        }

        return new String(bytes);
    }

    @Override
    public byte[] get(String key)
    {
        try
        {
            DiskLruCache.Snapshot snapshot = openCache().get(diskKey(key));
            if (snapshot == null)
            {
                // get returns no snapshot for a key that was never written or has been evicted.
                return null;
            }

            // Reads the whole value from slot 0 into memory.
            return StreamUtils.is2ByteArray(snapshot.getInputStream(0));
        }
        catch (Exception e)
        {
            LogUtils.e(e);
            return null;
        }
        finally
        {
            closeCache();
        }
    }

    @Override
    public <T> List<T> getList(String key, Class<T[]> tClass)
    {
        // When the key is missing, a null string is passed on to JsonUtils.
        return JsonUtils.jsonToList(getInstance().getString(key), tClass);
    }

    @Override
    public <T> T getBean(String key, Class<T> tClass)
    {
        return JsonUtils.jsonToBean(getInstance().getString(key), tClass);
    }

    @Override
    public void clear()
    {
        try
        {
            // delete closes the cache and removes every file in its directory; the next call
            // reopens an empty cache.
            openCache().delete();
        }
        catch (IOException e)
        {
            LogUtils.e(e);
        }
        finally
        {
            closeCache();
        }
    }

}
