/*
 * Binds one ReAssignDetailData onto a layout whose root is a ScrollView. The public constructor
 * maps the inflated views into a 23-slot array, and the private one casts them into the
 * ReAssignDetailBindingBase constructor and calls invalidateAll. setReAssignDetail, also reached
 * through setVariable, stores the data, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags, then writes a profile
 * picture through CoreUtils.loadMediaPreview and six strings into text views, one of them
 * formatted from a resource. The two edit texts in the array are only handed to the base class
 * here.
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

public class FragmentReAssignDetailBinding extends ReAssignDetailBindingBase {

    /**
     * Lists layout ids for slots 8 to 22, the views this class never writes. For example,
     * R.id.btn_submit is slot 22 and is cast to AppCompatButton below. Slots 0 to 7 are absent,
     * matching the eight views whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.tv_db, 8);
        viewIds.put(R.id.tv_db_code, 9);
        viewIds.put(R.id.tv_uid, 10);
        viewIds.put(R.id.tv_name, 11);
        viewIds.put(R.id.tv_mobile, 12);
        viewIds.put(R.id.et_mobile_number, 13);
        viewIds.put(R.id.tv_error_mobile_number, 14);
        viewIds.put(R.id.tv_exp_company, 15);
        viewIds.put(R.id.tv_exp_distributor, 16);
        viewIds.put(R.id.tv_dob, 17);
        viewIds.put(R.id.tv_otp, 18);
        viewIds.put(R.id.tv_otp_value, 19);
        viewIds.put(R.id.tv_error_otp, 20);
        viewIds.put(R.id.tv_send_otp, 21);
        viewIds.put(R.id.btn_submit, 22);
    }
    // views
    @NonNull
    public final ScrollView scrollView;

    /**
     * 23 is one more than the highest slot, 22.
     */
    public FragmentReAssignDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, viewIds));
    }
    /**
     * The super call passes the slots in the order ReAssignDetailBindingBase declares its
     * parameters. Slot 0, the root ScrollView, is not among them, so this class keeps it in
     * scrollView. A local field count of 0 means no observable fields.
     */
    private FragmentReAssignDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Tags are cleared on the root and on the seven views that executeBindings writes.
        this.ivPsrPhoto.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.tvDobValue.setTag(null);
        this.tvExpCompanyValue.setTag(null);
        this.tvExpDistributorValue.setTag(null);
        this.tvLastVerified.setTag(null);
        this.tvNameValue.setTag(null);
        this.tvUidValue.setTag(null);
        setRootTag(root);
        // This runs after every view field is set, because the rebind it requests writes to them.
        invalidateAll();
    }

    /**
     * From the constructor, this turns the all-ones field initializer into a single pending bit.
     */
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags instead of ORing into them. 0x2 on its own is enough,
                // because executeBindings() tests the mask 0x3 and treats it like a detail change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts. This is true right after construction and after each setter call, until
     * executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Only the last value set before a pass is bound, because executeBindings reads the field when
     * it runs. Null is accepted: on the next pass every view gets null except tvLastVerified,
     * which still receives the formatted resource string.
     */
    @Override
    public void setReAssignDetail(@Nullable com.pelrania.model.ReAssignDetailResponse.ReAssignDetailData ReAssignDetail) {
        this.reAssignDetail = ReAssignDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.reAssignDetail are told at once, while the views change only in the
        // rebind requested next.
        notifyPropertyChanged(BR.reAssignDetail);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step means a setter that runs during the pass
            // leaves its bit for another pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is copied into a local of the same name, so the whole pass works on one
        // object.
        com.pelrania.model.ReAssignDetailResponse.ReAssignDetailData reAssignDetail = this.reAssignDetail;
        java.lang.String lastVerifiedPhotoText = null;
        java.lang.String reAssignDetailPsrProfilePic = null;
        java.lang.String reAssignDetailPsrDob = null;
        java.lang.String reAssignDetailPsrUid = null;
        java.lang.String reAssignDetailTotalWorkExperienceWithCmp = null;
        java.lang.String reAssignDetailPsrName = null;
        java.lang.String reAssignDetailTotalWorkExperienceWithDistributor = null;

        // Either bit of the 0x3 mask triggers the full read. No path rebinds a single field.
        if ((dirtyFlags & 0x3L) != 0) {



                if (reAssignDetail != null) {
                    // read reAssignDetail.psrProfilePic
                    reAssignDetailPsrProfilePic = reAssignDetail.getPsrProfilePic();
                    // read reAssignDetail.psrDob
                    reAssignDetailPsrDob = reAssignDetail.getPsrDob();
                    // read reAssignDetail.lastVerifiedPhoto
                    lastVerifiedPhotoText = reAssignDetail.getLastVerifiedPhoto();
                    // read reAssignDetail.psrUid
                    reAssignDetailPsrUid = reAssignDetail.getPsrUid();
                    // read reAssignDetail.totalWorkExperienceWithCmp
                    reAssignDetailTotalWorkExperienceWithCmp = reAssignDetail.getTotalWorkExperienceWithCmp();
                    // read reAssignDetail.psrName
                    reAssignDetailPsrName = reAssignDetail.getPsrName();
                    // read reAssignDetail.totalWorkExperienceWithDistributor
                    reAssignDetailTotalWorkExperienceWithDistributor = reAssignDetail.getTotalWorkExperienceWithDistributor();
                }
                // This format runs even when the detail is null, so the resource string is then
                // formatted with a null argument. tvLastVerified is used only to reach the Resources.
                lastVerifiedPhotoText = String.format(tvLastVerified.getResources().getString(R.string.last_verified_photo_date), lastVerifiedPhotoText);
        }
        // The same mask again, so the seven views are always written together with the values just
        // read.
        if ((dirtyFlags & 0x3L) != 0) {

            // The picture value goes through CoreUtils.loadMediaPreview, while the other six go
            // through the text adapter.
            CoreUtils.loadMediaPreview(this.ivPsrPhoto, reAssignDetailPsrProfilePic);
            TextViewBindingAdapter.setText(this.tvDobValue, reAssignDetailPsrDob);
            TextViewBindingAdapter.setText(this.tvExpCompanyValue, reAssignDetailTotalWorkExperienceWithCmp);
            TextViewBindingAdapter.setText(this.tvExpDistributorValue, reAssignDetailTotalWorkExperienceWithDistributor);
            TextViewBindingAdapter.setText(this.tvLastVerified, lastVerifiedPhotoText);
            TextViewBindingAdapter.setText(this.tvNameValue, reAssignDetailPsrName);
            TextViewBindingAdapter.setText(this.tvUidValue, reAssignDetailPsrUid);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Returns true only for BR.reAssignDetail. Any other id changes nothing and returns false. A
     * non-null object of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.reAssignDetail == variableId) {
            setReAssignDetail((com.pelrania.model.ReAssignDetailResponse.ReAssignDetailData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No observable fields are registered (the local field count is 0), so this never reports a
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
