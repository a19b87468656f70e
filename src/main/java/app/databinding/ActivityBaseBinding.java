/*
 * Abstract binding base for a layout with a drawer, a constraint content area, a header view and a
 * frame container. The constructor stores these four views as final fields for a concrete subclass
 * to supply.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class ActivityBaseBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final View header;
    @NonNull
    public final FrameLayout layoutContainer;

    public ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout contentLayout, DrawerLayout drawerLayout, View header, FrameLayout layoutContainer) {
        // Hands the component, root and observable-field count to ViewDataBinding before the views
        // are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.drawerLayout = drawerLayout;
        this.header = header;
        this.layoutContainer = layoutContainer;
    }
}
