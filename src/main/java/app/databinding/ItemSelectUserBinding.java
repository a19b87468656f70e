/*
 * Binds one selectable profile row: a LinearLayout root, a radio button showing the profile name
 * and selected state, and a plain view handed to the parent. Only setProfile() or invalidate all
 * makes executeBindings() rewrite the radio button, and the two click listeners are attached only
 * on the full pass. A click on the row or on the radio button sends the current profile, position
 * and view to the callback when one is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelrania.BR;
import com.pelrania.R;
import com.pelrania.generated.callback.OnClickListener;

public class ItemSelectUserBinding extends app.databinding.UserSelectItemBinding implements OnClickListener.Listener {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only this view is found by id, filling slot 2 of the 3-slot array; the constructor reads
        // the root from slot 0 and the radio button from slot 1.
        sViewsWithIds.put(R.id.view, 2);
    }
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final AppCompatRadioButton radioButton;
    // listeners
    @Nullable
    public final View.OnClickListener rootClickListener;
    @Nullable
    public final View.OnClickListener radioClickListener;

    public ItemSelectUserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemSelectUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[2]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioButton = (AppCompatRadioButton) bindings[1];
        this.radioButton.setTag(null);
        setRootTag(root);
        // Index 1 is the row and index 2 the radio button. Both are built before invalidateAll(), so the first
        // full pass attaches them.
        rootClickListener = new OnClickListener(this, 1);
        radioClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x8, which the 0x9 profile mask includes, makes the first pass set
                // the radio button even before setProfile() is called.
                mDirtyFlags = 0x8L;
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
            // Flags are read and zeroed together under the lock, so a setter called mid-pass keeps
            // its bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean profileSelected = null;
        java.lang.String profileProfileName = null;
        com.pelrania.model.UserTypeModel.ProfileList profile = mProfile;
        // Starts false, and stays false when the profile or its selected value is null.
        boolean checked = false;

        // 0x9 is profile (0x1) or invalidate all (0x8). Example: a fresh setProfile() leaves the
        // flags at 0x1, and 0x1 & 0x9 = 1, so the name and checked state are recomputed.
        if ((dirtyFlags & 0x9L) != 0) {

                if (profile != null) {
                    // read profile.selected
                    profileSelected = profile.isSelected();
                    // read profile.profileName
                    profileProfileName = profile.getProfileName();
                }

                // read (profile.selected) ?? (false)
                if (profileSelected != null) {
                    // Unboxing happens only after the null check, so a null selected value cannot
                    // throw here.
                    checked = profileSelected;
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The final listeners read profile, position and callback at click time, so attaching
            // them once is enough.
            this.rootLayout.setOnClickListener(rootClickListener);
            this.radioButton.setOnClickListener(radioClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.radioButton, profileProfileName);
            // setChecked() is called only when the state differs; with checked false and the
            // button already unchecked, nothing happens.
            if (this.radioButton.isChecked() != checked) {
                this.radioButton.setChecked(checked);
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int index,View view) {
        switch(index) {
            // Reads profile, position and callback when the click happens, not from the last
            // binding pass; with no callback set, the click is dropped.
            case 1: {
                // profile
                com.pelrania.model.UserTypeModel.ProfileList profile = mProfile;
                // position
                java.lang.Integer position = mPosition;
                // listener
                app.core.listener.Callback listener = mListener;

                boolean hasListener = false;

                hasListener = (listener) != (null);
                if (hasListener) {

                    listener.onItemClick(profile, position, view);
                }
                break;
            }
            case 2: {
                // profile
                com.pelrania.model.UserTypeModel.ProfileList profile = mProfile;
                // position
                java.lang.Integer position = mPosition;
                // listener
                app.core.listener.Callback listener = mListener;

                boolean hasListener = false;

                hasListener = (listener) != (null);
                if (hasListener) {

                    // Makes the same call as case 1, so the callback can tell the row from the
                    // radio button only by the view argument.
                    listener.onItemClick(profile, position, view);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): position
        flag 2 (0x4L): listener
        flag 3 (0x8L): invalidate all
    flag mapping end*/
    @Override
    public void setListener(@Nullable app.core.listener.Callback Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Listener and position changes need no view update, since executeBindings() tests neither 0x4 nor
            // 0x2.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setProfile(@Nullable com.pelrania.model.UserTypeModel.ProfileList Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            // Bit 0x1 is the one the 0x9 masks test, so this is the only setter that leads to view
            // updates.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.profile);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts the listener, profile and position ids; any other id returns false, and a value
        // of the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((app.core.listener.Callback) variable);
        }
        else if (BR.profile == variableId) {
            setProfile((com.pelrania.model.UserTypeModel.ProfileList) variable);
        }
        else if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this returns false for every change.
        return false;
    }
}
