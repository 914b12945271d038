package unnamed;

import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of the wallpaper layout wp_fragment_home_recommend: the layout binds no expression.
 */
public class FragmentHomeRecommendBinding extends WallpaperBinding {
  public FragmentHomeRecommendBinding(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
