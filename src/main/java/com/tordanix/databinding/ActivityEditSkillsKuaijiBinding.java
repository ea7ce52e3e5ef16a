package com.tordanix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tordanix.R;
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
    @NonNull
    public static ActivityEditSkillsKuaijiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityEditSkillsKuaijiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityEditSkillsKuaijiBinding>inflateInternal(inflater, R.layout.activity_edit_skills_kuaiji, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEditSkillsKuaijiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityEditSkillsKuaijiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityEditSkillsKuaijiBinding>inflateInternal(inflater, R.layout.activity_edit_skills_kuaiji, null, false, bindingComponent);
    }
    public static ActivityEditSkillsKuaijiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityEditSkillsKuaijiBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityEditSkillsKuaijiBinding)bind(bindingComponent, view, R.layout.activity_edit_skills_kuaiji);
    }
}
