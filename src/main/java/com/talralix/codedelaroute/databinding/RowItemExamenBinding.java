/*
 * Abstract binding for one exam row. It exposes the row's image and four text views as public
 * fields for code outside the binding. It also holds the Exam variable, readable here and set
 * through the generated subclass, which stores it and asks for a rebind.
 */
package com.talralix.codedelaroute.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.talralix.codedelaroute.data.model.remote.Exam;

public abstract class RowItemExamenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgItemExamen;

  @NonNull
  public final TextView txtItemBody;

  @NonNull
  public final TextView txtItemLastResult;

  @NonNull
  public final TextView txtItemRateSucceeds;

  @NonNull
  public final TextView txtScore;

  @Bindable
  protected Exam mExam;

  protected RowItemExamenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgItemExamen, TextView txtItemBody, TextView txtItemLastResult,
      TextView txtItemRateSucceeds, TextView txtScore) {
    // _localFieldCount is the number of observable fields the subclass watches;
    // RowItemExamenBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgItemExamen = imgItemExamen;
    this.txtItemBody = txtItemBody;
    this.txtItemLastResult = txtItemLastResult;
    this.txtItemRateSucceeds = txtItemRateSucceeds;
    this.txtScore = txtScore;
  }

  public abstract void setExam(@Nullable Exam exam);

  @Nullable
  public Exam getExam() {
    return mExam;
  }
}
