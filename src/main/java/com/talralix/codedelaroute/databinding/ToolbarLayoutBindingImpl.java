/*
 * Binds a toolbar layout's back button, title and chronometer text to three LiveData values of a
 * ToolbarViewModel. The constructor collects the views, clears their tags and marks every binding
 * dirty. Setting the view model or a change in a watched LiveData sets bits in mDirtyFlags and
 * requests a rebind. executeBindings then reads the flags under the object lock and refreshes only
 * the views whose bits are set.
 */
package com.talralix.codedelaroute.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ToolbarLayoutBindingImpl extends ToolbarLayoutBinding  {

    /**
     * Both are null, so mapBindings looks for no included layouts and no extra views by id, only
     * the tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ToolbarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Here 4 is the view count: slot 0 is the root ConstraintLayout, 1 the back ImageView, 3
        // the chronometer TextView and 2 the title TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolbarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed-field slots, one for each LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Tags were only needed to find the views during mapBindings, so they are cleared before
        // the views are used.
        this.imgBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtChrono.setTag(null);
        this.txtTitleToolbar.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to fill every view, even though no view model has been
        // set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies inside each of the masks 0x31, 0x32 and 0x34, so the next pass
                // refreshes the title, the chronometer and the back button. For example, 0x20 &
                // 0x34 = 0x20, which is non-zero.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including one set by a LiveData change that has not been bound
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, so the caller knows this layout lacks that
        // variable. A value of the wrong type throws ClassCastException.
        if (com.talralix.codedelaroute.BR.timerviewmodel == variableId) {
            setTimerviewmodel((com.talralix.codedelaroute.viewmodel.TimerViewModel) variable);
        }
        else if (com.talralix.codedelaroute.BR.viewmodel == variableId) {
            setViewmodel((com.talralix.codedelaroute.viewmodel.ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTimerviewmodel(@Nullable com.talralix.codedelaroute.viewmodel.TimerViewModel Timerviewmodel) {
        // Only stores the reference. It sets no dirty bit and requests no rebind, and
        // executeBindings never reads it.
        this.mTimerviewmodel = Timerviewmodel;
    }
    public void setViewmodel(@Nullable com.talralix.codedelaroute.viewmodel.ToolbarViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x10 is also part of all three masks, so a new view model rereads all three LiveData
            // getters and moves every observer registration to the new objects.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.talralix.codedelaroute.BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration: 0 for the title, 1
        // for the chronometer flag and 2 for the back-button flag. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelGetTitleToolBarLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelGetShowChronoLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewmodelGetShowBtnBackLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelGetTitleToolBarLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelGetTitleToolBarLiveData, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Returning true tells the base class that a
        // rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelGetShowChronoLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelGetShowChronoLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelGetShowBtnBackLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelGetShowBtnBackLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String viewmodelTitleToolBarLiveDataValue = null;
        java.lang.Boolean viewmodelGetShowChronoLiveDataValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelGetTitleToolBarLiveData = null;
        boolean viewmodelGetShowChronoLiveDataGetValueViewVISIBLEViewINVISIBLE = false;
        int viewmodelGetShowChronoLiveDataGetValueViewVISIBLEViewINVISIBLEViewVISIBLEViewGONE = 0;
        int viewmodelGetShowBtnBackLiveDataGetValueViewVISIBLEViewINVISIBLEViewVISIBLEViewGONEImgBackAndroidVisibilityImgBackAndroidVisibilityVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelGetShowBtnBackLiveData = null;
        java.lang.Boolean viewmodelGetShowBtnBackLiveDataValue = null;
        boolean viewmodelGetShowBtnBackLiveDataGetValue = false;
        com.talralix.codedelaroute.viewmodel.ToolbarViewModel viewmodel = mViewmodel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelGetShowChronoLiveData = null;

        // 0x37 is 0x1|0x2|0x4|0x10|0x20: the three LiveData bits plus the view-model and
        // invalidate-all bits.
        if ((dirtyFlags & 0x37L) != 0) {

            // When only the title LiveData fires, dirtyFlags is 0x1. Then 0x1 & 0x31 is non-zero,
            // while 0x1 & 0x32 and 0x1 & 0x34 are both 0, so only the title is reread.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.getTitleToolBarLiveData()
                    viewmodelGetTitleToolBarLiveData = viewmodel.getTitleToolBarLiveData();
                }
                // Runs even when the view model is null, so the slot then holds null and no longer
                // watches an old view model's LiveData.
                updateLiveDataRegistration(0, viewmodelGetTitleToolBarLiveData);


                if (viewmodelGetTitleToolBarLiveData != null) {
                    // read viewmodel.getTitleToolBarLiveData().getValue()
                    viewmodelTitleToolBarLiveDataValue = viewmodelGetTitleToolBarLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.getShowChronoLiveData()
                    viewmodelGetShowChronoLiveData = viewmodel.getShowChronoLiveData();
                }
                // Keeps slot 1 in step with the current chronometer LiveData, so its changes come
                // back through onFieldChange case 1.
                updateLiveDataRegistration(1, viewmodelGetShowChronoLiveData);


                if (viewmodelGetShowChronoLiveData != null) {
                    // read viewmodel.getShowChronoLiveData().getValue()
                    viewmodelGetShowChronoLiveDataValue = viewmodelGetShowChronoLiveData.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.getShowChronoLiveData().getValue())
                viewmodelGetShowChronoLiveDataGetValueViewVISIBLEViewINVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelGetShowChronoLiveDataValue);
            // These bits record in the local copy which branch was taken: 0x200 for true and 0x100
            // for false.
            if((dirtyFlags & 0x32L) != 0) {
                // safeUnbox has already turned a null Boolean into false, so a missing view model
                // or value hides the chronometer.
                if(viewmodelGetShowChronoLiveDataGetValueViewVISIBLEViewINVISIBLE) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.getShowChronoLiveData().getValue()) ? View.VISIBLE : View.INVISIBLE
                viewmodelGetShowChronoLiveDataGetValueViewVISIBLEViewINVISIBLEViewVISIBLEViewGONE = ((viewmodelGetShowChronoLiveDataGetValueViewVISIBLEViewINVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Uses the same pattern for slot 2 and the back button.
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.getShowBtnBackLiveData()
                    viewmodelGetShowBtnBackLiveData = viewmodel.getShowBtnBackLiveData();
                }
                updateLiveDataRegistration(2, viewmodelGetShowBtnBackLiveData);


                if (viewmodelGetShowBtnBackLiveData != null) {
                    // read viewmodel.getShowBtnBackLiveData().getValue()
                    viewmodelGetShowBtnBackLiveDataValue = viewmodelGetShowBtnBackLiveData.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.getShowBtnBackLiveData().getValue())
                viewmodelGetShowBtnBackLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelGetShowBtnBackLiveDataValue);
            if((dirtyFlags & 0x34L) != 0) {
                // 0x80 marks a true value and 0x40 a false one, as listed in the flag mapping.
                if(viewmodelGetShowBtnBackLiveDataGetValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.getShowBtnBackLiveData().getValue()) ? View.VISIBLE : View.INVISIBLE
                viewmodelGetShowBtnBackLiveDataGetValueViewVISIBLEViewINVISIBLEViewVISIBLEViewGONEImgBackAndroidVisibilityImgBackAndroidVisibilityVISIBLE = ((viewmodelGetShowBtnBackLiveDataGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // The views are updated only after every value has been read. Each update is guarded by
        // the same mask used to compute its value, so an untouched view keeps its state.
        if ((dirtyFlags & 0x34L) != 0) {

            this.imgBack.setVisibility(viewmodelGetShowBtnBackLiveDataGetValueViewVISIBLEViewINVISIBLEViewVISIBLEViewGONEImgBackAndroidVisibilityImgBackAndroidVisibilityVISIBLE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // INVISIBLE keeps the chronometer's space in the ConstraintLayout, so the title does
            // not shift when it hides.
            this.txtChrono.setVisibility(viewmodelGetShowChronoLiveDataGetValueViewVISIBLEViewINVISIBLEViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The adapter sets the text only when it differs from what is shown, so an unchanged
            // title leaves the view alone. A null title is passed through as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitleToolbar, viewmodelTitleToolBarLiveDataValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.titleToolBarLiveData
        flag 1 (0x2L): viewmodel.showChronoLiveData
        flag 2 (0x4L): viewmodel.showBtnBackLiveData
        flag 3 (0x8L): timerviewmodel
        flag 4 (0x10L): viewmodel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewmodel.showBtnBackLiveData.getValue() is false
        flag 7 (0x80L): viewmodel.showBtnBackLiveData.getValue() is true
        flag 8 (0x100L): viewmodel.showChronoLiveData.getValue() is false
        flag 9 (0x200L): viewmodel.showChronoLiveData.getValue() is true
    flag mapping end*/
}
