package unnamed;

import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of the wallpaper layout wp_activity_classify: the layout binds no expression.
 */
public class ActivityClassifyBinding extends WallpaperBinding {
  public ActivityClassifyBinding(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
