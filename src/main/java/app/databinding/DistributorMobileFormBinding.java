/*
 * Abstract binding base whose constructor accepts a text view, a button and an edit text but hands
 * only the component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DistributorMobileFormBinding extends ViewDataBinding {

    public DistributorMobileFormBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.appcompat.widget.AppCompatTextView btnBack
            , androidx.appcompat.widget.AppCompatButton btnGenerateOtp
            , androidx.appcompat.widget.AppCompatEditText etMobileNumber
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
