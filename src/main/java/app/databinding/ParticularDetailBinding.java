/*
 * Abstract base for bindings that display a PsrParticularDetail, used by FragmentRejectedBinding.
 * Its constructor receives 24 views and keeps the ten that the subclass writes during a binding
 * pass. It also holds the bound detail, which the subclass's setParticularDetail stores and
 * getParticularDetail returns.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrania.model.PsrParticularDetail;

/**
 * Base class for other generated bindings in this module <p>
 */
public abstract class ParticularDetailBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AppCompatTextView dobText;
    @NonNull
    public final AppCompatTextView startMonthText;
    @NonNull
    public final RoundedImageView profileImage;
    @NonNull
    public final AppCompatEditText etMobileNumber;
    @NonNull
    public final AppCompatTextView idProofTypeText;
    @NonNull
    public final AppCompatTextView dbStartYearText;
    @NonNull
    public final AppCompatTextView startYearText;
    @NonNull
    public final AppCompatEditText etName;
    @NonNull
    public final AppCompatTextView dbStartMonthText;
    @NonNull
    public final RoundedImageView idProofImage;
    // variables
    @Bindable
    protected PsrParticularDetail particularDetail;

    /**
     * Parameters must arrive in exactly this order, since the subclass passes its slot casts
     * positionally and several neighbours share the AppCompatTextView type, so a swap would still
     * compile.
     */
    public ParticularDetailBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatButton btnRegSubmit, AppCompatEditText etMobileNumber, AppCompatEditText etName, AppCompatEditText etOtp, RoundedImageView idProofImage, RoundedImageView profileImage,
            LinearLayout totalExpWithComp, AppCompatTextView startMonthText, AppCompatTextView startYearText,
            LinearLayout totalExpWithDb, AppCompatTextView dbStartMonthText, AppCompatTextView dbStartYearText, AppCompatTextView dobText,
            AppCompatTextView tvDb, AppCompatTextView tvDbCode, AppCompatTextView tvErrorDob, AppCompatTextView tvErrorExpCompany,
            AppCompatTextView tvErrorExpDistributor, AppCompatTextView tvErrorIdProof, AppCompatTextView tvErrorMobileNumber,
            AppCompatTextView tvErrorName, AppCompatTextView tvErrorOtp, AppCompatTextView idProofTypeText, AppCompatTextView tvSendOtp) {
        // The ten view fields are final and assigned only here, so subclasses can use them right
        // after calling super.
        super(bindingComponent, root, localFieldCount);
        this.dobText = dobText;
        this.etMobileNumber = etMobileNumber;
        this.etName = etName;
        this.idProofImage = idProofImage;
        this.profileImage = profileImage;
        this.startMonthText = startMonthText;
        this.startYearText = startYearText;
        this.dbStartMonthText = dbStartMonthText;
        this.dbStartYearText = dbStartYearText;
        this.idProofTypeText = idProofTypeText;
    }

    /**
     * FragmentRejectedBinding's implementation stores the value in particularDetail, marks it
     * dirty and requests a rebind; a null detail is allowed and empties the bound text views.
     */
    public abstract void setParticularDetail(@Nullable PsrParticularDetail particularDetail);

    /**
     * Returns the last detail passed to setParticularDetail, or null if none or a null one was
     * set.
     */
    @Nullable
    public PsrParticularDetail getParticularDetail() {
        return particularDetail;
    }

}
