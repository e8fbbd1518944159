/*
 * Concrete home binding. It maps the root and the included toolbar into two slots and tracks two
 * dirty bits: 0x1 is set by setViewmodel and 0x2 by invalidateAll. executeBindings takes both bits
 * under the lock. When either bit is set, it passes the current viewmodel, null included, to the
 * toolbar binding, then runs the toolbar's own pending bindings. Invalidating, checking pending
 * bindings and setting the lifecycle owner all carry on to the toolbar, so the two bindings behave
 * as one.
 */
package com.talralix.codedelaroute.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Hands the toolbar ViewModel and the lifecycle owner on to the included toolbar binding.
 */
public class ActivityHomeBindingImpl extends ActivityHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (index 0) includes toolbar_layout, bound at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // Two slots: the LinearLayout root at 0 and the toolbar binding at 1. The toolbar arrives
        // as a binding object, not as a view.
        sIncludes.setIncludes(0,
            new String[] {"toolbar_layout"},
            new int[] {1},
            new int[] {com.talralix.codedelaroute.R.layout.toolbar_layout});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 2-slot array from the inflated tree, using sIncludes to bind the
        // included toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.talralix.codedelaroute.databinding.ToolbarLayoutBinding) bindings[1]
            );
        // The root's tag was used to find it and is cleared once read. setRootTag then records
        // this binding on the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // toolbar was already set by the super constructor, so invalidateAll can reach it. The
        // first rebind is only requested here, not run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks the whole binding as stale. Plain assignment also drops any
                // earlier bits, since 0x2 already covers them.
                mDirtyFlags = 0x2L;
        }
        // The included toolbar is marked stale too, so its own bindings rerun.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the toolbar has unbound changes.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.talralix.codedelaroute.BR.viewmodel == variableId) {
            // A value of another type makes this cast throw ClassCastException.
            setViewmodel((com.talralix.codedelaroute.viewmodel.ToolbarViewModel) variable);
        }
        else {
            // Other ids are refused with false. The caller can then try another binding.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.talralix.codedelaroute.viewmodel.ToolbarViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // OR keeps a pending 0x2, so a full rebind queued earlier is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.talralix.codedelaroute.BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Observed LiveData needs an owner. Passing the same owner down lets the toolbar's
        // expressions observe too.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (0 local fields), so no field change asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock. A setter running during binding then sets a fresh bit
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talralix.codedelaroute.viewmodel.ToolbarViewModel viewmodel = mViewmodel;

        // 0x3 covers both bits. For example, flags 0x2 after construction gives 0x2 & 0x3 = 2, so
        // the viewmodel is passed down even while it is still null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.toolbar.setViewmodel(viewmodel);
        }
        // Runs the toolbar's bindings now, in this same pass, instead of waiting for its own
        // scheduled rebind.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
