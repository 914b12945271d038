package unnamed;

import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of the wallpaper layout wp_fragment_video_hot_base: the layout binds no expression.
 */
public class FragmentVideoHotBaseBinding extends WallpaperBinding {
  public FragmentVideoHotBaseBinding(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
