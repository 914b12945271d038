package unnamed;

import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of the wallpaper layout wp_item_home_recommend: the layout binds no expression.
 */
public class ItemHomeRecommendBinding extends WallpaperBinding {
  public ItemHomeRecommendBinding(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
