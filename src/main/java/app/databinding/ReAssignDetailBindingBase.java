/*
 * Declares the views and the bindable ReAssignDetailData for the re-assign detail screen, and
 * leaves the apply pass to a subclass. The constructor takes twenty-two views in a fixed order. It
 * keeps seven as public fields: the photo, the last-verified caption and five value labels.
 * setReAssignDetail is left to the subclass, and getReAssignDetail returns whatever is stored in
 * reAssignDetail.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrania.model.ReAssignDetailResponse;

public abstract class ReAssignDetailBindingBase extends ViewDataBinding {

    // View Tree
    @NonNull
    public final RoundedImageView ivPsrPhoto;
    @NonNull
    public final AppCompatTextView tvDobValue;
    @NonNull
    public final AppCompatTextView tvExpCompanyValue;
    @NonNull
    public final AppCompatTextView tvExpDistributorValue;
    @NonNull
    public final AppCompatTextView tvLastVerified;
    @NonNull
    public final AppCompatTextView tvNameValue;
    @NonNull
    public final AppCompatTextView tvUidValue;

    /**
     * Null until a value is stored here; getReAssignDetail reads it directly.
     */
    @Bindable
    protected ReAssignDetailResponse.ReAssignDetailData reAssignDetail;

    /**
     * Only seven of these arguments are stored. The submit button, the input fields, the error and
     * OTP views and the captions are not kept by this class.
     */
    public ReAssignDetailBindingBase(Object component, View view, int fieldCount, AppCompatButton btnSubmit,
                                     AppCompatEditText etMobileNumber, RoundedImageView ivPsrPhoto,
                                     AppCompatTextView tvDb, AppCompatTextView tvDbCode,
                                     AppCompatTextView tvDob, AppCompatTextView tvDobValue, AppCompatTextView tvErrorMobileNumber,
                                     AppCompatTextView tvErrorOtp, AppCompatTextView tvExpCompany,
                                     AppCompatTextView tvExpCompanyValue, AppCompatTextView tvExpDistributor,
                                     AppCompatTextView tvExpDistributorValue, AppCompatTextView tvLastVerified,
                                     AppCompatTextView tvMobile, AppCompatTextView tvName,
                                     AppCompatTextView tvNameValue, AppCompatTextView tvOtp,
                                     AppCompatEditText tvOtpValue, AppCompatTextView tvSendOtp,
                                     AppCompatTextView tvUid, AppCompatTextView tvUidValue) {
        // fieldCount is handed straight to ViewDataBinding.
        super(component, view, fieldCount);

        this.ivPsrPhoto = ivPsrPhoto;
        this.tvDobValue = tvDobValue;
        this.tvExpCompanyValue = tvExpCompanyValue;
        this.tvExpDistributorValue = tvExpDistributorValue;
        this.tvLastVerified = tvLastVerified;
        this.tvNameValue = tvNameValue;
        this.tvUidValue = tvUidValue;
    }

    public abstract void setReAssignDetail(@Nullable ReAssignDetailResponse.ReAssignDetailData reAssignDetail);

    @Nullable
    public ReAssignDetailResponse.ReAssignDetailData getReAssignDetail() {
        // Returns the stored reference itself, not a copy.
        return reAssignDetail;
    }
}
