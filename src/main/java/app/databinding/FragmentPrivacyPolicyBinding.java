/*
 * Shows a privacy policy object's heading, sub-heading and description in three text views inside
 * a scroll view. setPrivacyPolicy stores the object, sets a dirty bit and requests a rebind. The
 * next executeBindings pass reads the flags, takes the three strings and writes them to the views.
 * Because the constructor calls invalidateAll, the first pass writes the views even before any
 * policy is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelrania.BR;

/**
 * Shows the privacy policy text. Dirty bits: 0x1 for privacyPolicy, 0x2 for the full rebind from
 * invalidateAll().
 */
public class FragmentPrivacyPolicyBinding extends app.databinding.PrivacyPolicyBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id; all four are found through binding tags in the layout.
        sViewsWithIds = null;
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.ScrollView scrollRoot;


    public FragmentPrivacyPolicyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the scroll view root, 1 the heading, 2 the sub-heading and 3 the
        // description.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentPrivacyPolicyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.tvDescription.setTag(null);
        this.tvHeading.setTag(null);
        this.tvSubHeading.setTag(null);
        setRootTag(root);
        invalidateAll();

    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are copied and cleared under the lock. A setter that runs during this pass
            // sets its bit again, so its change is drawn by a later pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        java.lang.String privacyPolicyDescription = null;
        java.lang.String privacyPolicySubHeading = null;
        com.pelrania.model.PrivacyPolicyResponse.PrivacyPolicyData privacyPolicy = this.privacyPolicy;
        java.lang.String privacyPolicyHeading = null;

        // 0x3 matches either a new policy (0x1) or a full rebind (0x2). With a null policy the
        // three strings stay null and the views are written with null.
        if ((dirtyFlags & 0x3L) != 0L) {
            if (privacyPolicy != null) {
                privacyPolicySubHeading = privacyPolicy.getSubHeading();
                privacyPolicyHeading = privacyPolicy.getHeading();
                privacyPolicyDescription = privacyPolicy.getDescription();
            }
        }
        if ((dirtyFlags & 0x3L) != 0L) {

            TextViewBindingAdapter.setText(this.tvDescription, privacyPolicyDescription);
            TextViewBindingAdapter.setText(this.tvHeading, privacyPolicyHeading);
            TextViewBindingAdapter.setText(this.tvSubHeading, privacyPolicySubHeading);
        }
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
    public void setPrivacyPolicy(@Nullable com.pelrania.model.PrivacyPolicyResponse.PrivacyPolicyData privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
        synchronized(this) {
            // Example: if the first pass has not run yet, the flags go from 0x2 to 0x3, and one
            // pass handles both with a single read of the policy.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.privacyPolicy);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.privacyPolicy == variableId) {
            setPrivacyPolicy((com.pelrania.model.PrivacyPolicyResponse.PrivacyPolicyData) variable);
        }
        else {
            // Any other id leaves the binding untouched and returns false, so a caller can tell
            // the variable does not belong to this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
