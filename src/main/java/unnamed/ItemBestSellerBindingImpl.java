/*
 * Looks up the five row views once in the constructor, then bind copies the current values of the
 * view model's observable fields into them, and a click on the root is forwarded to the bound view
 * model. With no view model bound, every text is cleared and the image falls back to the
 * placeholder.
 */
package unnamed;

import android.databinding.DataBindingComponent;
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
public class ItemBestSellerBindingImpl extends VariableBinding<BestSellerItemVm> {
  private final ImageView image;
  private final TextView title;
  private final TextView price;
  private final TextView sold;
  private final TextView marketPrice;

  public ItemBestSellerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0, BindingVariables.bsItemVm);
    image = root.findViewById(R.id.tmpl_bs_image);
    title = root.findViewById(R.id.tmpl_bs_title);
    price = root.findViewById(R.id.tmpl_bs_price);
    sold = root.findViewById(R.id.tmpl_bs_sold);
    marketPrice = root.findViewById(R.id.tmpl_bs_market_price);
    root.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // getVariable() is checked because a click can arrive before a view model is set or after
        // it has been cleared to null.
        if (getVariable() != null) {
          getVariable().onItemClick();
        }
      }
    });
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void bind(@Nullable BestSellerItemVm vm) {
    // A null view model passes a null url, which ImageUtils treats as empty and answers with the
    // placeholder drawable instead of a Glide load.
    ImageUtils.setImageUri(image, vm == null ? null : vm.imageUrl.get(),
        ContextCompat.getDrawable(image.getContext(), R.drawable.tmpl_image_placeholder), 0, 0, 0, 0);
    title.setText(vm == null ? null : vm.title.get());
    price.setText(vm == null ? null : vm.price.get());
    sold.setText(vm == null ? null : vm.sold.get());
    marketPrice.setText(vm == null ? null : vm.marketPrice.get());
  }
}
