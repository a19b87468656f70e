/*
 * Declares the check-in review views and the bindable PsrParticularDetail, and leaves the apply
 * pass to a subclass. A concrete binding maps its layout and passes the views here in a fixed
 * order, and nine of them are kept as public fields for the subclass to write. The subclass
 * implements setPsrParticularDetail, and getPsrParticularDetail returns whatever was last stored.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelrania.model.PsrParticularDetail;

public abstract class CheckInReviewBinding extends ViewDataBinding {

    // View Tree
    @NonNull
    public final AppCompatTextView dobView;
    @NonNull
    public final AppCompatImageView checkInPhotoView;
    @NonNull
    public final AppCompatImageView lastCheckInPhotoView;
    @NonNull
    public final AppCompatTextView mobileView;
    @NonNull
    public final AppCompatTextView nameView;
    @NonNull
    public final AppCompatTextView expCompanyView;
    @NonNull
    public final AppCompatTextView expDistributorView;
    @NonNull
    public final AppCompatTextView messageView;
    @NonNull
    public final AppCompatTextView uidView;

    /**
     * Subclasses read this during their apply pass. It should be changed through
     * setPsrParticularDetail so the matching dirty bit is raised.
     */
    @Bindable
    protected PsrParticularDetail mPsrParticularDetail;

    /**
     * Of the twenty-five views passed in, only the nine that receive data are stored. The buttons,
     * radio controls, captions, photo row and blank view go no further than this call.
     */
    public CheckInReviewBinding(Object component, View view, int fieldCount, AppCompatButton btnApprove, AppCompatButton btnReject,
                                AppCompatTextView dobView, AppCompatImageView checkInPhotoView,
                                AppCompatImageView lastCheckInPhotoView, LinearLayout llPhoto, AppCompatTextView mobileView,
                                AppCompatTextView nameView, AppCompatRadioButton radioNo, AppCompatRadioButton radioYes,
                                RadioGroup jobTrainingGroup, AppCompatTextView tvDb, AppCompatTextView tvDbCode,
                                AppCompatTextView tvExpCompany, AppCompatTextView expCompanyView, AppCompatTextView tvExpDistributor,
                                AppCompatTextView expDistributorView, AppCompatTextView tvJobTraining,
                                AppCompatTextView messageView, AppCompatTextView tvPsrDob, AppCompatTextView tvPsrMobile,
                                AppCompatTextView tvPsrName, AppCompatTextView tvUid, AppCompatTextView uidView, View viewBlank) {
        // fieldCount is how many observable fields the subclass watches;
        // FragmentApproveRejectBinding passes 0.
        super(component, view, fieldCount);

        this.dobView = dobView;
        this.checkInPhotoView = checkInPhotoView;
        this.lastCheckInPhotoView = lastCheckInPhotoView;
        this.mobileView = mobileView;
        this.nameView = nameView;
        this.expCompanyView = expCompanyView;
        this.expDistributorView = expDistributorView;
        this.messageView = messageView;
        this.uidView = uidView;
    }

    /**
     * In FragmentApproveRejectBinding this stores the value, raises dirty bit 0x1 and requests a
     * rebind. A null value makes the next pass set every bound text to null.
     */
    public abstract void setPsrParticularDetail(@Nullable PsrParticularDetail psrDetail);

    @Nullable
    public PsrParticularDetail getPsrParticularDetail() {
        // Null until a value has been set, or after null was set.
        return mPsrParticularDetail;
    }
}
