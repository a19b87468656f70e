package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

import com.pelrania.R;

import app.base.adapter.BindingClickListener;
import binding.support.BindingComponent;
import binding.support.res.Ids;
import ui.binding.adapters.text.NavigationHelper;

/**
 * One selectable user row. The radio button shows the profile name and selection, and both the row
 * and the radio button forward clicks.
 */
public class ItemSelectUserBinding extends app.databinding.UserSelectItemBinding implements BindingClickListener.BindingClickHandler {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only slot 2 comes from the id map. Slots 0 and 1 are the root layout and the radio
        // button, for an array size of 3.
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

    public ItemSelectUserBinding(@Nullable BindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 3, sViewsWithIds));
    }

    private ItemSelectUserBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[2]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioButton = (AppCompatRadioButton) bindings[1];
        this.radioButton.setTag(null);
        root.setTag(Ids.dataBinding, this);
        // Index 1 is the row and index 2 the radio button. Both are built before e(), so the first
        // full pass attaches them.
        rootClickListener = new BindingClickListener(this, 1);
        radioClickListener = new BindingClickListener(this, 2);
        e();
    }

    public void e() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        d();
    }

    @Override
    public boolean c() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void a() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean profileSelected = null;
        java.lang.String profileProfileName = null;
        com.pelrania.model.UserTypeModel.ProfileList profile = mProfile;
        boolean checked = false;

        // 0x9 is profile (0x1) plus invalidate all (0x8).
        if ((dirtyFlags & 0x9L) != 0) {

                // A null profile, or a null selected value, leaves checked at false and the text
                // null.
                if (profile != null) {
                    // read profile.selected
                    profileSelected = profile.isSelected();
                    // read profile.profileName
                    profileProfileName = profile.getProfileName();
                }

                // read (profile.selected) ?? (false)
                if (profileSelected != null) {
                    checked = profileSelected;
                }
        }
        // Listeners are set only on a full invalidate; setters never raise 0x8.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(rootClickListener);
            this.radioButton.setOnClickListener(radioClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            NavigationHelper.setText(this.radioButton, profileProfileName);
            // Compared first, so an unchanged state does not call setChecked.
            if (this.radioButton.isChecked() != checked) {
                this.radioButton.setChecked(checked);
            }
        }
    }
    @Override
    public final void onClick(int index,View view) {
        // Both indices send the same arguments; the listener sees which view was clicked.
        switch(index) {
            case 1: {
                // profile
                com.pelrania.model.UserTypeModel.ProfileList profile = mProfile;
                // position
                java.lang.Integer position = mPosition;
                // listener
                app.dashboard.registration.listeners.Callback listener = mListener;

                boolean hasListener = false;

                hasListener = (listener) != (null);
                // A click with no listener set is ignored. checked is only reset from
                // profile.selected on the next pass that sees 0x1 or 0x8.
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
                app.dashboard.registration.listeners.Callback listener = mListener;

                boolean hasListener = false;

                hasListener = (listener) != (null);
                if (hasListener) {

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
    public void setListener(@Nullable app.dashboard.registration.listeners.Callback Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Listener and position changes need no view update, since a() tests neither 0x4 nor
            // 0x2.
            mDirtyFlags |= 0x4L;
        }
        a(7);
        super.d();
    }
    @Override
    public void setProfile(@Nullable com.pelrania.model.UserTypeModel.ProfileList Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        a(12);
        super.d();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        a(11);
        super.d();
    }
}
