/*
 * Fills the rejected-registration form from one PsrParticularDetail. setParticularDetail stores
 * the detail, raises bit 1, notifies observers and schedules a rebind. executeBindings later reads
 * eleven of the detail's values and writes ten of them, plus a message formatted from the
 * rejection reason, into eleven views. The public constructor lays the views out in 26 slots
 * through mapBindings: slot 0 is the root ScrollView, slots 1 to 11 come from binding tags and are
 * the views written during a pass, and slots 12 to 25 come from view ids and are only handed to
 * ParticularDetailBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrania.BR;
import com.pelrania.R;
import com.pelrania.model.PsrParticularDetail;

import app.common.util.CoreUtils;

/**
 * Binds a PsrParticularDetail into the rejected-registration form. invalidateAll sets bit 2, and
 * the 0x3 mask in executeBindings() also covers bit 1.
 */
public class FragmentRejectedBinding extends ParticularDetailBinding {

    /**
     * Id-mapped slots start at 12 because slots 0 to 11 are claimed by tagged views; none of the
     * views listed here is written by executeBindings.
     */
    @Nullable
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.tv_db, 12);
        sViewIds.put(R.id.tv_db_code, 13);
        sViewIds.put(R.id.tv_error_name, 14);
        sViewIds.put(R.id.tv_error_id_proof, 15);
        sViewIds.put(R.id.tv_error_mobile_number, 16);
        sViewIds.put(R.id.tv_error_dob, 17);
        sViewIds.put(R.id.totalExpWithComp, 18);
        sViewIds.put(R.id.tv_error_exp_company, 19);
        sViewIds.put(R.id.totalExpWithDb, 20);
        sViewIds.put(R.id.tv_error_exp_distributor, 21);
        sViewIds.put(R.id.et_otp, 22);
        sViewIds.put(R.id.tv_send_otp, 23);
        sViewIds.put(R.id.tv_error_otp, 24);
        sViewIds.put(R.id.btn_reg_submit, 25);
    }
    // views
    @NonNull
    public final AppCompatTextView rejectionText;
    @NonNull
    public final ScrollView scrollRoot;
    // variables
    public long mDirtyFlags = -1L;

    public FragmentRejectedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, sViewIds));
    }

    private FragmentRejectedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow ParticularDetailBinding's parameter order, not slot order: for example slot
        // 25 fills btnRegSubmit first, slot 6 fills etMobileNumber and slot 5 fills
        // idProofTypeText near the end.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[25]
                , (AppCompatEditText) bindings[6]
                , (AppCompatEditText) bindings[4]
                , (AppCompatEditText) bindings[22]
                , (RoundedImageView) bindings[2]
                , (RoundedImageView) bindings[1]
                , (LinearLayout) bindings[18]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[9]
                , (LinearLayout) bindings[20]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[17]
                , (AppCompatTextView) bindings[19]
                , (AppCompatTextView) bindings[21]
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[16]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[24]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[23]
            );
        // These fields were just set by the superclass constructor, so their tags can only be
        // cleared after super returns.
        this.etMobileNumber.setTag(null);
        this.etName.setTag(null);
        this.idProofImage.setTag(null);
        this.profileImage.setTag(null);
        // The root and rejectionText are the two bound views the superclass does not keep, so this
        // class assigns them itself.
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.rejectionText = (AppCompatTextView) bindings[3];
        this.rejectionText.setTag(null);
        this.startMonthText.setTag(null);
        this.startYearText.setTag(null);
        this.dbStartMonthText.setTag(null);
        this.dbStartYearText.setTag(null);
        this.dobText.setTag(null);
        this.idProofTypeText.setTag(null);
        setRootTag(root);
        // Leaves one pass pending, so the form is filled even if setParticularDetail is never
        // called; with no detail every text view receives null.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock, so a detail set while this pass
        // runs raises bit 1 again and causes a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PsrParticularDetail particularDetail = this.particularDetail;
        // Every value starts as null, which is what the views receive when particularDetail is
        // null.
        String rejectionReason = null;
        String dbStartMonth = null;
        String psrIdProofType = null;
        String dobFromParticular = null;
        String rejectionMessage = null;
        String profilePic = null;
        String idProofPic = null;
        String dbStartYear = null;
        String startYear = null;
        String psrName = null;
        String startMonth = null;
        String psrMobile = null;

        // The values are computed only when a bit in 0x3 is set; a pass that finds the flags at
        // zero writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null detail the getters are skipped, but the message below is still
            // formatted, with a null reason, from the rejection_reason string resource looked up
            // through rejectionText's resources.
            if (particularDetail != null) {
                // read particularDetail.psrName
                psrName = particularDetail.getPsrName();
                // read particularDetail.psrProfilePic
                profilePic = particularDetail.getPsrProfilePic();
                // read particularDetail.startWorkingDBFromMonth
                dbStartMonth = particularDetail.getStartWorkingDBFromMonth();
                // read particularDetail.psrDob
                dobFromParticular = particularDetail.getPsrDob();
                // read particularDetail.startWorkingDBFromYear
                dbStartYear = particularDetail.getStartWorkingDBFromYear();
                // read particularDetail.psrMobile
                psrMobile = particularDetail.getPsrMobile();
                // read particularDetail.psrIdProofPic
                idProofPic = particularDetail.getPsrIdProofPic();
                // read particularDetail.rejectionReason
                rejectionReason = particularDetail.getRejectionReason();
                // read particularDetail.psrIdProofType
                psrIdProofType = particularDetail.getPsrIdProofType();
                // read particularDetail.startWorkingFromYear
                startYear = particularDetail.getStartWorkingFromYear();
                // read particularDetail.startWorkingFromMonth
                startMonth = particularDetail.getStartWorkingFromMonth();
            }
            // read String.format(rejectionText.getResources().getString(R.string.rejection_reason), rejectionReason)
            rejectionMessage = String.format(rejectionText.getResources().getString(R.string.rejection_reason), rejectionReason);
        }
        // Writes happen under the same mask as the reads above, so each view gets either the
        // freshly read value or null from a missing detail.
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, which
            // avoids needless text updates and cursor resets in the edit fields.
            TextViewBindingAdapter.setText(this.etMobileNumber, psrMobile);
            TextViewBindingAdapter.setText(this.etName, psrName);
            CoreUtils.loadMediaPreview(this.idProofImage, idProofPic);
            CoreUtils.loadMediaPreview(this.profileImage, profilePic);
            TextViewBindingAdapter.setText(this.rejectionText, rejectionMessage);
            TextViewBindingAdapter.setText(this.startMonthText, startMonth);
            TextViewBindingAdapter.setText(this.startYearText, startYear);
            TextViewBindingAdapter.setText(this.dbStartMonthText, dbStartMonth);
            TextViewBindingAdapter.setText(this.dbStartYearText, dbStartYear);
            TextViewBindingAdapter.setText(this.dobText, dobFromParticular);
            TextViewBindingAdapter.setText(this.idProofTypeText, psrIdProofType);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 alone satisfies the 0x3 mask in executeBindings().
            this.mDirtyFlags = 2L;
        }
        // schedule a rebind
        requestRebind();
    }

    @Override
    public void setParticularDetail(@Nullable PsrParticularDetail particularDetail) {
        this.particularDetail = particularDetail;
        synchronized(this) {
            // ORs bit 1 into the flags so a pending bit 2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding that the particularDetail property
        // changed, then requests a rebind so executeBindings runs on a later frame.
        notifyPropertyChanged(BR.particularDetail);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.particularDetail is accepted. Its value is cast, so an object of another class
        // throws ClassCastException, and any other id returns false with no change.
        if (BR.particularDetail == variableId) {
            setParticularDetail((PsrParticularDetail) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside the detail object reach the views
        // only when setParticularDetail or invalidateAll runs again.
        return false;
    }
}
