/*
 * Empty data-binding component interface that declares no methods.
 */
package android.databinding;

public interface DataBindingComponent {
}
