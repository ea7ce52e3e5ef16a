package com.tordanix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordanix.R;

public abstract class ActivityTeamPersonBinding extends ViewDataBinding {
    @NonNull
    public final View llAddPerson;
    @NonNull
    public final View llBack;
    @NonNull
    public final RecyclerView rvPersonList;
    @NonNull
    public final TextView tvTitle;

    protected ActivityTeamPersonBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View llAddPerson
            , View llBack
            , RecyclerView rvPersonList
            , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llAddPerson = llAddPerson;
        this.llBack = llBack;
        this.rvPersonList = rvPersonList;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static ActivityTeamPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTeamPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityTeamPersonBinding>inflateInternal(inflater, R.layout.activity_team_person, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTeamPersonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTeamPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityTeamPersonBinding>inflateInternal(inflater, R.layout.activity_team_person, null, false, bindingComponent);
    }
    public static ActivityTeamPersonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTeamPersonBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityTeamPersonBinding)bind(bindingComponent, view, R.layout.activity_team_person);
    }
}
