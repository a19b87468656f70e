/*
 * Abstract binding for a detail screen built around a PsrParticularDetail. It keeps the refresh
 * layout, the profile RoundedImageView and the nine text views that display model values, and it
 * holds the model in mPsrDetail. FragmentPsrdashboardBinding supplies the views and implements
 * setPsrDetail, which stores the model and schedules the pass that fills these views.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrania.model.PsrParticularDetail;

public abstract class PsrDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView checkInStatus;
    @NonNull
    public final AppCompatTextView dbCode;
    @NonNull
    public final AppCompatTextView message;
    /**
     * Written by setPsrDetail implementations; getPsrDetail() returns it, and it is null until a
     * model is set.
     */
    @Bindable
    protected PsrParticularDetail mPsrDetail;
    @NonNull
    public final RoundedImageView profileImage;
    @NonNull
    public final AppCompatTextView psrDob;
    @NonNull
    public final AppCompatTextView psrMobile;
    @NonNull
    public final AppCompatTextView psrName;
    @NonNull
    public final AppCompatTextView psrUid;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final AppCompatTextView totalWorkExperienceWithCmp;
    @NonNull
    public final AppCompatTextView totalWorkExperienceWithDistributor;

    /**
     * Eleven of the 25 views are stored: the image, the refresh layout and the nine value text
     * views. Most arguments share the AppCompatTextView type, so a reordered call would compile
     * but store the wrong views.
     */
    public PsrDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnCheckIn, RoundedImageView profileImage, AppCompatRadioButton rbNo, AppCompatRadioButton rbYes, RadioGroup rgJobTraining, SwipeRefreshLayout swipeRefresh, AppCompatTextView tvCheckIn, AppCompatTextView checkInStatus, AppCompatTextView tvDb, AppCompatTextView dbCode, AppCompatTextView tvDob, AppCompatTextView psrDob, AppCompatTextView tvExpCompany, AppCompatTextView totalWorkExperienceWithCmp, AppCompatTextView tvExpDistributor, AppCompatTextView totalWorkExperienceWithDistributor, AppCompatTextView tvJobTraining, AppCompatTextView tvMobile, AppCompatTextView psrMobile, AppCompatTextView tvName, AppCompatTextView psrName, AppCompatTextView message, AppCompatTextView tvPhoto, AppCompatTextView tvUid, AppCompatTextView psrUid) {
        // Forwards the component, root and field count first; ViewDataBinding uses these to manage
        // rebinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.profileImage = profileImage;
        this.swipeRefresh = swipeRefresh;
        this.checkInStatus = checkInStatus;
        this.dbCode = dbCode;
        this.psrDob = psrDob;
        this.totalWorkExperienceWithCmp = totalWorkExperienceWithCmp;
        this.totalWorkExperienceWithDistributor = totalWorkExperienceWithDistributor;
        this.psrMobile = psrMobile;
        this.psrName = psrName;
        this.message = message;
        this.psrUid = psrUid;
    }

    public abstract void setPsrDetail(@Nullable PsrParticularDetail psrDetail);

    @Nullable
    public PsrParticularDetail getPsrDetail() {
        return mPsrDetail;
    }
}
