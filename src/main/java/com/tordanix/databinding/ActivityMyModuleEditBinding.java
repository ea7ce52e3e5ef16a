/*
 * Abstract holder for one layout's views: a back view, eighteen option ImageViews, a RecyclerView
 * and a save view. Each is stored once by the constructor and exposed as a public final field.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

public abstract class ActivityMyModuleEditBinding extends ViewDataBinding {
    /**
     * ivBack and tvSave are typed only as View, so callers must cast to use anything beyond View
     * methods.
     */
    @NonNull
    public final View ivBack;
    @NonNull
    public final ImageView ivOption1;
    @NonNull
    public final ImageView ivOption10;
    @NonNull
    public final ImageView ivOption11;
    @NonNull
    public final ImageView ivOption12;
    @NonNull
    public final ImageView ivOption13;
    @NonNull
    public final ImageView ivOption14;
    @NonNull
    public final ImageView ivOption15;
    @NonNull
    public final ImageView ivOption16;
    @NonNull
    public final ImageView ivOption17;
    @NonNull
    public final ImageView ivOption18;
    @NonNull
    public final ImageView ivOption2;
    @NonNull
    public final ImageView ivOption3;
    @NonNull
    public final ImageView ivOption4;
    @NonNull
    public final ImageView ivOption5;
    @NonNull
    public final ImageView ivOption6;
    @NonNull
    public final ImageView ivOption7;
    @NonNull
    public final ImageView ivOption8;
    @NonNull
    public final ImageView ivOption9;
    /**
     * The only RecyclerView. This class sets neither its adapter nor its layout manager.
     */
    @NonNull
    public final RecyclerView rvModule;
    @NonNull
    public final View tvSave;

    /**
     * Parameters follow the ids' text order, so ivOption10 to ivOption18 come right after
     * ivOption1 and before ivOption2. A subclass passing views in numeric order would store them
     * in the wrong fields without any type error, since all are ImageViews.
     */
    protected ActivityMyModuleEditBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View ivBack
            , ImageView ivOption1
            , ImageView ivOption10
            , ImageView ivOption11
            , ImageView ivOption12
            , ImageView ivOption13
            , ImageView ivOption14
            , ImageView ivOption15
            , ImageView ivOption16
            , ImageView ivOption17
            , ImageView ivOption18
            , ImageView ivOption2
            , ImageView ivOption3
            , ImageView ivOption4
            , ImageView ivOption5
            , ImageView ivOption6
            , ImageView ivOption7
            , ImageView ivOption8
            , ImageView ivOption9
            , RecyclerView rvModule
            , View tvSave) {
        // The base class receives the local field count before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivOption1 = ivOption1;
        this.ivOption10 = ivOption10;
        this.ivOption11 = ivOption11;
        this.ivOption12 = ivOption12;
        this.ivOption13 = ivOption13;
        this.ivOption14 = ivOption14;
        this.ivOption15 = ivOption15;
        this.ivOption16 = ivOption16;
        this.ivOption17 = ivOption17;
        this.ivOption18 = ivOption18;
        this.ivOption2 = ivOption2;
        this.ivOption3 = ivOption3;
        this.ivOption4 = ivOption4;
        this.ivOption5 = ivOption5;
        this.ivOption6 = ivOption6;
        this.ivOption7 = ivOption7;
        this.ivOption8 = ivOption8;
        this.ivOption9 = ivOption9;
        this.rvModule = rvModule;
        this.tvSave = tvSave;
    }
}
