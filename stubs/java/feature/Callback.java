/*
 * Stand-in for UpdateAppUtils 1.x's feature.Callback: 1 when the dialog is confirmed, 0 when
 * cancelled.
 */
package feature;

public interface Callback {
    void callback(int position);
}
