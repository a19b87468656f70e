/*
 * Answers a swipe-to-refresh gesture on the PSR dashboard by asking the fragment to refill its
 * user data.
 */
package app.dashboard.psr.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelrania.ui.dashboard.psr.PSRDashboardFragment;

public final class PsrSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PSRDashboardFragment fragment;

    public PsrSwipeRefreshListener(PSRDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // The fragment's own reload does the work, and this class only forwards the gesture.
        this.fragment.fillUserData();
    }
}
