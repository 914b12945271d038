package unnamed;

import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of the wallpaper layout wp_item_home_base: the layout binds no expression.
 */
public class ItemHomeBaseBinding extends WallpaperBinding {
  public ItemHomeBaseBinding(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
