/*
 * Collects the layout's tagged views through mapBindings into a three-slot array and keeps the
 * icon and name views. On each bind it shows the entry bean's type icon and type name.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenia.loanmoduleone.BR;
import com.bridenia.loanmoduleone.bean.LoanHomeEntryBean;

/**
 * Binding of loan_item_entry: one home entry (a loan type's icon and name), variable loanEntryBean.
 */
public class LoanEntryItemBinding extends VariableBinding<LoanHomeEntryBean.ResultBean> {
  private final ImageView iconView;
  private final TextView nameText;

  public LoanEntryItemBinding(@Nullable DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private LoanEntryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, BR.loanEntryBean);
    ((View) bindings[0]).setTag(null);
    this.iconView = (ImageView) bindings[1];
    this.iconView.setTag(null);
    this.nameText = (TextView) bindings[2];
    this.nameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void bind(@Nullable LoanHomeEntryBean.ResultBean bean) {
    // The placeholder is null here, so a missing icon url leaves the image empty rather than
    // showing a default drawable.
    ImageUtils.setImageUri(iconView, bean == null ? null : bean.getTypeIcon(), null, 0, 0, 0, 0);
    TextViewBindingAdapter.setText(nameText, bean == null ? null : bean.getTypeName());
  }
}
