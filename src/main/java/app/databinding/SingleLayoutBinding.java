/*
 * Abstract binding base for a layout whose only referenced view is a ConstraintLayout root. That
 * view is stored as rootLayout for subclasses such as ActivityDashboardBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SingleLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public SingleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
