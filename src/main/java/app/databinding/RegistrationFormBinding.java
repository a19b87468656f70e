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
    public final AppCompatEditText nameInput;
    @NonNull
    public final AppCompatEditText rejectionReasonInput;
    /**
     * firstLabelText through seventhLabelText appear in that order among the constructor
     * parameters, spread between other text views of the same type.
     */
    @NonNull
    public final AppCompatTextView firstLabelText;
    @NonNull
    public final AppCompatTextView secondLabelText;
    @NonNull
    public final AppCompatTextView thirdLabelText;
    @NonNull
    public final AppCompatTextView fourthLabelText;
    @NonNull
    public final AppCompatTextView fifthLabelText;
    @NonNull
    public final AppCompatTextView sixthLabelText;
    @NonNull
    public final AppCompatTextView seventhLabelText;
    // variables
    @Bindable
    protected PsrParticularDetail mPsrParticularDetail;

    /**
     * Nearly every parameter is a text view, edit text or layout, so an argument in the wrong
     * position still compiles. Callers must match this order exactly. The view fields are assigned
     * here so a subclass can use them as soon as super returns.
     */
    public RegistrationFormBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatButton submitButton, AppCompatEditText nameInput, AppCompatEditText rejectionReasonInput, AppCompatEditText mobileInput, AppCompatTextView titleText, AppCompatImageView photoImage, RoundedImageView frontImage, RoundedImageView backImage,
            LinearLayout detailsLayout, LinearLayout addressLayout, AppCompatTextView errorText, AppCompatRadioButton male, AppCompatRadioButton female, RadioGroup genderGroup,
            LinearLayout contactLayout, LinearLayout documentLayout, AppCompatTextView firstLabelText, AppCompatTextView secondLabelText, LinearLayout bottomLayout,
            AppCompatTextView thirdLabelText, AppCompatTextView fourthLabelText, AppCompatTextView fifthLabelText, AppCompatTextView dobHint, AppCompatTextView startHint, AppCompatTextView endHint,
            AppCompatTextView introText, AppCompatTextView noteText, AppCompatTextView helpText, AppCompatTextView hintText, AppCompatTextView footerText, AppCompatTextView sixthLabelText, AppCompatTextView tipText, AppCompatTextView seventhLabelText, AppCompatTextView extraText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameInput = nameInput;
        this.rejectionReasonInput = rejectionReasonInput;
        this.firstLabelText = firstLabelText;
        this.secondLabelText = secondLabelText;
        this.thirdLabelText = thirdLabelText;
        this.fourthLabelText = fourthLabelText;
        this.fifthLabelText = fifthLabelText;
        this.sixthLabelText = sixthLabelText;
        this.seventhLabelText = seventhLabelText;
    }
    /**
     * Declared nullable, so implementations must handle a cleared detail.
     */
    public abstract void setPsrParticularDetail(@Nullable PsrParticularDetail particularDetail);

    @Nullable
    public PsrParticularDetail getPsrParticularDetail() {
        return mPsrParticularDetail;
    }

}
