/*
 * Abstract base used by ActivityEnterOtpBinding. Its constructor receives that layout's five views
 * in a fixed order but stores none, forwarding only the binding component, root and local field
 * count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base class for other generated bindings in this module <p>
 */
public abstract class OtpEntryBindingBase extends ViewDataBinding {

    public OtpEntryBindingBase(Object bindingComponent, View root, int localFieldCount
            , AppCompatTextView btnBack, AppCompatButton btnOtp, AppCompatEditText etOtp, AppCompatTextView tvMessage, AppCompatTextView tvResend
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
