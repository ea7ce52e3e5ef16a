/*
 * Contract for generated view bindings: return the root view of the inflated layout.
 */
package android.viewbinding;

import android.support.annotation.NonNull;
import android.view.View;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
