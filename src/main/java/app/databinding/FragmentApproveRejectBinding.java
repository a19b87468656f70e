/*
 * Fills the check-in approval screen from one PsrParticularDetail. The constructor maps 28 view
 * slots, hands most of them to CheckInReviewBinding and keeps the two date captions itself.
 * setPsrParticularDetail or invalidateAll() raises a dirty bit and asks for a rebind. The next
 * executeBindings() takes and clears the bits under the lock, reads every field of the detail and
 * builds the two date captions from string resources. It then writes all texts and both photos in
 * one block.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelrania.BR;
import com.pelrania.R;
import com.pelrania.model.PsrParticularDetail;

import app.common.util.CoreUtils;

public class FragmentApproveRejectBinding extends CheckInReviewBinding {

    /**
     * Gives slots 12 to 27 to the captions, radio controls, photo row, blank view and buttons.
     * Slots 1 to 11 hold the views that receive data and slot 0 holds the root; none of these are
     * listed here.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.tv_db, 12);
        viewIds.put(R.id.tv_db_code, 13);
        viewIds.put(R.id.tv_uid, 14);
        viewIds.put(R.id.tv_psr_name, 15);
        viewIds.put(R.id.tv_psr_mobile, 16);
        viewIds.put(R.id.tv_exp_company, 17);
        viewIds.put(R.id.tv_exp_distributor, 18);
        viewIds.put(R.id.tv_psr_dob, 19);
        viewIds.put(R.id.tv_job_training, 20);
        viewIds.put(R.id.rg_job_training, 21);
        viewIds.put(R.id.rb_yes, 22);
        viewIds.put(R.id.rb_no, 23);
        viewIds.put(R.id.ll_photo, 24);
        viewIds.put(R.id.view_blank, 25);
        viewIds.put(R.id.btn_approve, 26);
        viewIds.put(R.id.btn_reject, 27);
    }

    /**
     * Bit 0x1 marks a new detail and 0x2 a full refresh; the -1 lasts only until the constructor's
     * invalidateAll().
     */
    public long dirtyFlags = -1;
    @NonNull
    public final ScrollView rootScrollView;
    @NonNull
    public final AppCompatTextView checkInApprovalDateView;
    @NonNull
    public final AppCompatTextView lastVerifiedDateView;

    public FragmentApproveRejectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 28 slots, indexes 0 to 27, cover every view the constructor reads.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 28, null, viewIds));
    }

    private FragmentApproveRejectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        // Slots are mapped in CheckInReviewBinding parameter order: slot 6 is the birth date, slot
        // 9 the check-in photo and slot 7 the last check-in photo. A wrong slot of the same type
        // still compiles.
        super(bindingComponent, view, 0, (AppCompatButton) bindings[26], (AppCompatButton) bindings[27],
              (AppCompatTextView) bindings[6], (AppCompatImageView) bindings[9],
              (AppCompatImageView) bindings[7], (LinearLayout) bindings[24],
              (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2],
              (AppCompatRadioButton) bindings[23], (AppCompatRadioButton) bindings[22],
              (RadioGroup) bindings[21], (AppCompatTextView) bindings[12],
              (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[4],
              (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[20],
              (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[16],
              (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[1],
              (View) bindings[25]);
        // Each cleared tag is the one mapBindings used to place that view in its slot.
        dobView.setTag(null);
        checkInPhotoView.setTag(null);
        lastCheckInPhotoView.setTag(null);
        rootScrollView = (ScrollView) bindings[0];
        rootScrollView.setTag(null);
        // The two date captions sit in slots 10 and 8 and are stored in this class rather than
        // passed to the base constructor.
        checkInApprovalDateView = (AppCompatTextView) bindings[10];
        checkInApprovalDateView.setTag(null);
        lastVerifiedDateView = (AppCompatTextView) bindings[8];
        lastVerifiedDateView.setTag(null);
        mobileView.setTag(null);
        nameView.setTag(null);
        expCompanyView.setTag(null);
        expDistributorView.setTag(null);
        messageView.setTag(null);
        uidView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing in one locked step means any bit raised after this point leaves
            // hasPendingBindings() true for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so every view in this pass comes from the same detail object.
        final PsrParticularDetail psrDetail = this.mPsrParticularDetail;
        String psrDob;
        String psrUid;
        String psrName;
        String checkInPic;
        String totalWorkExpCmp;
        String totalWorkExpDistributor;
        String lastCheckInPic;
        String message;
        String mobile;
        String checkInDate;
        String lastCheckInDate;
        String lastVerifiedDateText;
        String checkInApprovalDateText;

        // Mask 3 is 0x1 or 0x2, so the block runs after setPsrParticularDetail or invalidateAll().
        // For example, flags of 0x1 give 0x1 & 3 = 1, which is not 0.
        if ((dirtyFlags & 3) != 0) {
            if (psrDetail != null) {
                psrDob = psrDetail.getPsrDob();
                psrUid = psrDetail.getPsrUid();
                psrName = psrDetail.getPsrName();
                checkInPic = psrDetail.getPsrProfileCheckInPic();
                totalWorkExpCmp = psrDetail.getTotalWorkExperienceWithCmp();
                totalWorkExpDistributor = psrDetail.getTotalWorkExperienceWithDistributor();
                lastCheckInPic = psrDetail.getPsrProfileLastCheckInPic();
                message = psrDetail.getMessage();
                mobile = psrDetail.getPsrMobile();
                checkInDate = psrDetail.getPsrCheckinDate();
                lastCheckInDate = psrDetail.getPsrLastCheckInDate();
            } else {
                psrDob = null;
                psrUid = null;
                psrName = null;
                checkInPic = null;
                totalWorkExpCmp = null;
                totalWorkExpDistributor = null;
                lastCheckInPic = null;
                message = null;
                mobile = null;
                checkInDate = null;
                lastCheckInDate = null;
            }
            // Each caption is a string resource used as a format, with the date as its argument; a
            // null detail passes null as that argument.
            lastVerifiedDateText = String.format(
                    lastVerifiedDateView.getResources().getString(R.string.last_verified_photo_date), lastCheckInDate);
            checkInApprovalDateText = String.format(
                    checkInApprovalDateView.getResources().getString(R.string.check_in_approval_photo_date), checkInDate);
        } else {
            psrDob = null;
            psrUid = null;
            psrName = null;
            checkInPic = null;
            totalWorkExpCmp = null;
            totalWorkExpDistributor = null;
            lastCheckInPic = null;
            message = null;
            mobile = null;
            lastVerifiedDateText = null;
            checkInApprovalDateText = null;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(dobView, psrDob);
            // Both photos go through CoreUtils.loadMediaPreview with the picture string, which is
            // null when there is no detail.
            CoreUtils.loadMediaPreview(checkInPhotoView, checkInPic);
            CoreUtils.loadMediaPreview(lastCheckInPhotoView, lastCheckInPic);
            TextViewBindingAdapter.setText(checkInApprovalDateView, checkInApprovalDateText);
            TextViewBindingAdapter.setText(lastVerifiedDateView, lastVerifiedDateText);
            TextViewBindingAdapter.setText(mobileView, mobile);
            TextViewBindingAdapter.setText(nameView, psrName);
            TextViewBindingAdapter.setText(expCompanyView, totalWorkExpCmp);
            TextViewBindingAdapter.setText(expDistributorView, totalWorkExpDistributor);
            TextViewBindingAdapter.setText(messageView, message);
            TextViewBindingAdapter.setText(uidView, psrUid);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 discards a pending 0x1, yet nothing is lost: 0x2 & 3 = 2 still passes
            // both masks, so every view is rewritten from the current field.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setPsrParticularDetail(@Nullable PsrParticularDetail psrDetail) {
        // The field is set before the bit is raised, so the pass that the bit schedules reads this
        // value or a newer one.
        this.mPsrParticularDetail = psrDetail;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.psrParticularDetail);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.psrParticularDetail is accepted, and a value for it that is not a
        // PsrParticularDetail fails the cast with ClassCastException.
        if (BR.psrParticularDetail == variableId) {
            setPsrParticularDetail((PsrParticularDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }
}
