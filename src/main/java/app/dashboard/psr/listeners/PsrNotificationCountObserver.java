package app.dashboard.psr.listeners;

import com.pelrania.model.NotificationCountResponse;
import com.pelrania.ui.dashboard.psr.PSRDashboardFragment;

import androidx.lifecycle.Observer;

/**
 * Observes NotificationCountResponse.NotificationCount values and drives the dashboard badge on
 * the given fragment.
 */
public final class PsrNotificationCountObserver implements Observer<NotificationCountResponse.NotificationCount> {
    public final PSRDashboardFragment fragment;

    public PsrNotificationCountObserver(PSRDashboardFragment pSRDashboardFragment) {
        this.fragment = pSRDashboardFragment;
    }

    @Override
    public void onChanged(NotificationCountResponse.NotificationCount count) {
        Integer notificationCount = count.getNotificationCount();
        // The badge stays visible unless the count is exactly zero
        if (notificationCount == null || notificationCount.intValue() != 0) {
            // 0 is View.VISIBLE; a null count also takes this branch.
            this.fragment.showMessage(0);
            // Reads the count again rather than reusing notificationCount, so a null count becomes
            // the text String.valueOf gives for null.
            this.fragment.showToast(String.valueOf(count.getNotificationCount()));
            return;
        }
        // 8 is View.GONE, so a zero count removes the badge from layout instead of showing "0".
        this.fragment.showMessage(8);
    }
}
