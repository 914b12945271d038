package unnamed;

import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of the wallpaper layout wp_item_album_recycler: the layout binds no expression.
 */
public class ItemAlbumRecyclerBinding extends WallpaperBinding {
  public ItemAlbumRecyclerBinding(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
