package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenia.shmodulestore.BindingVariables;
import com.bridenia.shmodulestore.R;
import com.bridenia.shmodulestore.view_model.BestSellerItemVm;

/**
 * Binds item_best_seller to bsItemVm: image, title, price, sold and market price; a click on the row calls
 * onItemClick.
 */
public class ItemBestSellerBindingImpl extends ViewDataBinding {
  private BestSellerItemVm bsItemVm;
  private long mDirtyFlags = 0xffffffffffffffffL;
  private final ImageView image;
  private final TextView title;
  private final TextView price;
  private final TextView sold;
  private final TextView marketPrice;

  public ItemBestSellerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    image = root.findViewById(R.id.tmpl_bs_image);
    title = root.findViewById(R.id.tmpl_bs_title);
    price = root.findViewById(R.id.tmpl_bs_price);
    sold = root.findViewById(R.id.tmpl_bs_sold);
    marketPrice = root.findViewById(R.id.tmpl_bs_market_price);
    root.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (bsItemVm != null) {
          bsItemVm.onItemClick();
        }
      }
    });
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
    if (BindingVariables.bsItemVm != variableId) {
      return false;
    }
    this.bsItemVm = (BestSellerItemVm) variable;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.bsItemVm);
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
    BestSellerItemVm vm = bsItemVm;
    ImageUtils.setImageUri(image, vm == null ? null : vm.imageUrl.get(),
        ContextCompat.getDrawable(image.getContext(), R.drawable.tmpl_image_placeholder), 0, 0, 0, 0);
    title.setText(vm == null ? null : vm.title.get());
    price.setText(vm == null ? null : vm.price.get());
    sold.setText(vm == null ? null : vm.sold.get());
    marketPrice.setText(vm == null ? null : vm.marketPrice.get());
  }
}
