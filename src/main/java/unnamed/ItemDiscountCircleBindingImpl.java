/*
 * Finds the content text, image list and appoint button once, then bind refreshes them from the
 * view model: the text from content, the button's label and colour from the appointed flag, and
 * the nested list's adapter from sonItems. Clicking the button forwards to the view model only
 * when one is bound.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bridenia.shmodulestore.BindingVariables;
import com.bridenia.shmodulestore.R;
import com.bridenia.shmodulestore.view_model.DiscountCircleItemVm;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds item_discount_circle to dcItemVm: content, the images (sonItems with sonItemBinding), and the appoint button,
 * which follows appointed (local field 0) and calls onAppointNowItemClick.
 */
public class ItemDiscountCircleBindingImpl extends VariableBinding<DiscountCircleItemVm> {
  private final TextView content;
  private final RecyclerView images;
  private final Button appoint;

  public ItemDiscountCircleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1, BindingVariables.dcItemVm);
    content = root.findViewById(R.id.tmpl_dc_content);
    images = root.findViewById(R.id.tmpl_dc_images);
    appoint = root.findViewById(R.id.tmpl_dc_appoint);
    appoint.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (getVariable() != null) {
          getVariable().onAppointNowItemClick();
        }
      }
    });
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void bind(@Nullable DiscountCircleItemVm vm) {
    // Registering appointed in slot 0, the one slot reserved in the constructor, is what lets the
    // button follow the flag. Passing null drops that observation when no view model is bound.
    updateRegistration(0, vm == null ? null : vm.appointed);
    // Without a view model the flag reads false, so the button shows the appoint-now text and
    // colour.
    boolean appointed = vm != null && vm.appointed.get();
    content.setText(vm == null ? null : vm.content.get());
    appoint.setText(appointed ? R.string.tmpl_appointed : R.string.tmpl_appoint_now);
    appoint.setBackgroundColor(ContextCompat.getColor(appoint.getContext(), appointed ? R.color.tmpl_appointed : R.color.tmpl_appoint));
    if (vm != null) {
      BindingRecyclerViewAdapters.setAdapter(images, vm.sonItemBinding, vm.sonItems, null, null, null);
    }
  }
}
