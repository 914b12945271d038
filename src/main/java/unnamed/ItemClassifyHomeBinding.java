package unnamed;

import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of the wallpaper layout wp_item_classify_home: the layout binds no expression.
 */
public class ItemClassifyHomeBinding extends WallpaperBinding {
  public ItemClassifyHomeBinding(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
