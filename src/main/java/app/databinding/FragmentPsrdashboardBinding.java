/*
 * Binding for a detail screen that shows one PsrParticularDetail. Ten of its string fields go into
 * text views, and its profile picture goes to CoreUtils.loadMediaPreview. The constructor maps 25
 * slots and hands them to PsrDetailBinding. setPsrDetail stores the model and marks bit 1, and
 * invalidateAll() marks bit 2. executeBindings() reads and clears the flags under the lock; if
 * either bit is set, it rewrites every bound view at once.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrania.BR;
import com.pelrania.R;
import com.pelrania.model.PsrParticularDetail;

import app.common.util.CoreUtils;

public class FragmentPsrdashboardBinding extends PsrDetailBinding {

    /**
     * Ids listed here take slots 11 to 24. Slots 0 to 10 (the refresh layout, the image and the
     * text views that show model values) are found by their binding tags, which the constructor
     * then clears.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_db, 11);
        viewIdMap.put(R.id.tv_uid, 12);
        viewIdMap.put(R.id.tv_name, 13);
        viewIdMap.put(R.id.tv_mobile, 14);
        viewIdMap.put(R.id.tv_exp_company, 15);
        viewIdMap.put(R.id.tv_exp_distributor, 16);
        viewIdMap.put(R.id.tv_dob, 17);
        viewIdMap.put(R.id.tv_check_in, 18);
        viewIdMap.put(R.id.tv_job_training, 19);
        viewIdMap.put(R.id.rg_job_training, 20);
        viewIdMap.put(R.id.rb_yes, 21);
        viewIdMap.put(R.id.rb_no, 22);
        viewIdMap.put(R.id.tv_photo, 23);
        viewIdMap.put(R.id.btn_check_in, 24);
    }

    public FragmentPsrdashboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, viewIdMap));
    }

    // Receives the views mapped once from the root.
    private FragmentPsrdashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match PsrDetailBinding's parameter list exactly. Most arguments
        // share the AppCompatTextView type, so a swap would still compile but store the wrong
        // view.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[24]
                , (RoundedImageView) bindings[9]
                , (AppCompatRadioButton) bindings[22]
                , (AppCompatRadioButton) bindings[21]
                , (RadioGroup) bindings[20]
                , (SwipeRefreshLayout) bindings[0]
                , (AppCompatTextView) bindings[18]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[17]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[16]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[19]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[23]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[2]);
        // -1 marks every bit dirty; invalidateAll() below then narrows it to 2, which still falls in the mask
        // executeBindings() checks.
        this.dirtyFlags = -1L;
        this.profileImage.setTag(null);
        this.swipeRefresh.setTag(null);
        this.checkInStatus.setTag(null);
        this.dbCode.setTag(null);
        this.psrDob.setTag(null);
        this.totalWorkExperienceWithCmp.setTag(null);
        this.totalWorkExperienceWithDistributor.setTag(null);
        this.psrMobile.setTag(null);
        this.psrName.setTag(null);
        this.message.setTag(null);
        this.psrUid.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Applies pending bindings.
    @Override
    public void executeBindings() {
        long flag;
        synchronized (this) {
            flag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The model is read once, after the flags are taken. A setPsrDetail call after this point
        // gets its own pass through its own bit.
        PsrParticularDetail psrDetail = this.mPsrDetail;
        // Every value starts null, so a null model writes null into each text view and passes a
        // null picture to loadMediaPreview.
        String psrProfilePic = null;
        String psrDob = null;
        String message = null;
        String psrUid = null;
        String totalWorkExperienceWithCmp = null;
        String psrName = null;
        String dbCode = null;
        String checkInStatus = null;
        String totalWorkExperienceWithDistributor = null;
        String psrMobile = null;

        // Mask 3 joins bit 1, set by setPsrDetail, and bit 2, set by invalidateAll(); either one refreshes
        // every field.
        long flag1 = flag & 3L;
        if (flag1 != 0L) {
            if (psrDetail != null) {
                psrProfilePic = psrDetail.getPsrProfilePic();
                psrDob = psrDetail.getPsrDob();
                message = psrDetail.getMessage();
                psrUid = psrDetail.getPsrUid();
                totalWorkExperienceWithCmp = psrDetail.getTotalWorkExperienceWithCmp();
                psrName = psrDetail.getPsrName();
                dbCode = psrDetail.getDbCode();
                checkInStatus = psrDetail.getCheckinStatus();
                totalWorkExperienceWithDistributor = psrDetail.getTotalWorkExperienceWithDistributor();
                psrMobile = psrDetail.getPsrMobile();
            }
        }
        // Same test as above. With flag 0 (no pass pending), no view is written and
        // loadMediaPreview is not called.
        if (flag1 != 0L) {
            CoreUtils.loadMediaPreview(this.profileImage, psrProfilePic);
            // TextViewBindingAdapter.setText compares the new text with the current text and skips
            // the write when they are equal.
            TextViewBindingAdapter.setText(this.checkInStatus, checkInStatus);
            TextViewBindingAdapter.setText(this.dbCode, dbCode);
            TextViewBindingAdapter.setText(this.psrDob, psrDob);
            TextViewBindingAdapter.setText(this.totalWorkExperienceWithCmp, totalWorkExperienceWithCmp);
            TextViewBindingAdapter.setText(this.totalWorkExperienceWithDistributor, totalWorkExperienceWithDistributor);
            TextViewBindingAdapter.setText(this.psrMobile, psrMobile);
            TextViewBindingAdapter.setText(this.psrName, psrName);
            TextViewBindingAdapter.setText(this.message, message);
            TextViewBindingAdapter.setText(this.psrUid, psrUid);
        }
    }

    @Override
    public void setPsrDetail(@Nullable PsrParticularDetail psrDetail) {
        // Stored before the bit is set under the lock, so any pass that sees bit 1 also sees this
        // model.
        this.mPsrDetail = psrDetail;
        synchronized (this) {
            // Bit 1 is caught by mask 3 in executeBindings().
            this.dirtyFlags |= 1L;
        }
        // Observers of BR.psrDetail are told now; the views change only when the scheduled pass
        // runs.
        notifyPropertyChanged(BR.psrDetail);
        super.requestRebind();
    }

    // Reports whether bindings are pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    // Invalidates all bindings and requests a rebind.
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-invalidate bit; it lies within mask 3, so executeBindings() rebinds every field.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.psrDetail is accepted, and its value is cast to PsrParticularDetail unchecked.
        // Any other id returns false without changing anything.
        boolean variableSet = true;
        if (BR.psrDetail == variableId) {
            setPsrDetail((PsrParticularDetail) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (field count 0), so no field change triggers a
        // rebind.
        return false;
    }
}
