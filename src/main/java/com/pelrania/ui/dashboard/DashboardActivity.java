/*
 * Hosts the dashboard's navigation graph inside BaseActivity's header and drawer, choosing the
 * start screen from the stored profile id. Drawer items, header icons and tapped pushes are routed
 * to destinations. A destination listener swaps the left icon and refreshes the unread count
 * through the activity's PsrViewModel; that view model's logout response clears the session and
 * returns to UserSelectionActivity. Activity and permission results with small request codes go on
 * to the screen shown. Fields with accessors hold state the dashboard's screens share, such as the
 * filter RegistrationListFragment applies.
 */
package com.pelrania.ui.dashboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.pelrania.R;
import com.pelrania.annotation.Layout;
import com.pelrania.model.UserData;
import com.pelrania.ui.authentication.UserSelectionActivity;

import app.core.base.BaseViewModelActivity;
import app.dashboard.psr.listeners.PsrNotificationCountObserver;
import app.dashboard.registration.listeners.PsrViewModel;
import app.prefs.AlertDialogHelper;
import app.prefs.PreferenceUtils;

/**
 * The signed-in shell: the header and drawer of BaseActivity around the nav host of the dashboard's
 * screens. PSRs start on their own card, every other profile on the registration list.
 */
@Layout(R.layout.activity_dashboard)
public class DashboardActivity extends BaseViewModelActivity<PsrViewModel> {

    /**
     * The pref_profile_id value, stored as a string, that marks a PSR; any other value, or a
     * missing one, counts as another profile.
     */
    private static final String PSR_PROFILE = "1";

    /**
     * These fields are shared with the dashboard's screens through the accessors below. None is
     * saved in the instance state, so each resets to false or null when the activity is recreated.
     */
    private boolean notificationOpened;
    private boolean updatePending;
    private UserData filterData;
    private Object commonFilterData;
    private boolean disclaimerShown;

