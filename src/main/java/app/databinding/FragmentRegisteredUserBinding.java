/*
 * Shows one PsrParticularDetail on a scrolling summary screen: two photos, six value text views,
 * and a registration line built from a string resource and the registration date. setDetail()
 * stores the object and marks it dirty; executeBindings() then reads every getter once and writes
 * all nine views in one step. There is a single dirty bit for detail, so any change to it rewrites
 * every view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelrania.BR;
import com.pelrania.R;

import app.common.util.CoreUtils;

public class FragmentRegisteredUserBinding extends app.databinding.PsrParticularSummaryBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These ten views are found by id and fill slots 10 to 19 of the 20-slot array; slot 0 is
        // the root ScrollView, and the constructor reads slots 1 to 9 as well.
        sViewsWithIds.put(R.id.tv_db, 10);
        sViewsWithIds.put(R.id.tv_db_code, 11);
        sViewsWithIds.put(R.id.tv_uid, 12);
        sViewsWithIds.put(R.id.tv_name, 13);
        sViewsWithIds.put(R.id.tv_mobile, 14);
        sViewsWithIds.put(R.id.tv_dob, 15);
        sViewsWithIds.put(R.id.tv_exp_company, 16);
        sViewsWithIds.put(R.id.tv_exp_distributor, 17);
        sViewsWithIds.put(R.id.tv_psr_photo, 18);
        sViewsWithIds.put(R.id.tv_psr_id_photo, 19);
    }
    @NonNull
    public final android.widget.ScrollView scrollView;

    public FragmentRegisteredUserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private FragmentRegisteredUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the parent in its parameter order, not slot order, so each index must agree
        // with the type cast beside it, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[9]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                );
        this.photoView.setTag(null);
        this.idProofPhotoView.setTag(null);
        // The root ScrollView from slot 0 is the one view this class keeps as its own field.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.tvDobValue.setTag(null);
        this.tvExpCompanyValue.setTag(null);
        this.tvExpDistributorValue.setTag(null);
        this.tvMobileValue.setTag(null);
        this.tvNameValue.setTag(null);
        this.tvRegistrationDetails.setTag(null);
        this.tvUidValue.setTag(null);
        // The root is tagged with this binding under R.id.dataBinding before invalidateAll() runs, so the
        // binding is reachable from the root view through that tag.
        setRootTag(root);
        // Called last, once every field and tag is set, so the pass it requests finds all views
        // assigned.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with just the invalidate-all bit, so the next
                // executeBindings() rebinds every view once.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a setDetail() during this pass
            // sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mDetail once into a local means every view in this pass comes from the same
        // object.
        com.pelrania.model.PsrParticularDetail detail = mDetail;
        java.lang.String registrationDetails = null;
        java.lang.String detailTotalWorkExperienceWithCmp = null;
        java.lang.String detailPsrRegistrationDate = null;
        java.lang.String detailPsrProfilePic = null;
        java.lang.String detailPsrIdProofPic = null;
        java.lang.String detailPsrDob = null;
        java.lang.String detailPsrUid = null;
        java.lang.String detailPsrName = null;
        java.lang.String detailTotalWorkExperienceWithDistributor = null;
        java.lang.String detailPsrMobile = null;

        // 0x3 covers detail (0x1) and invalidate all (0x2). Example: flags 0x1 after setDetail()
        // give 0x1 & 0x3 = 1, so all values are read; flags of 0 skip both blocks.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null detail every value stays null, and the views below are still written
                // with those nulls.
                if (detail != null) {
                    // read detail.psrRegistrationDate
                    detailPsrRegistrationDate = detail.getPsrRegistrationDate();
                    // read detail.psrProfilePic
                    detailPsrProfilePic = detail.getPsrProfilePic();
                    // read detail.psrDob
                    detailPsrDob = detail.getPsrDob();
                    // read detail.psrUid
                    detailPsrUid = detail.getPsrUid();
                    // read detail.totalWorkExperienceWithCmp
                    detailTotalWorkExperienceWithCmp = detail.getTotalWorkExperienceWithCmp();
                    // read detail.psrName
                    detailPsrName = detail.getPsrName();
                    // read detail.psrIdProofPic
                    detailPsrIdProofPic = detail.getPsrIdProofPic();
                    // read detail.totalWorkExperienceWithDistributor
                    detailTotalWorkExperienceWithDistributor = detail.getTotalWorkExperienceWithDistributor();
                    // read detail.psrMobile
                    detailPsrMobile = detail.getPsrMobile();
                }

                // read String.format(@string/registration_details, detail.psrRegistrationDate)
                registrationDetails = java.lang.String.format(this.tvRegistrationDetails.getResources().getString(R.string.registration_details), detailPsrRegistrationDate);
        }
        // The mask is repeated so the views are written only after every value is ready, including
        // the formatted registration line. That format call runs even for a null detail, with a
        // null date argument.
        if ((dirtyFlags & 0x3L) != 0) {

            // Photo strings go to CoreUtils.loadMediaPreview as read, and are null when detail is
            // null.
            CoreUtils.loadMediaPreview(this.photoView, detailPsrProfilePic);
            CoreUtils.loadMediaPreview(this.idProofPhotoView, detailPsrIdProofPic);
            // TextViewBindingAdapter.setText leaves a view untouched when its text is unchanged,
            // and a null value leaves it empty.
            TextViewBindingAdapter.setText(this.tvDobValue, detailPsrDob);
            TextViewBindingAdapter.setText(this.tvExpCompanyValue, detailTotalWorkExperienceWithCmp);
            TextViewBindingAdapter.setText(this.tvExpDistributorValue, detailTotalWorkExperienceWithDistributor);
            TextViewBindingAdapter.setText(this.tvMobileValue, detailPsrMobile);
            TextViewBindingAdapter.setText(this.tvNameValue, detailPsrName);
            TextViewBindingAdapter.setText(this.tvRegistrationDetails, registrationDetails);
            TextViewBindingAdapter.setText(this.tvUidValue, detailPsrUid);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detail
        flag 1 (0x2L): invalidate all
    flag mapping end*/
    @Override
    public void setDetail(@Nullable com.pelrania.model.PsrParticularDetail Detail) {
        // The value is stored before the dirty bit is set under the lock, so a pass that takes bit
        // 0x1 also sees this object.
        this.mDetail = Detail;
        synchronized(this) {
            // Marks only detail dirty; the view updates happen in executeBindings(), not here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.detail);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the detail id is accepted; other ids return false, and a value that is not a
        // PsrParticularDetail fails the cast.
        if (BR.detail == variableId) {
            setDetail((com.pelrania.model.PsrParticularDetail) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so this returns false and field changes
        // cause no rebind.
        return false;
    }
}
