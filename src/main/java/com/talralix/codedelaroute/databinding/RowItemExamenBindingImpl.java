/*
 * Concrete exam-row binding. It maps the inflated views into seven slots: the root at 0, the title
 * text view at 1, and the views found by id at 2 to 6. Two dirty bits are tracked: 0x1 from
 * setExam and 0x2 from invalidateAll. executeBindings clears both under the lock and, if either
 * was set, writes the exam's title into slot 1. A null exam writes a null title. The five id-only
 * views get no values from this class.
 */
package com.talralix.codedelaroute.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the exam's title; the holder sets the other views itself.
 */
public class RowItemExamenBindingImpl extends RowItemExamenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id and no expression are found by id, after the tagged ones (0 and 1).
        sViewsWithIds = new SparseIntArray();
        // These numbers are only slot indices, later read back in the constructor. Body sits at 6,
        // after the score at 5.
        sViewsWithIds.put(com.talralix.codedelaroute.R.id.img_item_examen, 2);
        sViewsWithIds.put(com.talralix.codedelaroute.R.id.txt_item_last_result, 3);
        sViewsWithIds.put(com.talralix.codedelaroute.R.id.txt_item_rate_succeeds, 4);
        sViewsWithIds.put(com.talralix.codedelaroute.R.id.txt_score, 5);
        sViewsWithIds.put(com.talralix.codedelaroute.R.id.txt_item_body, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public RowItemExamenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 and 1 for the tagged views, 2 to 6 for the five views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RowItemExamenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not the slot order. txtItemBody takes
        // slot 6, though it is the second parameter.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // The title view's tag is cleared once read; only the root keeps a tag, set as the binding
        // by setRootTag.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks the whole row stale and replaces earlier bits, since it already
                // covers them.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.talralix.codedelaroute.BR.exam == variableId) {
            // A value that is not an Exam makes this cast throw ClassCastException.
            setExam((com.talralix.codedelaroute.data.model.remote.Exam) variable);
        }
        else {
            // Other ids return false, so callers can tell that the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setExam(@Nullable com.talralix.codedelaroute.data.model.remote.Exam Exam) {
        this.mExam = Exam;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.talralix.codedelaroute.BR.exam);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock, so a setExam during binding marks the next pass
            // instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String examTitle = null;
        com.talralix.codedelaroute.data.model.remote.Exam exam = mExam;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no exam the title stays null, and the text view is then set to that null.
                if (exam != null) {
                    // read exam.title
                    examTitle = exam.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Written once per pass when bit 0x1 or 0x2 is set. A pass with flags 0 leaves the
            // title untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, examTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): exam
        flag 1 (0x2L): null
    flag mapping end*/
}
