package unnamed;

import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of the wallpaper layout wp_fragment_user: the layout binds no expression.
 */
public class FragmentUserBinding extends WallpaperBinding {
  public FragmentUserBinding(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
