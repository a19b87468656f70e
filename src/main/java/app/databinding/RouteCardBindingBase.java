/*
 * Abstract base for RowShimmerItemBinding. Its constructor takes an image view and three text
 * views in a fixed order but forwards only the binding component, root and local field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base class for other generated bindings in this module <p>
 */
public abstract class RouteCardBindingBase extends ViewDataBinding {

    public RouteCardBindingBase(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView ivProfile, AppCompatTextView tvName, AppCompatTextView tvRouteCode, AppCompatTextView tvRouteType
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
