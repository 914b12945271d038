/*
 * Static helpers that read strings, colors, dimensions, drawables, asset files and manifest
 * meta-data through the application context in CommonApp.context, which must be set before any
 * call. The id-based getters let the framework's exception through for an unknown id. The name,
 * asset and meta-data lookups instead return null, or 0 for getMetaInt, and log or print the
 * error.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.zenraria.common.base.CommonApp;
import com.zenraria.common.utils.LogUtils;
import com.zenraria.common.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Description:<资源管理工具类>
 * 
 *
 */
public class ResourceUtils
{
    /**
     * 获取资源内容的字符串形式
     * 
     * @param resId
     * @return String
     */
    public static String getStr(int resId, Object... args)
    {
        // The arguments fill the string's format placeholders; with none, the plain string is
        // returned.
        return CommonApp.context.getResources().getString(resId, args);
    }

    /**
     * 获取资源中的颜色值
     * 
     * @param colorId
     * @return int
     */
    public static int getColor(int colorId)
    {
        // Reads the color without a theme; DialogBuilder uses it for the list divider.
        return CommonApp.context.getResources().getColor(colorId);
    }
    
    /**
     * 获取资源内容的尺寸大小
     * 
     * @param colorId
     * @return double
     */
    public static double getDime(int colorId)
    {
        // getDimension converts the resource to pixels for the current display; the float is
        // widened to double.
        return CommonApp.context.getResources().getDimension(colorId);
    }

    /**
     * 获取资源文件指定的图片ID
     * 
     * @param id 图片ID
     * @return Drawable
     */
    public static Drawable getDrawable(int id)
    {
        return CommonApp.context.getResources().getDrawable(id);
    }

    /**
     * 根据图片名称获取图片ID再获取图片
     * 
     * @param name 图片名称
     * @return Drawable
     */
    public static Drawable getDrawable(String name)
    {
        // The name has no extension and is looked up among the drawables of this app's package.
        int id = CommonApp.context.getResources().getIdentifier(name, "drawable", CommonApp.context.getPackageName());

        // getIdentifier returns 0 when nothing matches, which becomes null here.
        if (id <= 0)
        {
            return null;
        }

        return getDrawable(id);
    }

    /**
     * 获取Assets资源文件指定文件名的图片
     * 
     * @param name 文件名
     * @return Drawable
     */
    public static Drawable getAssetsDrawable(String name)
    {
        AssetManager manager = CommonApp.context.getAssets();

        try
        {
            // The name is a path relative to the assets root.
            InputStream is = manager.open(name);

            Drawable drawable = Drawable.createFromStream(is, null);
            // The stream is closed once the drawable has been decoded.
            StreamUtils.closeStream(is);
            return drawable;
        }
        catch (IOException e)
        {
            // A missing or unreadable asset is logged, and null is returned.
            LogUtils.e(e);
        }

        return null;
    }

    /**
     * 获取Assets资源文件指定文件名
     * 
     * @param name 文件名
     * @return String
     */
    public static String getAssetsString(String name)
    {
        AssetManager manager = CommonApp.context.getAssets();

        try
        {
            InputStream is = manager.open(name);
            // The bytes are decoded with the platform default charset.
            return new String(StreamUtils.is2ByteArray(is));
        }
        catch (IOException e)
        {
            LogUtils.e(e);
        }
        return null;
    }

    /**
     * 获取AndroidMainfest中Application配置的Meta
     * @param key
     * @return String
     */
    public static String getMetaString(String key) {
        Context context = CommonApp.context;
        // A null or empty key returns null without a lookup.
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getPackageManager();
            if (packageManager != null) {
                // Without GET_META_DATA the returned info carries no metaData bundle.
                applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // Bundle.getString returns null when the key is absent or its value is not
                        // text.
                        return applicationInfo.metaData.getString(key);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Reading this app's own package info normally succeeds; if it fails, the trace is
            // printed and null is returned.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取AndroidMainfest中Application配置的Meta
     * @param key
     * @return int
     */
    public static int getMetaInt(String key) {
        Context context = CommonApp.context;
        if (TextUtils.isEmpty(key)) {
            // A null or empty key returns 0, the same result as a missing key.
            return 0;
        }

        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getPackageManager();
            if (packageManager != null) {
                applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // Bundle.getInt returns 0 when the key is absent or its value is not an
                        // int, so 0 cannot be told apart from a missing entry. SplashConfig reads
                        // "product" through this method.
                        return applicationInfo.metaData.getInt(key);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached when the package info or its metaData is missing.
        return 0;
    }

}
