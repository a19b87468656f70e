package app.dashboard.psr.listeners;

import com.pelrania.model.NotificationCountResponse;
import app.core.base.BaseActivity;

import android.view.View;

import androidx.lifecycle.Observer;

/**
 * Observes NotificationCountResponse.NotificationCount values and drives the dashboard badge on
 * the given screen's header.
 */
public final class PsrNotificationCountObserver implements Observer<NotificationCountResponse.NotificationCount> {
    public final BaseActivity activity;

    public PsrNotificationCountObserver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(NotificationCountResponse.NotificationCount count) {
        Integer notificationCount = count.getNotificationCount();
        // The badge is visible only for a count other than zero
        if (notificationCount != null && notificationCount.intValue() != 0) {
            this.activity.setBadgeVisibility(View.VISIBLE);
            this.activity.setBadgeText(String.valueOf(count.getNotificationCount()));
            return;
        }
        // GONE, so a zero or missing count removes the badge from layout instead of
        // showing "0" or "null".
        this.activity.setBadgeVisibility(View.GONE);
    }
}
