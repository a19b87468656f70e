/*
 * Abstract base for bindings that show a PsrParticularDetail. It owns the detail field and its
 * getter, and keeps ten of the constructor's view arguments as public fields.
 * FragmentAwaitedApprovalBinding implements setPsrDetail and writes to exactly these ten views in
 * its executeBindings. The remaining arguments are accepted but not kept.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelrania.model.PsrParticularDetail;

public abstract class PsrParticularDetailBinding extends ViewDataBinding {
    /**
     * Written by setPsrDetail. In FragmentAwaitedApprovalBinding, that setter also sets dirty bit
     * 0x1 so the next pass rereads it.
     */
    @Bindable
    protected PsrParticularDetail mPsrDetail;

    /**
     * Each of the ten view fields is final and is assigned once in the constructor from the
     * argument of the same name.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView dobView;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView idProofPhotoView;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView photoView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mobileView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView workExpCmpView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView workExpDistributorView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView messageView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView lblRequestView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView uidView;
    /**
     * The parameter order is the contract with the subclass, which passes its casted slots by
     * position. Many neighbours share the AppCompatTextView type, so swapping two of them still
     * compiles and sends text to the wrong view. For example, tvExpCompany and workExpCmpView sit
     * side by side.
     */
    public PsrParticularDetailBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.appcompat.widget.AppCompatButton btnApprove
            , androidx.appcompat.widget.AppCompatButton btnReject
            , androidx.appcompat.widget.AppCompatTextView dobView
            , androidx.constraintlayout.widget.Group group
            , com.makeramen.roundedimageview.RoundedImageView idProofPhotoView
            , com.makeramen.roundedimageview.RoundedImageView photoView
            , androidx.appcompat.widget.AppCompatTextView mobileView
            , androidx.appcompat.widget.AppCompatTextView nameView
            , androidx.appcompat.widget.AppCompatRadioButton rbNo
            , androidx.appcompat.widget.AppCompatRadioButton rbYes
            , android.widget.RadioGroup rgJobTraining
            , androidx.appcompat.widget.AppCompatTextView tvDb
            , androidx.appcompat.widget.AppCompatTextView tvDbCode
            , androidx.appcompat.widget.AppCompatTextView tvExpCompany
            , androidx.appcompat.widget.AppCompatTextView workExpCmpView
            , androidx.appcompat.widget.AppCompatTextView tvExpDistributor
            , androidx.appcompat.widget.AppCompatTextView workExpDistributorView
            , androidx.appcompat.widget.AppCompatTextView tvJobTraining
            , androidx.appcompat.widget.AppCompatTextView messageView
            , androidx.appcompat.widget.AppCompatTextView tvPsrDob
            , androidx.appcompat.widget.AppCompatTextView tvPsrIdPhoto
            , androidx.appcompat.widget.AppCompatTextView tvPsrMobile
            , androidx.appcompat.widget.AppCompatTextView tvPsrName
            , androidx.appcompat.widget.AppCompatTextView tvPsrPhoto
            , androidx.appcompat.widget.AppCompatTextView lblRequestView
            , androidx.appcompat.widget.AppCompatTextView tvUid
            , androidx.appcompat.widget.AppCompatTextView uidView
            , android.view.View viewBlank
    ) {
        // localFieldCount goes straight to ViewDataBinding. The subclass in this package passes 0.
        super(bindingComponent, root, localFieldCount);
        this.dobView = dobView;
        this.idProofPhotoView = idProofPhotoView;
        this.photoView = photoView;
        this.mobileView = mobileView;
        this.nameView = nameView;
        this.workExpCmpView = workExpCmpView;
        this.workExpDistributorView = workExpDistributorView;
        this.messageView = messageView;
        this.lblRequestView = lblRequestView;
        this.uidView = uidView;
    }
    /**
     * Implementations must store the value in mPsrDetail, since getPsrDetail returns that field,
     * and must schedule a rebind for the views to change.
     */
    public abstract void setPsrDetail(@Nullable PsrParticularDetail detail);

    /**
     * Returns the last detail stored, or null before any setter call. The read takes no lock.
     */
    @Nullable
    public PsrParticularDetail getPsrDetail() {
        return mPsrDetail;
    }
}
