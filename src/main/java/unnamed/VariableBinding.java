package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Base of the hand-written bindings whose layout has one variable: it keeps the variable, marks the binding dirty when
 * the variable is set, all is invalidated or an observed field changes, and rebinds through bind(variable).
 */
public abstract class VariableBinding<T> extends ViewDataBinding {
  private final int variableId;
  private T variable;
  private boolean dirty;

  protected VariableBinding(@Nullable DataBindingComponent bindingComponent, View root, int localFieldCount,
      int variableId) {
    super(bindingComponent, root, localFieldCount);
    this.variableId = variableId;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirty;
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (this.variableId != variableId) {
      return false;
    }
    this.variable = (T) variable;
    notifyPropertyChanged(variableId);
    invalidateAll();
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized(this) {
      dirty = true;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirty = false;
    }
    bind(variable);
  }

  @Nullable
  protected T getVariable() {
    return variable;
  }

  /** Sets the views from the variable (null until it is set). */
  protected abstract void bind(@Nullable T variable);
}
