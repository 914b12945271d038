package unnamed;

import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of the wallpaper layout wp_activity_album: the layout binds no expression.
 */
public class ActivityAlbumBinding extends WallpaperBinding {
  public ActivityAlbumBinding(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
