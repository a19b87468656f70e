package app.dashboard.psr.listeners;

import com.pelrania.model.NotificationCountResponse;
import com.pelrania.ui.dashboard.psr.PSRDashboardFragment;

import i.o.r;

/**
 * Observes NotificationCountResponse.NotificationCount values and drives the dashboard badge on
 * the given fragment.
 */
public final class PsrNotificationCountObserver<T> implements r {
    public final PSRDashboardFragment fragment;

    public PsrNotificationCountObserver(PSRDashboardFragment pSRDashboardFragment) {
        this.fragment = pSRDashboardFragment;
    }

    @Override
    public void a(Object value) {
        NotificationCountResponse.NotificationCount count = (NotificationCountResponse.NotificationCount) value;
        Integer notificationCount = count.getNotificationCount();
        // The badge stays visible unless the count is exactly zero
        if (notificationCount == null || notificationCount.intValue() != 0) {
            // 0 is View.VISIBLE; a null count also takes this branch.
            this.fragment.setNotificationBadgeVisibility(0);
            // Reads the count again rather than reusing notificationCount, so a null count becomes
            // the text String.valueOf gives for null.
            this.fragment.setNotificationBadgeText(String.valueOf(count.getNotificationCount()));
            return;
        }
        // 8 is View.GONE, so a zero count removes the badge from layout instead of showing "0".
        this.fragment.setNotificationBadgeVisibility(8);
    }
}
