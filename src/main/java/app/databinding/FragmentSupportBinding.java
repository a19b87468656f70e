/*
 * Abstract ViewDataBinding base whose constructor accepts five AppCompatTextView arguments but
 * keeps none of them, passing just the binding component, root and local field count to the
 * superclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base class for other generated bindings in this module <p>
 */
public abstract class FragmentSupportBinding extends ViewDataBinding {

    public FragmentSupportBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatTextView tvEmail, AppCompatTextView tvNo1, AppCompatTextView tvNo2, AppCompatTextView tvNote, AppCompatTextView tvPhone
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
