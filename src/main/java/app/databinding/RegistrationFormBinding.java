/*
 * Abstract base for a registration form binding built around a PsrParticularDetail. Its
 * constructor receives 34 views and keeps nine as public final fields. The class holds the bound
 * detail, which subclasses set through setPsrParticularDetail and callers read back with
 * getPsrParticularDetail. It stands apart from ParticularDetailBinding: the two share the model
 * type but extend ViewDataBinding separately and name the variable differently, so a binding of
 * one cannot be used where the other is expected.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrania.model.PsrParticularDetail;

/**
 * Base class for other generated bindings in this module <p>
 */
public abstract class RegistrationFormBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AppCompatEditText etMobileNumber;
    @NonNull
    public final AppCompatEditText etName;
    /**
     * The four experience texts split each period into separate month and year views for the Comp
     * and the Db periods.
     */
    @NonNull
    public final AppCompatTextView totalExpWithCompMonth;
    @NonNull
    public final AppCompatTextView totalExpWithCompYear;
    @NonNull
    public final AppCompatTextView totalExpWithDbMonth;
    @NonNull
    public final AppCompatTextView totalExpWithDbYear;
    @NonNull
    public final AppCompatTextView tvDateOfBirth;
    @NonNull
    public final AppCompatTextView tvIdProof;
    @NonNull
    public final AppCompatTextView tvRejection;
    // variables
    @Bindable
    protected PsrParticularDetail mPsrParticularDetail;

    /**
     * Arguments are positional and many share AppCompatTextView, so an out-of-order call still
     * compiles but fills the wrong fields.
     */
    public RegistrationFormBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatButton btnRegSubmit, AppCompatEditText etMobileNumber, AppCompatEditText etName, AppCompatEditText etOtp, AppCompatTextView iDRecapture, AppCompatImageView ivCaptureImage, RoundedImageView ivCapturedIdProof, RoundedImageView ivCapturedImage,
            LinearLayout llCaptureIdProof, LinearLayout llCapturePhoto, AppCompatTextView photoRecapture, AppCompatRadioButton rbNo, AppCompatRadioButton rbYes, RadioGroup rgJobTraining,
            LinearLayout rlReCapture, LinearLayout totalExpWithComp, AppCompatTextView totalExpWithCompMonth, AppCompatTextView totalExpWithCompYear, LinearLayout totalExpWithDb,
            AppCompatTextView totalExpWithDbMonth, AppCompatTextView totalExpWithDbYear, AppCompatTextView tvDateOfBirth, AppCompatTextView tvDbCode, AppCompatTextView tvErrorDob, AppCompatTextView tvErrorExpCompany,
            AppCompatTextView tvErrorExpDistributor, AppCompatTextView tvErrorIdProof, AppCompatTextView tvErrorMobileNumber, AppCompatTextView tvErrorName, AppCompatTextView tvErrorOtp, AppCompatTextView tvIdProof, AppCompatTextView tvJobTraining, AppCompatTextView tvRejection, AppCompatTextView tvSendOtp
    ) {
        super(bindingComponent, root, localFieldCount);
        this.etMobileNumber = etMobileNumber;
        this.etName = etName;
        this.totalExpWithCompMonth = totalExpWithCompMonth;
        this.totalExpWithCompYear = totalExpWithCompYear;
        this.totalExpWithDbMonth = totalExpWithDbMonth;
        this.totalExpWithDbYear = totalExpWithDbYear;
        this.tvDateOfBirth = tvDateOfBirth;
        this.tvIdProof = tvIdProof;
        this.tvRejection = tvRejection;
    }
    /**
     * Subclasses own the dirty tracking for this variable; the parameter is nullable, so clearing
     * the detail is a valid call.
     */
    public abstract void setPsrParticularDetail(@Nullable PsrParticularDetail particularDetail);

    /**
     * Returns mPsrParticularDetail as last stored by a subclass, which may be null.
     */
    @Nullable
    public PsrParticularDetail getPsrParticularDetail() {
        return mPsrParticularDetail;
    }

}
