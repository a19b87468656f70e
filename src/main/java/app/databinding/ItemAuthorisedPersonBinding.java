/*
 * Binds one authorised person card. The name and mobile texts come from an AuthorisedPerson, and
 * two icons, ivCancel and ivEdit, report taps to a Callback together with the person and the row
 * position. Setters set dirty bits: 1 for the person, 2 for the position and 4 for the listener,
 * while invalidateAll sets 8. executeBindings writes the texts when bit 1 or 8 is set and attaches
 * the click listeners only on bit 8. Position and listener are read at tap time, so their bits
 * never change a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelrania.BR;
import com.pelrania.R;
import com.pelrania.generated.callback.OnClickListener;
import com.pelrania.model.AuthorisedPerson;

import app.core.listener.Callback;

public class ItemAuthorisedPersonBinding extends AuthorisedPersonItemBinding implements OnClickListener.Listener {

    /**
     * Only tv_name and tv_mobile are found by id, at slots 5 and 6. The other slots of the 7-slot
     * scan are filled from the layout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_mobile, 6);
    }

    // views
    @NonNull
    public final CardView cardView;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallbackClick2;
    /**
     * Each listener is created once with a source id, 2 or 1, which _internalCallbackOnClick
     * routes through the matching case. Both listeners are final, so they only need attaching
     * once.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallbackClick1;
    // status bit flags
    public long mDirtyFlags = -1;

    public ItemAuthorisedPersonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // Receives the views found once by the layout scan
    private ItemAuthorisedPersonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views reach the superclass in its parameter order. Slot 0, the CardView root, is kept in
        // this class.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[3]
        );
        // Clears the tags of the views that the bindings write to or attach listeners to, before
        // setRootTag ties the root to this binding.
        this.ivCancel.setTag(null);
        this.ivEdit.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.tvMobileValue.setTag(null);
        this.tvNameValue.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackClick2 = new OnClickListener(this, 2);
        mCallbackClick1 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and cleared under the lock, and the binding then runs on the
            // copy.
            dirtyFlags = this.mDirtyFlags;

            this.mDirtyFlags = 0;
        }

        // Field Objects
        AuthorisedPerson person = mPerson;

        // Values
        String personAuthorizedPersonName = null;
        String personAuthorizedPersonMobile = null;

        // 9 covers bit 1 (a new person) and bit 8 (a full rebind). Example: setPosition alone
        // leaves the flags at 2, and 2 & 9 is 0, so the texts are not rewritten.
        long mDirtyFlagsPart1 = dirtyFlags & 9L;
        if (mDirtyFlagsPart1 != 0) {

            // With a null person both strings stay null and are written to the views as null.
            if (person != null) {

                // Get Values
                personAuthorizedPersonName = person.getAuthorizedPersonName();
                personAuthorizedPersonMobile = person.getAuthorizedPersonMobile();
            }
        }

        long mDirtyFlagsPart2 = dirtyFlags & 8L;
        // Only a full rebind (bit 8) attaches the click listeners; later setter calls leave them
        // in place.
        if (mDirtyFlagsPart2 != 0) {
            // bindings click events
            this.ivCancel.setOnClickListener(mCallbackClick2);
            this.ivEdit.setOnClickListener(mCallbackClick1);
        }

        // Binding for View
        if (mDirtyFlagsPart1 != 0) {
            // bindings text
            TextViewBindingAdapter.setText(this.tvMobileValue, personAuthorizedPersonMobile);
            TextViewBindingAdapter.setText(this.tvNameValue, personAuthorizedPersonName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 8 matches both masks, so the pass after this rewrites both texts and reattaches both
            // listeners.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, @NonNull final View view) {
        AuthorisedPerson person;
        Integer position;
        @Nullable final Callback listener;

        // Both cases pass the same arguments, so the caller tells cancel from edit by the view
        // argument. With a null listener the code breaks out and the tap is ignored.
        switch (sourceId) {
            case 2: {
                // Values are read at tap time, so the latest setPosition and setListener apply
                // even though those setters trigger no view update.
                person = mPerson;
                position = mPosition;
                listener = mListener;
                if (listener == null) {
                    break;
                }

                listener.onItemClick(person
                        , position
                        , view);
                return;
            }
            case 1: {
                person = mPerson;
                position = mPosition;
                listener = mListener;
                if (listener == null) {
                    break;
                }

                listener.onItemClick(person
                        , position
                        , view);
                return;
            }
            default: {
                break;
            }
        }

    }

    // Setters
    @Override
    public void setListener(@Nullable final Callback listener) {
        // Bit 4 lies in neither mask, so the requested pass changes no view. The new listener is
        // used from the next tap.
        mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setAuthorisedPerson(@Nullable final AuthorisedPerson person) {
        // Bit 1 makes the next pass reread the name and mobile from this person.
        mPerson = person;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.authorisedPerson);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable final Integer position) {
        mPosition = position;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false. A value of the wrong type for a known id fails at the cast
        // with ClassCastException.
        if (BR.authorisedPerson == variableId) {
            setAuthorisedPerson((AuthorisedPerson) variable);
        }
        else if (BR.listener == variableId) {
            setListener((Callback) variable);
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
        // Nothing is observed field by field, so there are no field changes to handle.
        return false;
    }
}
