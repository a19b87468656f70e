/*
 * Binds one bell notification row. The type, time and message texts come from a NotificationData,
 * and a tap anywhere on the root layout reports that data, the row position and the tapped view to
 * a Callback. Dirty bits are 1 for data, 2 for position, 4 for listener and 8 for a full rebind.
 * executeBindings rewrites the three texts on bit 1 or 8 and attaches the row click listener only
 * on bit 8. Position and listener are read at tap time, so their setters change no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelrania.BR;
import com.pelrania.R;
import com.pelrania.generated.callback.OnClickListener;
import com.pelrania.model.BellNotificationResponse;

import app.core.listener.Callback;

public class ItemBellNotificationBinding extends BellNotificationItemBinding implements OnClickListener.Listener {

    /**
     * Only iv_bell is found by id, at slot 4; the root and slots 1 to 3 are filled by the layout
     * scan.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_bell, 4);
    }
    // listeners
    @Nullable
    public final View.OnClickListener mCallbackClick;
    // status bit flags
    public long mDirtyFlags = -1;

    public ItemBellNotificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Receives the views found once by the layout scan
    private ItemBellNotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Super order is the root layout at slot 0, bell icon 4, message 2, time 3 and type 1. A
        // swap among the same-typed texts would compile and show text in the wrong view.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[4]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[1]
        );
        // Tags are cleared on the four views the bindings write to; ivBell is left as found.
        this.rootLayout.setTag(null);
        this.tvMessage.setTag(null);
        this.tvFlagTime.setTag(null);
        this.tvType.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackClick = new OnClickListener(this, 1);
        // The single click listener is created with source id 1 just before this call.
        // _internalCallbackOnClick does not look at the id, because only one view is clickable.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter running during the pass
            // sets a bit for the next one.
            dirtyFlags = this.mDirtyFlags;

            this.mDirtyFlags = 0;
        }

        // Field Objects
        BellNotificationResponse.NotificationData data = this.mData;

        // Values
        String dataBellNotificationType = null;
        String dataFlagTime = null;
        String dataBellNotificationMessage = null;

        // 9 covers bit 1 (new data) and bit 8 (full rebind). Example: setListener alone leaves the
        // flags at 4, 4 & 9 is 0, and no text is touched.
        long mDirtyFlagsPart1 = dirtyFlags & 9L;
        if (mDirtyFlagsPart1 != 0) {

            // Null data leaves all three strings null, and null is what the texts receive.
            if (data != null) {

                // Get Values
                dataBellNotificationType = data.getBellNotificationType();
                dataFlagTime = data.getFlagTime();
                dataBellNotificationMessage = data.getBellNotificationMessage();
            }
        }

        long mDirtyFlagsPart2 = dirtyFlags & 8L;
        // Attaching only on bit 8 is enough because the listener object is final and reads the
        // current fields when tapped.
        if (mDirtyFlagsPart2 != 0) {
            // bindings click events
            this.rootLayout.setOnClickListener(mCallbackClick);
        }

        // Binding for View
        if (mDirtyFlagsPart1 != 0) {
            // bindings text
            TextViewBindingAdapter.setText(this.tvMessage, dataBellNotificationMessage);
            TextViewBindingAdapter.setText(this.tvFlagTime, dataFlagTime);
            TextViewBindingAdapter.setText(this.tvType, dataBellNotificationType);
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
            // 8 is in both masks, so the next pass sets the texts and attaches the click listener.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, @NonNull final View view) {
        // Fields are read now, not at bind time, so the latest position and listener apply. With
        // no listener the tap does nothing.
        BellNotificationResponse.NotificationData data = this.mData;
        Integer position = this.mPosition;
        @Nullable final Callback listener = this.mListener;
        if (listener != null) {
            listener.onItemClick(data
                    , position
                    , view);
        }
    }

    // Setters
    @Override
    public void setListener(@Nullable final Callback listener) {
        // Bit 4 matches neither mask, so the rebind it requests leaves every view as it is.
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable final BellNotificationResponse.NotificationData data) {
        // Bit 1 makes the next pass reread all three texts from this data.
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable final Integer position) {
        this.mPosition = position;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false. A value of the wrong type for a known id throws
        // ClassCastException at the cast.
        if (BR.data == variableId) {
            setData((BellNotificationResponse.NotificationData) variable);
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
        return false;
    }
}
