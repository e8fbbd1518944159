/*
 * Abstract binding for the home layout. It exposes the included toolbar's binding and holds a
 * ToolbarViewModel variable, whose setter the generated subclass implements.
 */
package com.talralix.codedelaroute.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.talralix.codedelaroute.viewmodel.ToolbarViewModel;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @Bindable
  protected ToolbarViewModel mViewmodel;

  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarLayoutBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    // Registered as a contained binding so that the toolbar is tied to this parent binding.
    setContainedBinding(this.toolbar);
  }

  public abstract void setViewmodel(@Nullable ToolbarViewModel viewmodel);

  @Nullable
  public ToolbarViewModel getViewmodel() {
    return mViewmodel;
  }
}
