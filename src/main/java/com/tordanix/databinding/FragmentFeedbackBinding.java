/*
 * Holds final, typed references to three id-bearing views of one layout: a TextView, an EditText
 * and a RecyclerView. They are assigned once by the subclass constructor in the order btSend,
 * etInput, rvFeedbackList.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public abstract class FragmentFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final TextView btSend;
    @NonNull
    public final EditText etInput;
    @NonNull
    public final RecyclerView rvFeedbackList;

    /**
     * The subclass passes bindings[1], [2] and [3] in this order; a wrong order would mismatch the
     * types and fail to compile.
     */
    protected FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView btSend
            , EditText etInput
            , RecyclerView rvFeedbackList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btSend = btSend;
        this.etInput = etInput;
        this.rvFeedbackList = rvFeedbackList;
    }
}
