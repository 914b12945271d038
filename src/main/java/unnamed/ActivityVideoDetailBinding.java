package unnamed;

import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of the wallpaper layout wp_activity_video_detail: the layout binds no expression.
 */
public class ActivityVideoDetailBinding extends WallpaperBinding {
  public ActivityVideoDetailBinding(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
