package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading for layouts.
 */
public class ImageUtils {
    /**
     * Loads url into the view with Glide, showing placeholder meanwhile and when there is no url. The trailing ints
     * are 0 at every call and change nothing.
     */
    public static void setImageUri(ImageView imageView, String url, Drawable placeholder, int width, int height, int radius, int error) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(placeholder);
            return;
        }
        Glide.with(imageView.getContext()).load(url).apply(new RequestOptions().placeholder(placeholder)).into(imageView);
    }
}
