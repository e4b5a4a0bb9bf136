/*
 * Stand-in for android.arch.lifecycle:viewmodel 1.1.1, which no registry here serves. FragmentActivity
 * creates one and clears it in onDestroy; this app keeps no view models (no fragments, no loaders),
 * so the store holds none and clearing it has nothing to release.
 */
package android.arch.lifecycle;

public class ViewModelStore {
    /**
     * Empty here; the library's clear calls onCleared on stored view models.
     */
    public final void clear() {
    }
}
