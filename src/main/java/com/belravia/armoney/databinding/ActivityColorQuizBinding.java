/*
 * Binding for the color quiz layout. It finds the layout's nine id'd views once and exposes them
 * as final fields. It has no layout variables or expressions, so nothing is ever evaluated.
 * DataBinderMapper creates it for the matching layout id.
 */
package com.belravia.armoney.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belravia.armoney.R;

public class ActivityColorQuizBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the bindings array: slots 1 to 9 hold the id'd views, and
     * slot 0 is read separately by the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvQuestion, 2);
        sViewsWithIds.put(R.id.rvQuestion, 3);
        sViewsWithIds.put(R.id.tvAnswer, 4);
        sViewsWithIds.put(R.id.tvProgress, 5);
        sViewsWithIds.put(R.id.tvStartProgress, 6);
        sViewsWithIds.put(R.id.progress, 7);
        sViewsWithIds.put(R.id.btnNext, 8);
        sViewsWithIds.put(R.id.llContain, 9);
    }

    public final ImageView ivBack;
    public final TextView tvQuestion;
    public final RecyclerView rvQuestion;
    public final TextView tvAnswer;
    public final TextView tvProgress;
    public final TextView tvStartProgress;
    public final ProgressBar progress;
    public final Button btnNext;
    public final LinearLayout llContain;

    public ActivityColorQuizBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 10 slots: the nine mapped ids at indices 1 to 9, plus index 0. A new id
        // needs both its own index and a larger size.
        Object[] bindings = mapBindings(bindingComponent, root, 10, null, sViewsWithIds);
        // Each cast must match the view's type in the layout, or construction throws
        // ClassCastException.
        ivBack = (ImageView) bindings[1];
        tvQuestion = (TextView) bindings[2];
        rvQuestion = (RecyclerView) bindings[3];
        tvAnswer = (TextView) bindings[4];
        tvProgress = (TextView) bindings[5];
        tvStartProgress = (TextView) bindings[6];
        progress = (ProgressBar) bindings[7];
        btnNext = (Button) bindings[8];
        llContain = (LinearLayout) bindings[9];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no bound expressions, nothing is ever pending, and setVariable accepts no variable
        // id.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Empty, so the rebind that invalidateAll requests has nothing to apply.
     */
    @Override
    protected void executeBindings() {
    }
}
