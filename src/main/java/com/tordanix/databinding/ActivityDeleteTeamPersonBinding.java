package com.tordanix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordanix.R;

public abstract class ActivityDeleteTeamPersonBinding extends ViewDataBinding {
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView imReturn;
    @NonNull
    public final LinearLayout llBack;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final RecyclerView rvPerson;
    @NonNull
    public final TextView tvComplete;
    @NonNull
    public final TextView tvTitle;

    protected ActivityDeleteTeamPersonBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText etSearch
            , ImageView imReturn
            , LinearLayout llBack
            , LinearLayout llTitle
            , RelativeLayout rlTitle
            , RecyclerView rvPerson
            , TextView tvComplete
            , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.imReturn = imReturn;
        this.llBack = llBack;
        this.llTitle = llTitle;
        this.rlTitle = rlTitle;
        this.rvPerson = rvPerson;
        this.tvComplete = tvComplete;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static ActivityDeleteTeamPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeleteTeamPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityDeleteTeamPersonBinding>inflateInternal(inflater, R.layout.activity_delete_team_person, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDeleteTeamPersonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeleteTeamPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityDeleteTeamPersonBinding>inflateInternal(inflater, R.layout.activity_delete_team_person, null, false, bindingComponent);
    }
    public static ActivityDeleteTeamPersonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDeleteTeamPersonBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityDeleteTeamPersonBinding)bind(bindingComponent, view, R.layout.activity_delete_team_person);
    }
}
