/*
 * Binds one PsrParticularDetail onto a layout whose root is a ScrollView. The public constructor
 * has mapBindings gather the inflated views into a 29-slot array, and the private one casts those
 * slots into the PsrParticularDetailBinding constructor and then calls invalidateAll.
 * setPsrDetail, called directly or through setVariable, stores the detail, sets a dirty bit and
 * requests a rebind. executeBindings later takes and clears the flags, reads the detail's string
 * getters and pushes the values into eight text views and two image views. After construction,
 * mDirtyFlags is touched only inside synchronized(this) blocks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelrania.BR;
import com.pelrania.R;

import app.common.util.CoreUtils;

/**
 * Binds a PsrParticularDetail to the awaited-approval screen. Bit 0x1 marks a new detail and bit
 * 0x2 a full invalidation; executeBindings() refreshes on either.
 */
public class FragmentAwaitedApprovalBinding extends PsrParticularDetailBinding {

    /**
     * Maps the layout ids of the views that executeBindings never writes to slots 11 to 28. For
     * example, R.id.btn_approve goes to slot 27, which the private constructor casts to
     * AppCompatButton. Slots 0 to 10 are not listed, and they are exactly the views whose tags the
     * constructor clears. An index here that disagrees with a cast below fails with
     * ClassCastException when the binding is built.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.tv_db, 11);
        viewIds.put(R.id.tv_db_code, 12);
        viewIds.put(R.id.tv_uid, 13);
        viewIds.put(R.id.tv_psr_name, 14);
        viewIds.put(R.id.tv_psr_mobile, 15);
        viewIds.put(R.id.tv_exp_company, 16);
        viewIds.put(R.id.tv_exp_distributor, 17);
        viewIds.put(R.id.tv_psr_dob, 18);
        viewIds.put(R.id.tv_job_training, 19);
        viewIds.put(R.id.rg_job_training, 20);
        viewIds.put(R.id.rb_yes, 21);
        viewIds.put(R.id.rb_no, 22);
        viewIds.put(R.id.tv_psr_photo, 23);
        viewIds.put(R.id.tv_psr_id_photo, 24);
        viewIds.put(R.id.view_blank, 25);
        viewIds.put(R.id.group, 26);
        viewIds.put(R.id.btn_approve, 27);
        viewIds.put(R.id.btn_reject, 28);
    }
    // views
    @NonNull
    public final ScrollView scrollView;

    /**
     * The 29 is the array size: one more than the highest slot, which is 28 for R.id.btn_reject.
     */
    public FragmentAwaitedApprovalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, viewIds));
    }
    /**
     * The casts must follow the superclass parameter order one for one. Many neighbouring
     * parameters share a type, so a swap still compiles but binds the wrong view. The 0 is the
     * local field count: no observable fields are tracked.
     */
    private FragmentAwaitedApprovalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[27]
            , (androidx.appcompat.widget.AppCompatButton) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[26]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[9]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[22]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[21]
            , (android.widget.RadioGroup) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[25]
            );
        // Tags are cleared only on slots 0 to 10, which are the root ScrollView plus the ten views
        // that executeBindings writes.
        this.dobView.setTag(null);
        this.idProofPhotoView.setTag(null);
        this.photoView.setTag(null);
        // The superclass constructor has no parameter for slot 0, so this class keeps the root
        // itself.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.mobileView.setTag(null);
        this.nameView.setTag(null);
        this.workExpCmpView.setTag(null);
        this.workExpDistributorView.setTag(null);
        this.messageView.setTag(null);
        this.lblRequestView.setTag(null);
        this.uidView.setTag(null);
        setRootTag(root);
        // This must come last, because the pass it schedules writes to every view field assigned
        // above.
        invalidateAll();
    }

    /**
     * When called from the constructor, this overwrites the all-ones initial value of mDirtyFlags,
     * so only bit 0x2 is pending before the first pass.
     */
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags instead of ORing into them. 0x2 alone is enough, because
                // executeBindings() tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts. This is true from construction until the first executeBindings, and
     * again after each setPsrDetail or invalidateAll until the next pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * If a detail is set twice before a pass, only the second one is bound, because
     * executeBindings reads mPsrDetail when it runs, not when it is set. A null detail is
     * accepted.
     */
    @Override
    public void setPsrDetail(@Nullable com.pelrania.model.PsrParticularDetail Detail) {
        this.mPsrDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.psrDetail are told at once, while the views change only in the rebind
        // requested next.
        notifyPropertyChanged(BR.psrDetail);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under one lock. A setPsrDetail that runs after this sets 0x1 again
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The detail is read once into a local, so the whole pass uses a single object.
        com.pelrania.model.PsrParticularDetail detail = mPsrDetail;
        java.lang.String registrationRequestText = null;
        java.lang.String detailPsrName = null;
        java.lang.String detailPsrDob = null;
        java.lang.String detailPsrProfilePic = null;
        java.lang.String detailPsrUid = null;
        java.lang.String detailTotalWorkExperienceWithCmp = null;
        java.lang.String detailMessage = null;
        java.lang.String detailTotalWorkExperienceWithDistributor = null;
        java.lang.String detailPsrMobile = null;
        java.lang.String detailPsrIdProofPic = null;

        // Bit 0x1 and bit 0x2 lead to the same full read. There is no per-field path, so any
        // change rebinds all ten views.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null detail every local stays null, and the text views and both image
                // previews are given null.
                if (detail != null) {
                    // read detail.psrName
                    detailPsrName = detail.getPsrName();
                    // read detail.registrationRequestRaisedOn
                    registrationRequestText = detail.getRegistrationRequestRaisedOn();
                    // read detail.psrProfilePic
                    detailPsrProfilePic = detail.getPsrProfilePic();
                    // read detail.psrUid
                    detailPsrUid = detail.getPsrUid();
                    // read detail.totalWorkExperienceWithCmp
                    detailTotalWorkExperienceWithCmp = detail.getTotalWorkExperienceWithCmp();
                    // read detail.totalWorkExperienceWithDistributor
                    detailTotalWorkExperienceWithDistributor = detail.getTotalWorkExperienceWithDistributor();
                    // read detail.psrDob
                    detailPsrDob = detail.getPsrDob();
                    // read detail.psrMobile
                    detailPsrMobile = detail.getPsrMobile();
                    // read detail.psrIdProofPic
                    detailPsrIdProofPic = detail.getPsrIdProofPic();
                    // read detail.message
                    detailMessage = detail.getMessage();
                }
                // This runs whether or not the detail is null, putting the raised-on value into
                // the lbl_registration_request string. lblRequestView is used only to reach the
                // Resources.
                registrationRequestText = java.lang.String.format(lblRequestView.getResources().getString(R.string.lbl_registration_request), registrationRequestText);
        }
        // The same mask as above, so the values just read are always written in the same pass.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.dobView, detailPsrDob);
            // The two image views get their picture values through CoreUtils.loadMediaPreview
            // rather than a text setter.
            CoreUtils.loadMediaPreview(this.idProofPhotoView, detailPsrIdProofPic);
            CoreUtils.loadMediaPreview(this.photoView, detailPsrProfilePic);
            TextViewBindingAdapter.setText(this.mobileView, detailPsrMobile);
            TextViewBindingAdapter.setText(this.nameView, detailPsrName);
            TextViewBindingAdapter.setText(this.workExpCmpView, detailTotalWorkExperienceWithCmp);
            TextViewBindingAdapter.setText(this.workExpDistributorView, detailTotalWorkExperienceWithDistributor);
            TextViewBindingAdapter.setText(this.messageView, detailMessage);
            TextViewBindingAdapter.setText(this.lblRequestView, registrationRequestText);
            TextViewBindingAdapter.setText(this.uidView, detailPsrUid);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Returns true only for BR.psrDetail. Any other id changes nothing and returns false. A
     * non-null object of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.psrDetail == variableId) {
            setPsrDetail((com.pelrania.model.PsrParticularDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * With a local field count of 0, no observable field is registered, so this never reports a
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
