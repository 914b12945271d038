/*
 * Binds one loan item layout to a LoanItemViewModel. Four observable strings feed an image and
 * three text views, and a click on the root layout calls the view model's onLoanItemClick. Pending
 * work is kept as bits in mDirtyFlags: setters and change callbacks only set bits and request a
 * rebind, and executeBindings later takes and clears the bits under the same lock and updates just
 * the views those bits touch. Bits 0x1 to 0x8 stand for loanName, loanLable, loanRangeStr and img,
 * 0x10 for a new view model and 0x20 for a full refresh.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class LoanItemBinding extends BaseItemBinding implements BindingClickListener.ClickCallback {
  /**
   * Both are null, so the layout has no included layouts and all five views come from the tagged
   * bindings array.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  @NonNull
  private final android.widget.ImageView imageView;
  @NonNull
  private final android.widget.TextView nameText;
  @NonNull
  private final android.widget.TextView rangeText;
  @NonNull
  private final android.widget.TextView labelText;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mLoanItemVmOnLoanItemClickAndroidViewViewOnClickListener;

  public LoanItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 5 is the number of bound views, filling bindings indices 0 to 4 that the private
    // constructor casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LoanItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 matches the local field ids 0 to 3 used by updateRegistration and onFieldChange.
    super(bindingComponent, root, 4
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.imageView = (android.widget.ImageView) bindings[1];
    this.imageView.setTag(null);
    this.nameText = (android.widget.TextView) bindings[2];
    this.nameText.setTag(null);
    this.rangeText = (android.widget.TextView) bindings[3];
    this.rangeText.setTag(null);
    this.labelText = (android.widget.TextView) bindings[4];
    this.labelText.setTag(null);
    setRootTag(root);
    // listeners
    mLoanItemVmOnLoanItemClickAndroidViewViewOnClickListener = new BindingClickListener(this, 1);
    // This overwrites the all-ones initial value of mDirtyFlags with 0x20, so the first
    // executeBindings pass runs every block.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment is enough here because 0x20 is part of every mask in executeBindings, so
      // any other pending bit adds nothing.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // This reports true as soon as any dirty bit is set, including right after construction.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the loanItemVm id is accepted; any other id returns false so the caller knows the
    // variable was not set here.
    if (com.bridenia.loanmoduleone.BR.loanItemVm == variableId) {
      setLoanItemVm((com.bridenia.loanmoduleone.model.LoanItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLoanItemVm(@Nullable com.bridenia.loanmoduleone.model.LoanItemViewModel LoanItemVm) {
    this.loanItemVm = LoanItemVm;
    synchronized(this) {
      // Bit 0x10 belongs to all four read masks (0x31, 0x32, 0x34, 0x38), so a new view model
      // refreshes every view and re-registers every field.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(com.bridenia.loanmoduleone.BR.loanItemVm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids 0 to 3 are the ids given to updateRegistration in executeBindings; an unknown id returns
    // false and causes no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeLoanItemVmLoanName((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeLoanItemVmLoanLable((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeLoanItemVmLoanRangeStr((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeLoanItemVmImg((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoanItemVmLoanName(ObservableField<String> loanItemVmLoanName, int fieldId) {
    // Only a whole-object change (BR._all, the id ObservableField.set reports) marks the field
    // dirty; any other property id is ignored and returns false.
    if (fieldId == com.bridenia.loanmoduleone.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLoanItemVmLoanLable(ObservableField<String> loanItemVmLoanLable, int fieldId) {
    if (fieldId == com.bridenia.loanmoduleone.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLoanItemVmLoanRangeStr(ObservableField<String> loanItemVmLoanRangeStr, int fieldId) {
    if (fieldId == com.bridenia.loanmoduleone.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLoanItemVmImg(ObservableField<String> loanItemVmImg, int fieldId) {
    if (fieldId == com.bridenia.loanmoduleone.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are taken and cleared under the lock, so a change that lands during binding sets
      // fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String loanItemVmLoanNameGet = null;
    android.databinding.ObservableField<java.lang.String> loanItemVmLoanLable = null;
    java.lang.String loanItemVmLoanLableGet = null;
    android.databinding.ObservableField<java.lang.String> loanItemVmLoanRangeStr = null;
    java.lang.String loanItemVmLoanRangeStrGet = null;
    android.databinding.ObservableField<java.lang.String> loanItemVmImg = null;
    java.lang.String loanItemVmImgGet = null;
    com.bridenia.loanmoduleone.model.LoanItemViewModel loanItemVm = this.loanItemVm;
    android.databinding.ObservableField<java.lang.String> loanItemVmLoanName = null;

    if ((dirtyFlags & 0x3fL) != 0) {


        // For example, a loanName change sets only 0x1, so just this read and the nameText update
        // run.
        if ((dirtyFlags & 0x31L) != 0) {

                    // With a null view model every string stays null and the views are given null.
                    if (loanItemVm != null) {
                      // read loanItemVm.loanName
                      loanItemVmLoanName = loanItemVm.loanName;
                    }
                    // This moves the change listener for id 0 onto the current loanName field, or
                    // drops it when the field is null, so fields of a replaced view model stop
                    // triggering rebinds.
                    updateRegistration(0, loanItemVmLoanName);


                    if (loanItemVmLoanName != null) {
                      // read loanItemVm.loanName.get()
                      loanItemVmLoanNameGet = loanItemVmLoanName.get();
                    }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                    if (loanItemVm != null) {
                      // read loanItemVm.loanLable
                      loanItemVmLoanLable = loanItemVm.loanLable;
                    }
                    updateRegistration(1, loanItemVmLoanLable);


                    if (loanItemVmLoanLable != null) {
                      // read loanItemVm.loanLable.get()
                      loanItemVmLoanLableGet = loanItemVmLoanLable.get();
                    }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                    if (loanItemVm != null) {
                      // read loanItemVm.loanRangeStr
                      loanItemVmLoanRangeStr = loanItemVm.loanRangeStr;
                    }
                    updateRegistration(2, loanItemVmLoanRangeStr);


                    if (loanItemVmLoanRangeStr != null) {
                      // read loanItemVm.loanRangeStr.get()
                      loanItemVmLoanRangeStrGet = loanItemVmLoanRangeStr.get();
                    }
        }
        if ((dirtyFlags & 0x38L) != 0) {

                    if (loanItemVm != null) {
                      // read loanItemVm.img
                      loanItemVmImg = loanItemVm.img;
                    }
                    updateRegistration(3, loanItemVmImg);


                    if (loanItemVmImg != null) {
                      // read loanItemVm.img.get()
                      loanItemVmImgGet = loanItemVmImg.get();
                    }
        }
    }
    // Only a full refresh sets the listener; a new view model does not need it because the click
    // callback reads this.loanItemVm when the click happens.
    if ((dirtyFlags & 0x20L) != 0) {

      this.rootLayout.setOnClickListener(mLoanItemVmOnLoanItemClickAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x38L) != 0) {

      // This runs when img changes, when the view model changes or on a full refresh.
      ImageUtils.setImageUri(this.imageView, loanItemVmImgGet, (Drawable) null, 0, 0, 0, 0);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, loanItemVmLoanNameGet);
    }
    if ((dirtyFlags & 0x34L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.rangeText, loanItemVmLoanRangeStrGet);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, loanItemVmLoanLableGet);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // The view model is read when the click happens, so a click while none is set does nothing.
    com.bridenia.loanmoduleone.model.LoanItemViewModel loanItemVm = this.loanItemVm;
    // loanItemVm != null
    boolean loanItemVmJavaLangObjectNull = false;



    loanItemVmJavaLangObjectNull = (loanItemVm) != (null);
    if (loanItemVmJavaLangObjectNull) {




      loanItemVm.onLoanItemClick();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
