/*
 * Declares the three text views of the privacy policy layout and the policy object they show.
 * FragmentPrivacyPolicyBinding supplies the views it finds and implements setPrivacyPolicy, which
 * stores the object and schedules an update of the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class PrivacyPolicyBinding extends ViewDataBinding {


    @NonNull
    public final AppCompatTextView tvDescription;
    @NonNull
    public final AppCompatTextView tvHeading;
    @NonNull
    public final AppCompatTextView tvSubHeading;
    /**
     * It is protected so the subclass's setter can write it and its bind pass can read it. Other
     * code reads it through getPrivacyPolicy.
     */
    @Bindable
    protected com.pelrania.model.PrivacyPolicyResponse.PrivacyPolicyData privacyPolicy;

    public PrivacyPolicyBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatTextView tvDescription
            , AppCompatTextView tvHeading
            , AppCompatTextView tvSubHeading
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvDescription = tvDescription;
        this.tvHeading = tvHeading;
        this.tvSubHeading = tvSubHeading;

    }
    /**
     * Setter for variable "privacyPolicy"
     *
     * @param privacyPolicy the object value
     */
    public abstract void setPrivacyPolicy(@Nullable com.pelrania.model.PrivacyPolicyResponse.PrivacyPolicyData privacyPolicy);

    @Nullable
    public com.pelrania.model.PrivacyPolicyResponse.PrivacyPolicyData getPrivacyPolicy() {
        // Returns the last object passed to setPrivacyPolicy, or null if none was set, even before
        // a pass has shown it.
        return privacyPolicy;
    }
}
