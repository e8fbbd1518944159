/*
 * Abstract binding for the toolbar layout. It exposes the back image, the chrono and the title
 * text views. It holds two variables, a ToolbarViewModel and a TimerViewModel, each with a getter
 * here and an abstract setter that the generated subclass implements. The home binding passes its
 * own ToolbarViewModel down through setViewmodel.
 */
package com.talralix.codedelaroute.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.talralix.codedelaroute.viewmodel.TimerViewModel;
import com.talralix.codedelaroute.viewmodel.ToolbarViewModel;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView txtChrono;

  @NonNull
  public final TextView txtTitleToolbar;

  /**
   * Read through getViewmodel and replaced only by the subclass's setter.
   */
  @Bindable
  protected ToolbarViewModel mViewmodel;

  /**
   * Matches BR.timerviewmodel.
   */
  @Bindable
  protected TimerViewModel mTimerviewmodel;

  protected ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, TextView txtChrono, TextView txtTitleToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.txtChrono = txtChrono;
    this.txtTitleToolbar = txtTitleToolbar;
  }

  public abstract void setViewmodel(@Nullable ToolbarViewModel viewmodel);

  @Nullable
  public ToolbarViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setTimerviewmodel(@Nullable TimerViewModel timerviewmodel);

  @Nullable
  public TimerViewModel getTimerviewmodel() {
    return mTimerviewmodel;
  }
}
