/*
 * Holds share data read from JSON: a code, the share images and a share URL.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ShareInfo {

    private String code;
    /**
     * Gson maps share_images and share_url onto the camel-case fields, and the accessors keep the
     * underscore names.
     */
    @SerializedName("share_images")
    private String shareImages;
    @SerializedName("share_url")
    private String shareUrl;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getShare_images() {
        return shareImages;
    }

    public void setShare_images(String share_images) {
        this.shareImages = share_images;
    }

    public String getShare_url() {
        return shareUrl;
    }

    public void setShare_url(String share_url) {
        this.shareUrl = share_url;
    }
}
