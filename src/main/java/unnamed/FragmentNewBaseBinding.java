package unnamed;

import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of the wallpaper layout wp_fragment_new_base: the layout binds no expression.
 */
public class FragmentNewBaseBinding extends WallpaperBinding {
  public FragmentNewBaseBinding(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