    @Override
    public PsrViewModel createViewModel() {
        // Scoped to the activity, so it is not the PsrViewModel that RegistrationListFragment
        // scopes to itself.
        return new ViewModelProvider(this).get(PsrViewModel.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavController navController = getNavController();
        NavGraph graph = navController.getNavInflater().inflate(R.xml.nav_dashboard);
        boolean psr = PSR_PROFILE.equals(getPreferences().getString("pref_profile_id", ""));
        // The start destination is set on the graph before setGraph, so the first screen shown is
        // already the right one.
        graph.setStartDestination(psr ? R.id.psrDashboardFragment : R.id.ceRegistrationListingFragment);
        navController.setGraph(graph, getIntent().getExtras());
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            // Each destination starts with the right icon hidden; a screen that wants it shows it
            // again, as RegistrationListFragment's initViews does.
            setRightVisibility(View.GONE);
            // This matches onClick: on the start screen ivLeft opens the drawer, and elsewhere it
            // goes back.
            setLeftIcon(destination.getId() == graph.getStartDestination() ? R.mipmap.ic_menu : R.mipmap.ic_keyboard_back);
            // The unread count is fetched again on every destination change and reaches the header
            // through PsrNotificationCountObserver.
            getViewModel().fetchNotificationCount(signedInUser());
        });
        getViewModel().getNotificationCount().observe(this, new PsrNotificationCountObserver(this));
        // This runs only on a fresh start. After recreation the nav controller restores its own
        // back stack, and navigating again would push the screen a second time.
        if (savedInstanceState == null && getIntent().hasExtra("redirection_url")) openPushed(getIntent().getExtras());
        ((TextView) findViewById(R.id.tv_header)).setText(getPreferences().getString("pref_mobile", ""));
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.app_name));
        for (int id : new int[]{R.id.tv_menu_registration, R.id.tv_menu_checkin, R.id.tv_menu_sales_checkin,
                R.id.tv_menu_distributor, R.id.tv_menu_lifecycle, R.id.tv_menu_announcement, R.id.tv_menu_learning,
                R.id.tv_menu_faq, R.id.tv_menu_privacy_policy, R.id.tv_menu_support, R.id.tv_logout}) {
            findViewById(id).setOnClickListener(this);
        }
        // Sales Check-in is the PSR's own card; the others look after PSRs. Each item hides with its divider.
        for (int id : new int[]{R.id.tv_menu_registration, R.id.tv_menu_checkin, R.id.tv_menu_sales_checkin,
                R.id.tv_menu_distributor, R.id.tv_menu_lifecycle}) {
            View item = findViewById(id);
            ViewGroup menu = (ViewGroup) item.getParent();
            // A PSR sees only Sales Check-in, and anyone else sees only the other four. For a PSR,
            // Sales Check-in gives true == true and stays visible, while Registration gives false
            // == true and is gone.
            int visibility = (id == R.id.tv_menu_sales_checkin) == psr ? View.VISIBLE : View.GONE;
            item.setVisibility(visibility);
            // The view right after each item in its parent is taken as its divider, so each of
            // these items needs a following sibling.
            menu.getChildAt(menu.indexOfChild(item) + 1).setVisibility(visibility);
        }
        // Any logout response, whatever it holds, ends the session.
        getViewModel().getLogoutResponse().observe(this, response -> logoutDone());
    }

    private SharedPreferences getPreferences() {
        return PreferenceUtils.Companion.getInstance(this).getPreferences();
    }

    /** The signed-in user, as the unread count call takes it. */
    private UserData signedInUser() {
        UserData userData = new UserData();
        userData.setUserId(getPreferences().getInt("pref_user_id", 0));
        // The profile id is stored as a string and parsed here; a missing one becomes 0, as does a
        // missing user id.
        userData.setProfileId(Integer.valueOf(getPreferences().getString("pref_profile_id", "0")));
        return userData;
    }

    /**
     * A tapped push (through NotificationHandlerActivity): its redirection_url is the bell notification
     * type and its reference_id the check-in history, routed as the bell list routes a row.
     */
    private void openPushed(Bundle extras) {
        // Both extras default to empty, so a missing one falls through the checks below instead of
        // failing on null.
        String type = extras.getString("redirection_url", ""), reference = extras.getString("reference_id", "");
        Bundle args = new Bundle();
        int destination;
        // Types 1, 8 and 2 to 4 go to fixed screens, and any other type needs a usable reference.
        // Example: type 5 with reference 42 opens ceCheckInFragment with reference_id 42, while
        // type 5 with reference "0" or "null" opens nothing.
        if (type.equals("1")) destination = R.id.announcementFragment;
        else if (type.equals("8")) destination = R.id.psrDashboardFragment;
        else if (type.equals("2") || type.equals("3") || type.equals("4")) destination = R.id.ceRegistrationListingFragment;
        else if (!reference.isEmpty() && !reference.equals("null") && !reference.equals("0")) {
            destination = R.id.ceCheckInFragment;
            args.putBoolean("bundle", true);
            args.putString("psr_id", "");
            args.putString("reference_id", reference);
        } else return;
        getNavController().navigate(destination, args);
    }

    private NavController getNavController() {
        // The nav host is the fragment in nav_dashboard, and every navigation in this activity
        // goes through its controller.
        return NavHostFragment.findNavController(getSupportFragmentManager().findFragmentById(R.id.nav_dashboard));
    }

    /** The screen shown in the nav host now. */
    @Nullable
    private Fragment currentFragment() {
        Fragment host = getSupportFragmentManager().findFragmentById(R.id.nav_dashboard);
        // The nav host's primary navigation fragment is the destination on top; this returns null
        // when the host is not found.
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer);
        // This is null before any graph is set, and in that case ivLeft goes back.
        NavDestination current = getNavController().getCurrentDestination();
        if (id == R.id.ivLeft) {
            if (current != null && current.getId() == getNavController().getGraph().getStartDestination()) {
                drawer.openDrawer(GravityCompat.START);
            } else {
                onBackPressed();
            }
        } else if (id == R.id.ivNotification) {
            getNavController().navigate(R.id.notificationFragment);
        } else if (id == R.id.ivRight) {
            // The screen that showed the icon handles it.
            Fragment fragment = currentFragment();
            // Passed on only if the shown screen is a View.OnClickListener; otherwise the tap does
            // nothing.
            if (fragment instanceof View.OnClickListener) ((View.OnClickListener) fragment).onClick(v);
        } else if (id == R.id.tv_logout) {
            drawer.closeDrawer(GravityCompat.START);
            UserData userData = signedInUser();
            // Logout sends the same user as the count call plus the stored mobile number. The
            // session is cleared later, in logoutDone, when the response arrives.
            userData.setUserMobile(getPreferences().getString("pref_mobile", ""));
            getViewModel().logout(userData);
        } else {
            // Any other id maps through menuDestination; 0 means it is not a drawer item, and the
            // drawer is left as it is.
            int destination = menuDestination(id);
            if (destination != 0) {
                drawer.closeDrawer(GravityCompat.START);
                getNavController().navigate(destination);
            }
        }
    }

    /**
     * Maps a drawer item to its destination and returns 0 for anything else, which no resource id
     * can be.
     */
    private static int menuDestination(int menuId) {
        if (menuId == R.id.tv_menu_registration) return R.id.ceRegistrationListingFragment;
        if (menuId == R.id.tv_menu_checkin) return R.id.ceCheckInFragment;
        if (menuId == R.id.tv_menu_sales_checkin) return R.id.psrDashboardFragment;
        if (menuId == R.id.tv_menu_distributor) return R.id.dbRegistrationFragment;
        if (menuId == R.id.tv_menu_lifecycle) return R.id.lifeCycleUserFragment;
        if (menuId == R.id.tv_menu_announcement) return R.id.announcementFragment;
        if (menuId == R.id.tv_menu_learning) return R.id.learningFragment;
        if (menuId == R.id.tv_menu_faq) return R.id.faqFragment;
        if (menuId == R.id.tv_menu_privacy_policy) return R.id.privacyPolicyFragment;
        if (menuId == R.id.tv_menu_support) return R.id.supportFragment;
        return 0;
    }

    /**
     * Results of requests made on the activity itself (the crop, the camera screen, permissions asked
     * through ActivityCompat) go to the screen shown, which made them; a fragment's own requests
     * (request code with a fragment index above 16 bits) are delivered by super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = currentFragment();
        // Example: request code 5 shifts to 0 and is passed to the shown screen, while 0x10005
        // shifts to 1 and is left to super alone.
        if (requestCode >> 16 == 0 && fragment != null) fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment fragment = currentFragment();
        if (requestCode >> 16 == 0 && fragment != null) fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** Clears the session as the selection screen does on expiry and goes back to it. */
    private void logoutDone() {
        SharedPreferences preferences = getPreferences();
        // These three are read before clear and written back in the same edit. They outlive
        // logout, while everything else, including the user and profile ids, is removed.
        String mobiles = preferences.getString("loginUserMobiles", "");
        String profileTypes = preferences.getString("profile_types", "");
        String imei = preferences.getString("pref_imei", "");
        preferences.edit().clear().putString("loginUserMobiles", mobiles).putString("profile_types", profileTypes)
                .putString("pref_imei", imei).apply();
        Intent intent = new Intent(this, UserSelectionActivity.class);
        // CLEAR_TASK with NEW_TASK leaves the selection screen alone in a fresh task, so back
        // cannot return to the dashboard.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /** Shows the disclaimer cached at sign-in, once per dashboard. */
    public void showDisclaimer() {
        // The flag lives only on this instance, so a recreated dashboard shows the disclaimer
        // again; a heading or text not cached shows as empty.
        if (disclaimerShown) return;
        disclaimerShown = true;
        AlertDialogHelper.INSTANCE.showDialog(this, getPreferences().getString("disclaimer_heading", ""),
                getPreferences().getString("disclaimer_description", ""), R.string.str_ok, null, true);
    }

    public boolean getNotificationOpened() {
        return notificationOpened;
    }

    public void setNotificationOpened(boolean notificationOpened) {
        this.notificationOpened = notificationOpened;
    }

    public boolean getUpdatePending() {
        return updatePending;
    }

    public void setUpdatePending(boolean updatePending) {
        this.updatePending = updatePending;
    }

    @Nullable
    public UserData getFilterData() {
        return filterData;
    }

    public void setFilterData(@Nullable UserData filterData) {
        this.filterData = filterData;
    }

    @Nullable
    public Object getCommonFilterData() {
        return commonFilterData;
    }

    public void setCommonFilterData(@Nullable Object commonFilterData) {
        this.commonFilterData = commonFilterData;
    }

    public void setActionIcon(int icon) {
        setRightIcon(icon);
    }
}
