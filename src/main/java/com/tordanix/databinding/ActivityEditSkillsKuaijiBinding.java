/*
 * Exposes six views of one layout, including an EditText and a TagFlowLayout, as public final
 * fields set once. ActivityEditSkillsKuaijiBindingImpl supplies them in its slot order to the
 * protected constructor, which initializes ViewDataBinding with the root and local field count
 * first.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class ActivityEditSkillsKuaijiBinding extends ViewDataBinding {
    @NonNull
    public final EditText etContent;
    @NonNull
    public final TagFlowLayout flSkills;
    @NonNull
    public final View ivBack;
    @NonNull
    public final View ivDelete;
    @NonNull
    public final View tvSure;
    @NonNull
    public final TextView tvTitle;

    /**
     * Argument order must match the subclass's casts, slot 1 first; the three View parameters can
     * be swapped without a compile error.
     */
    protected ActivityEditSkillsKuaijiBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText etContent
            , TagFlowLayout flSkills
            , View ivBack
            , View ivDelete
            , View tvSure
            , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.flSkills = flSkills;
        this.ivBack = ivBack;
        this.ivDelete = ivDelete;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }
}
