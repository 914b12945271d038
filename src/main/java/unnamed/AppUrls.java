package unnamed;

/**
 * Pages the store opens in StoreWebActivity: the user agreement and the privacy policy, both
 * shipped as assets.
 */
public class AppUrls {
    public static final String AGREEMENT_URL = "file:///android_asset/agree_temp.html";
    public static final String PACT_URL = "file:///android_asset/privacy.html";
}
