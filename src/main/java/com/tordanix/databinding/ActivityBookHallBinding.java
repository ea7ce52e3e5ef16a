package com.tordanix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tordanix.R;

public abstract class ActivityBookHallBinding extends ViewDataBinding {
    @NonNull
    public final TextView etLookName;
    @NonNull
    public final View ivWorkAdd;
    @NonNull
    public final ListView listOne;
    @NonNull
    public final ListView listTwo;
    @NonNull
    public final View tvFindGroup;
    @NonNull
    public final View tvFindPeople;
    @NonNull
    public final View tvSearch;

    protected ActivityBookHallBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView etLookName
            , View ivWorkAdd
            , ListView listOne
            , ListView listTwo
            , View tvFindGroup
            , View tvFindPeople
            , View tvSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etLookName = etLookName;
        this.ivWorkAdd = ivWorkAdd;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.tvFindGroup = tvFindGroup;
        this.tvFindPeople = tvFindPeople;
        this.tvSearch = tvSearch;
    }
    @NonNull
    public static ActivityBookHallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBookHallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityBookHallBinding>inflateInternal(inflater, R.layout.activity_book_hall, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBookHallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBookHallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityBookHallBinding>inflateInternal(inflater, R.layout.activity_book_hall, null, false, bindingComponent);
    }
    public static ActivityBookHallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBookHallBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityBookHallBinding)bind(bindingComponent, view, R.layout.activity_book_hall);
    }
}
