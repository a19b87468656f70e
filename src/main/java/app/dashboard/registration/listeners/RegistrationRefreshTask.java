/*
 * Runnable that switches the registration list fragment's recycler view to its shimmer placeholder
 * adapter and changes nothing else.
 */
package app.dashboard.registration.listeners;

import com.pelrania.ui.dashboard.registration.RegistrationListFragment;

public final class RegistrationRefreshTask implements Runnable {
    public final RegistrationListFragment fragment;

    public RegistrationRefreshTask(RegistrationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.getBinding().rvList.showShimmerAdapter();
    }
}
