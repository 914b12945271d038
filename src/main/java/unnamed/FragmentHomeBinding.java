package unnamed;

import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of the wallpaper layout wp_fragment_home: the layout binds no expression.
 */
public class FragmentHomeBinding extends WallpaperBinding {
  public FragmentHomeBinding(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
