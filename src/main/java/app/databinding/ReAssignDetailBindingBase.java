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

/**
 * Base for the re-assign detail screen. It keeps seven display views, and the buttons, edit fields
 * and labels passed in are not stored.
 */
public abstract class ReAssignDetailBindingBase extends ViewDataBinding {

    // View Tree
    @NonNull
    public final RoundedImageView avatarView;
    @NonNull
    public final AppCompatTextView nameView;
    @NonNull
    public final AppCompatTextView mobileView;
    @NonNull
    public final AppCompatTextView designationView;
    @NonNull
    public final AppCompatTextView statusView;
    @NonNull
    public final AppCompatTextView dateView;
    @NonNull
    public final AppCompatTextView remarksView;

    /**
     * Subclasses bind from this field. Changing it through setReAssignDetail keeps the dirty bit
     * in step.
     */
    @Bindable
    protected ReAssignDetailResponse.ReAssignDetailData reAssignDetail;

    /**
     * Subclasses pass views positionally in this order. Many parameters are AppCompatTextView, so
     * a swap is not caught by the compiler and only shows as wrong content.
     */
    public ReAssignDetailBindingBase(Object component, View view, int fieldCount, AppCompatButton btnReAssign,
                                     AppCompatEditText reAssignToView, RoundedImageView avatarView,
                                     AppCompatTextView assignedByLabel, AppCompatTextView designationLabel,
                                     AppCompatTextView statusLabel, AppCompatTextView nameView, AppCompatTextView dateLabel,
                                     AppCompatTextView cmpCodeLabel, AppCompatTextView ecCodeLabel,
                                     AppCompatTextView mobileView, AppCompatTextView remarksLabel,
                                     AppCompatTextView designationView, AppCompatTextView statusView,
                                     AppCompatTextView distributorCodeLabel, AppCompatTextView reAssignedToLabel,
                                     AppCompatTextView dateView, AppCompatTextView handleByView,
                                     AppCompatEditText reAssignedRemarkView, AppCompatTextView distributorNameView,
                                     AppCompatTextView distributorMobView, AppCompatTextView remarksView) {
        // Only the component, root and fieldCount reach the superclass.
        super(component, view, fieldCount);

        this.avatarView = avatarView;
        this.nameView = nameView;
        this.mobileView = mobileView;
        this.designationView = designationView;
        this.statusView = statusView;
        this.dateView = dateView;
        this.remarksView = remarksView;
    }

    public abstract void setReAssignDetail(@Nullable ReAssignDetailResponse.ReAssignDetailData reAssignDetail);

    @Nullable
    public ReAssignDetailResponse.ReAssignDetailData getReAssignDetail() {
        return reAssignDetail;
    }
}
