/*
 * Stand-in for android.arch.lifecycle:viewmodel 1.1.1, which no registry here serves. The support
 * library's FragmentActivity implements this interface; written from what the app's paths call.
 */
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
