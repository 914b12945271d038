package unnamed;

/**
 * The accessors keep snake_case names such as share_images, unlike the fields. Renaming them
 * changes what accessor-based mapping sees.
 */
public class ShareInfo {

    private String code;
    private String shareImages;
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
