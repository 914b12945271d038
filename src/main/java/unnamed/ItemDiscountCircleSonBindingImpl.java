package unnamed;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.bridenia.shmodulestore.BindingVariables;
import com.bridenia.shmodulestore.R;
import com.bridenia.shmodulestore.view_model.DiscountCircleItemSonVm;

/**
 * Binds item_discount_circle_son to dcItemSonVm: the image.
 */
public class ItemDiscountCircleSonBindingImpl extends VariableBinding<DiscountCircleItemSonVm> {
  public ItemDiscountCircleSonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0, BindingVariables.dcItemSonVm);
    // The layout's tag has been checked by the mapper; the image view's tag is Glide's from here on.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void bind(@Nullable DiscountCircleItemSonVm dcItemSonVm) {
    ImageView image = (ImageView) getRoot();
    ImageUtils.setImageUri(image, dcItemSonVm == null ? null : dcItemSonVm.imageUrl.get(),
        ContextCompat.getDrawable(image.getContext(), R.drawable.tmpl_image_placeholder), 0, 0, 0, 0);
  }
}
