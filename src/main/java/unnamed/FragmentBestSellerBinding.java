/*
 * Typed data-binding class for the fragment_best_seller layout. It holds the swipe-refresh view
 * and content view from that layout and a bindable BestSellerFragmentVm that a subclass stores
 * through setBsfragmentVm. Every static inflate and bind overload ends in DataBindingUtil.inflate
 * or ViewDataBinding.bind with that layout id. The overloads without a DataBindingComponent pass
 * DataBindingUtil.getDefaultComponent().
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.bridenia.shmodulestore.R;
import com.bridenia.shmodulestore.view_model.BestSellerFragmentVm;

public abstract class FragmentBestSellerBinding extends ViewDataBinding {
  @NonNull
  public final SuperSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final View contentView;

  @Bindable
  protected BestSellerFragmentVm bsfragmentVm;

  /**
   * The child views arrive already found; _localFieldCount goes to the base class, which tracks
   * that many observed fields.
   */
  protected FragmentBestSellerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SuperSwipeRefreshLayout swipeRefresh, View contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeRefresh = swipeRefresh;
    this.contentView = contentView;
  }

  /**
   * Abstract, so a subclass decides how a new model is stored and applied to the views.
   */
  public abstract void setBsfragmentVm(@Nullable BestSellerFragmentVm bsfragmentVm);

  @Nullable
  public BestSellerFragmentVm getBsfragmentVm() {
    return bsfragmentVm;
  }

  @NonNull
  public static FragmentBestSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBestSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentBestSellerBinding)DataBindingUtil.<FragmentBestSellerBinding>inflate(inflater, R.layout.fragment_best_seller, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentBestSellerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBestSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and attachToRoot false, so the root view comes back detached and gets
    // no layout params from a parent.
    return (FragmentBestSellerBinding)DataBindingUtil.<FragmentBestSellerBinding>inflate(inflater, R.layout.fragment_best_seller, null, false, bindingComponent);
  }

  public static FragmentBestSellerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentBestSellerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from fragment_best_seller.
    return (FragmentBestSellerBinding)bind(bindingComponent, view, R.layout.fragment_best_seller);
  }
}
