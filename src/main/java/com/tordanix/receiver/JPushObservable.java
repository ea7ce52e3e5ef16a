/*
 * Shared observable for UI updates. getInstance lazily creates a single instance with
 * double-checked locking, and changeUI passes a payload to every registered observer.
 */
package com.tordanix.receiver;

import java.util.Observable;

public class JPushObservable extends Observable {

    private static volatile JPushObservable mInstance;

    private JPushObservable() {

    }

    public static JPushObservable getInstance() {

        if (mInstance == null) {
            synchronized (JPushObservable.class) {
                if (mInstance == null) {
                    mInstance = new JPushObservable();
                }
            }
        }

        return mInstance;
    }

    public void init() {
    }

    public void changeUI(Object object) {

        // java.util.Observable notifies only when the changed flag is set, and notifyObservers
        // clears the flag again.
        setChanged();
        notifyObservers(object);
    }
}
