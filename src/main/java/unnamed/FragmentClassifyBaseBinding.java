package unnamed;

import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of the wallpaper layout wp_fragment_classify_base: the layout binds no expression.
 */
public class FragmentClassifyBaseBinding extends WallpaperBinding {
  public FragmentClassifyBaseBinding(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
