package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelrania.model.PsrParticularDetail;

/**
 * Base for a summary binding of one PsrParticularDetail. Of its nineteen views, it keeps as fields
 * the nine that hold values, not the title views.
 */
public abstract class PsrParticularSummaryBinding extends ViewDataBinding {
    @Bindable
    protected PsrParticularDetail mDetail;

    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView idProofPhotoView;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView photoView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDob;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvExpCompany;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvExpDistributor;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvLastVerified;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMobile;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvUid;
    /**
     * All views after localFieldCount are positional and most are AppCompatTextView. A subclass
     * that passes them out of order still compiles.
     */
    public PsrParticularSummaryBinding(Object bindingComponent, View root, int localFieldCount
            , com.makeramen.roundedimageview.RoundedImageView idProofPhotoView
            , com.makeramen.roundedimageview.RoundedImageView photoView
            , androidx.appcompat.widget.AppCompatTextView tvDb
            , androidx.appcompat.widget.AppCompatTextView tvDbCode
            , androidx.appcompat.widget.AppCompatTextView tvDobTitle
            , androidx.appcompat.widget.AppCompatTextView tvDob
            , androidx.appcompat.widget.AppCompatTextView tvDocuments
            , androidx.appcompat.widget.AppCompatTextView tvExpCompany
            , androidx.appcompat.widget.AppCompatTextView tvExpCompanyTitle
            , androidx.appcompat.widget.AppCompatTextView tvExpDistributor
            , androidx.appcompat.widget.AppCompatTextView tvExpDistributorTitle
            , androidx.appcompat.widget.AppCompatTextView tvLastVerified
            , androidx.appcompat.widget.AppCompatTextView tvLastVerifiedTitle
            , androidx.appcompat.widget.AppCompatTextView tvName
            , androidx.appcompat.widget.AppCompatTextView tvNameTitle
            , androidx.appcompat.widget.AppCompatTextView tvNoRecord
            , androidx.appcompat.widget.AppCompatTextView tvMobile
            , androidx.appcompat.widget.AppCompatTextView tvPhoto
            , androidx.appcompat.widget.AppCompatTextView tvUid
    ) {
        super(bindingComponent, root, localFieldCount);
        this.idProofPhotoView = idProofPhotoView;
        this.photoView = photoView;
        this.tvDob = tvDob;
        this.tvExpCompany = tvExpCompany;
        this.tvExpDistributor = tvExpDistributor;
        this.tvLastVerified = tvLastVerified;
        this.tvName = tvName;
        this.tvMobile = tvMobile;
        this.tvUid = tvUid;
    }
    public abstract void setDetail(@Nullable PsrParticularDetail detail);

    @Nullable
    public PsrParticularDetail getDetail() {
        return mDetail;
    }
}
