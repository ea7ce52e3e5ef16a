/*
 * Carries no view references and only forwards the component, root and field count to
 * ViewDataBinding.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FragmentFriendsMessageBinding extends ViewDataBinding {

    protected FragmentFriendsMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
