/*
 * Abstract base for a binding that holds a PsrParticularDetail in mDetail and exposes nine views:
 * two rounded image views and seven text views. The constructor takes nineteen views but stores
 * only those nine. A subclass supplies setDetail and decides how the detail reaches the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelrania.model.PsrParticularDetail;

public abstract class PsrParticularSummaryBinding extends ViewDataBinding {
    /**
     * Returned by getDetail. setDetail is abstract, so writing this field and requesting any
     * rebind are left to the subclass.
     */
    @Bindable
    protected PsrParticularDetail mDetail;

    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView idProofPhotoView;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView photoView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDobValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvExpCompanyValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvExpDistributorValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMobileValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNameValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRegistrationDetails;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvUidValue;
    /**
     * The arguments are matched by position, and seventeen of them share the AppCompatTextView
     * type. A caller that passes them out of order still compiles but stores the wrong views.
     */
    public PsrParticularSummaryBinding(Object bindingComponent, View root, int localFieldCount
            , com.makeramen.roundedimageview.RoundedImageView idProofPhotoView
            , com.makeramen.roundedimageview.RoundedImageView photoView
            , androidx.appcompat.widget.AppCompatTextView tvDb
            , androidx.appcompat.widget.AppCompatTextView tvDbCode
            , androidx.appcompat.widget.AppCompatTextView tvDob
            , androidx.appcompat.widget.AppCompatTextView tvDobValue
            , androidx.appcompat.widget.AppCompatTextView tvExpCompany
            , androidx.appcompat.widget.AppCompatTextView tvExpCompanyValue
            , androidx.appcompat.widget.AppCompatTextView tvExpDistributor
            , androidx.appcompat.widget.AppCompatTextView tvExpDistributorValue
            , androidx.appcompat.widget.AppCompatTextView tvMobile
            , androidx.appcompat.widget.AppCompatTextView tvMobileValue
            , androidx.appcompat.widget.AppCompatTextView tvName
            , androidx.appcompat.widget.AppCompatTextView tvNameValue
            , androidx.appcompat.widget.AppCompatTextView tvPsrIdPhoto
            , androidx.appcompat.widget.AppCompatTextView tvPsrPhoto
            , androidx.appcompat.widget.AppCompatTextView tvRegistrationDetails
            , androidx.appcompat.widget.AppCompatTextView tvUid
            , androidx.appcompat.widget.AppCompatTextView tvUidValue
    ) {
        // localFieldCount is handed to ViewDataBinding unchanged. No observable field is set up
        // here.
        super(bindingComponent, root, localFieldCount);
        this.idProofPhotoView = idProofPhotoView;
        this.photoView = photoView;
        this.tvDobValue = tvDobValue;
        this.tvExpCompanyValue = tvExpCompanyValue;
        this.tvExpDistributorValue = tvExpDistributorValue;
        this.tvMobileValue = tvMobileValue;
        this.tvNameValue = tvNameValue;
        this.tvRegistrationDetails = tvRegistrationDetails;
        this.tvUidValue = tvUidValue;
    }
    /**
     * Implementations are expected to store into mDetail, since getDetail returns that field.
     */
    public abstract void setDetail(@Nullable PsrParticularDetail detail);

    /**
     * Null until a setDetail implementation stores a value.
     */
    @Nullable
    public PsrParticularDetail getDetail() {
        return mDetail;
    }
}
