/*
 * Holds static business settings: fixed type codes, H5 page URLs built on one shared domain, and a
 * way to switch the base URL of the shared HttpManager.
 */
package unnamed;

/**
 * des: 业务管理
 */
public class AppConfig {

    public static String getMBType() {
        return "MB1";
    }

    public static String getSYRMType() {
        return "SYRM_mb1";
    }

    public static String getTSDKType() {
        return "TSDK_mb1";
    }

    public static String getQBDKType() {
        return "QBDK_mb1";
    }

    public static String getSYTJType() {
        return "SYTJ_mb1";
    }

    public static String getRKZHType() {
        return "RKZH_mb1";
    }

    public static String getHouseUrl() {
        // The path is appended directly to getH5Domain(), so the domain must not end in a slash.
        return getH5Domain() + "/calc/mortgage/";
    }

    public static String getCarloanUrl() {
        return getH5Domain() + "/calc/carloan/";
    }

    /**
     * 切换baseUrl并刷新网络实例
     */
    public static void changeDomain(String url) {
        // The instance is refreshed only when the URL really changes, so repeated calls with the
        // current URL reuse the existing network instance.
        if (!HttpManager.configureHttp().getBaseUrl().equals(url)) {
            HttpManager.configureHttp().setBaseUrl(url);
            // The refresh follows setBaseUrl so that the new instance is built with the new URL.
            HttpManager.httpManager().refreshInstance();
        }
    }

    private static String getH5Domain() {
        return "http://203.0.113.10";
    }
}
