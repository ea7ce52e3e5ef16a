/*
 * Base binding for a layout with no id-mapped views; it only forwards the component, root and
 * field count to ViewDataBinding.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ActivityEditJobInfoKuaijiTwoBinding extends ViewDataBinding {

    protected ActivityEditJobInfoKuaijiTwoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
