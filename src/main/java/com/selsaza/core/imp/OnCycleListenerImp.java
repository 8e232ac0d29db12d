package com.selsaza.core.imp;

/**
 * Hears the lifecycle of the screen it was added to; override what is needed.
 */
public class OnCycleListenerImp {

    /**
     * Called when the owning screen is destroyed.
     */
    public void onDestroy() {
    }
}
