/*
 * Fills one distributor registration row with a labeled code and name, and forwards card clicks.
 * Setting the record, position or listener stores the value, sets a dirty bit and requests a
 * rebind. executeBindings formats the two strings from string resources and writes them. On a full
 * rebind it also attaches the click listener to the card. A click reaches
 * _internalCallbackOnClick, which passes the record and position current at that moment, plus the
 * clicked view, to the listener.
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
import com.pelrania.generated.callback.OnClickListener;

import app.core.listener.Callback;

public class ItemDbRegistrationBinding extends app.databinding.DbRegistrationItemBinding  implements OnClickListener.Listener {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slot 3 is found by id; slots 0 to 2 come from binding tags.
        sViewsWithIds.put(R.id.view, 3);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.cardview.widget.CardView cardRoot;
    @Nullable
    public final android.view.View.OnClickListener clickListener;

    public ItemDbRegistrationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the card, 1 and 2 the code and name text views, and 3 the view found by
        // id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemDbRegistrationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.cardRoot = (androidx.cardview.widget.CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.tvDistributorCode.setTag(null);
        this.tvDistributorName.setTag(null);
        setRootTag(root);
        // Created before invalidateAll(), so the 0x8 pass attaches a non-null listener.
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();

    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String androidStringLblDistributorNameTvDistributorNameGetResourcesGetStringDbRegistrationDistributor_name = null;
        java.lang.String androidStringLblDistributorCodeTvDistributorCodeGetResourcesGetStringDbRegistrationDistributor_code = null;
        com.pelrania.model.DbRegistrationResponse.DbRegistrationData dbRegistration = this.dbRegistration;
        java.lang.String dbRegistrationDistributor_code = null;
        java.lang.String dbRegistrationDistributor_name = null;

        // 0x9 matches a new record (0x1) or a full rebind (0x8), so position and listener changes
        // leave the text alone. The format calls run even for a null record, so the labels are
        // still written, with null arguments.
        if ((dirtyFlags & 0x9L) != 0L) {
            if (dbRegistration != null) {
                dbRegistrationDistributor_code = dbRegistration.getDistributor_code();
                dbRegistrationDistributor_name = dbRegistration.getDistributor_name();
            }

            // Each label is read through its text view's own resources, so the format string
            // follows that view's configuration. The code is the only argument passed to the
            // format.
            androidStringLblDistributorCodeTvDistributorCodeGetResourcesGetStringDbRegistrationDistributor_code = java.lang.String.format(this.tvDistributorCode.getResources().getString(R.string.lbl_distributor_code), dbRegistrationDistributor_code);
            androidStringLblDistributorNameTvDistributorNameGetResourcesGetStringDbRegistrationDistributor_name = java.lang.String.format(this.tvDistributorName.getResources().getString(R.string.lbl_distributor_name), dbRegistrationDistributor_name);
        }

        // 0x8 is only set by invalidateAll(), so the click listener is attached on a full rebind
        if ((dirtyFlags & 0x8L) != 0) {

            this.cardRoot.setOnClickListener(clickListener);
        }
        // Example: construction leaves 0x8, and a setDbRegistration before the first pass makes it
        // 0x9. One pass then attaches the listener and writes both labels. A later
        // setDbRegistration gives 0x1, so only the labels are rewritten.
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.tvDistributorCode, androidStringLblDistributorCodeTvDistributorCodeGetResourcesGetStringDbRegistrationDistributor_code);
            TextViewBindingAdapter.setText(this.tvDistributorName, androidStringLblDistributorNameTvDistributorNameGetResourcesGetStringDbRegistrationDistributor_name);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Fields are read at click time, so the listener receives a record or position set after
        // the last pass.
        com.pelrania.model.DbRegistrationResponse.DbRegistrationData dbRegistration = this.dbRegistration;
        java.lang.Integer position = this.position;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        Callback listener = this.listener;



        listenerJavaLangObjectNull = (listener) != (null);
        // When no listener is set, the click does nothing.
        if (listenerJavaLangObjectNull) {


            listener.onItemClick(dbRegistration, position, callbackArg_0);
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
    public void setListener(@Nullable Callback listener) {
        this.listener = listener;
        synchronized(this) {
            // No mask in executeBindings includes 0x4. A listener change alone only has the next
            // pass clear the flags, and the new listener is used at the next click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setDbRegistration(@Nullable com.pelrania.model.DbRegistrationResponse.DbRegistrationData dbRegistration) {
        this.dbRegistration = dbRegistration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dbRegistration);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer position) {
        this.position = position;
        synchronized(this) {
            // Like the listener bit, 0x2 lies outside both masks.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false and changes nothing. For a known id, a value of the wrong
        // type throws ClassCastException in the cast.
        if (BR.listener == variableId) {
            setListener((Callback) variable);
        }
        else if (BR.dbRegistration == variableId) {
            setDbRegistration((com.pelrania.model.DbRegistrationResponse.DbRegistrationData) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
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
