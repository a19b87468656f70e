package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Takes the back button, OTP button, mobile field and title, but keeps only tvName as a field.
 */
public abstract class EnterMobileNumberBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvName;
    public EnterMobileNumberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView btnBack
        , androidx.appcompat.widget.AppCompatButton btnGenerateOtp
        , androidx.appcompat.widget.AppCompatEditText etMobileNumber
        , androidx.appcompat.widget.AppCompatTextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
    }
}
