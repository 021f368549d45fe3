/*
 * Binding for the credit history layout, exposing the view in slot 0 and three id'd views as final
 * fields; it has no variables or expressions, so its rebind does nothing.
 */
package com.belravia.armoney.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belravia.armoney.R;

public class ActivityCreditHistoryBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvNoCredit, 2);
        sViewsWithIds.put(R.id.rvCredit, 3);
    }

    /**
     * Unlike the other fields, rlContainer has no entry in sViewsWithIds; it is taken from slot 0.
     */
    public final RelativeLayout rlContainer;
    public final ImageView ivBack;
    public final TextView tvNoCredit;
    public final RecyclerView rvCredit;

    public ActivityCreditHistoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the ids mapped to 1, 2 and 3, plus slot 0, which becomes rlContainer.
        Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        rlContainer = (RelativeLayout) bindings[0];
        rlContainer.setTag(null);
        ivBack = (ImageView) bindings[1];
        tvNoCredit = (TextView) bindings[2];
        rvCredit = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no bound expressions, nothing is ever pending, and setVariable rejects every id.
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

    @Override
    protected void executeBindings() {
    }
}
