package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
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
public class ItemDiscountCircleSonBindingImpl extends ViewDataBinding {
  private DiscountCircleItemSonVm dcItemSonVm;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemDiscountCircleSonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The layout's tag has been checked by the mapper; the image view's tag is Glide's from here on.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BindingVariables.dcItemSonVm != variableId) {
      return false;
    }
    this.dcItemSonVm = (DiscountCircleItemSonVm) variable;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.dcItemSonVm);
    super.requestRebind();
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    ImageView image = (ImageView) getRoot();
    ImageUtils.setImageUri(image, dcItemSonVm == null ? null : dcItemSonVm.imageUrl.get(),
        ContextCompat.getDrawable(image.getContext(), R.drawable.tmpl_image_placeholder), 0, 0, 0, 0);
  }
}
