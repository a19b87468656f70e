package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding whose constructor takes a title view, a submit button and an edit field.
 */
public abstract class DistributorMobileFormBinding extends ViewDataBinding {

    public DistributorMobileFormBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.appcompat.widget.AppCompatTextView titleView
            , androidx.appcompat.widget.AppCompatButton submitButton
            , androidx.appcompat.widget.AppCompatEditText editValue
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
