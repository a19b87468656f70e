/*
 * Binds one ReAssignData row inside a CardView and turns a click on the card into a call on an
 * app.core.listener.Callback. Three setters each mark their own dirty bit: 0x1 for the data, 0x2
 * for the position and 0x4 for the handler. invalidateAll marks 0x8. executeBindings writes the
 * picture and four strings when bit 0x1 or 0x8 is set, and it attaches cardClickListener only on
 * 0x8. The handler and position are therefore read later, inside the click callback.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelrania.BR;
import com.pelrania.R;

import app.common.util.CoreUtils;

/**
 * Implements the generated callback's Listener, so cardClickListener, built with this and id 1,
 * routes card clicks into _internalCallbackOnClick.
 */
public class ItemReAssignBinding extends ReAssignItemBinding implements com.pelrania.generated.callback.OnClickListener.Listener {

    /**
     * Slots 6 to 9 hold views this class never writes. Slots 0 to 5 are not listed and are the six
     * views whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.tv_name, 6);
        viewIds.put(R.id.tv_uid, 7);
        viewIds.put(R.id.tv_tty, 8);
        viewIds.put(R.id.tv_db_code, 9);
    }
    // views
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView dbCodeView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView uidView;
    // variables
    @Nullable
    public final android.view.View.OnClickListener cardClickListener;

    public ItemReAssignBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIds));
    }
    /**
     * nameView, uidView and dbCodeView come from slots 2, 3 and 5 and are kept here. The
     * superclass instead receives slots 6, 7 and 9, which are listed under tv_name, tv_uid and
     * tv_db_code.
     */
    private ItemReAssignBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.iconView.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.nameView = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.nameView.setTag(null);
        this.uidView = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.uidView.setTag(null);
        this.dbCodeView = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.dbCodeView.setTag(null);
        this.tvTtyValue.setTag(null);
        setRootTag(root);
        // listeners
        cardClickListener = new com.pelrania.generated.callback.OnClickListener(this, 1);
        // This comes after the listener is created, because the first pass, triggered by bit 0x8,
        // attaches cardClickListener to the card.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x8. The data check in executeBindings() uses the mask 0x9, so a full pass still
                // rebinds the texts and the image.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * A handler or position change alone still counts as pending, even though the pass that
     * follows writes nothing.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setActionHandler(@Nullable app.core.listener.Callback ActionHandler) {
        // The handler and the position only set their bits. executeBindings() binds nothing for 0x2 or 0x4,
        // because onClick reads both fields at click time.
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }

    /**
     * Only bit 0x1, or a full invalidation, rebinds the picture and texts. With null data they all
     * receive null.
     */
    @Override
    public void setReAssignData(@Nullable com.pelrania.model.ReAssignResponse.ReAssignData ReAssignData) {
        this.mReAssignData = ReAssignData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.reAssignData);
        super.requestRebind();
    }

    /**
     * Bit 0x2 is in neither mask that executeBindings checks. For example, flags 0x2 give 0x2 &
     * 0x9 = 0 and 0x2 & 0x8 = 0, so nothing is written, and the new position only changes what the
     * next click passes on.
     */
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelrania.model.ReAssignResponse.ReAssignData reAssignData = mReAssignData;
        java.lang.String reAssignDataPsrName = null;
        java.lang.String reAssignDataPsrProfilePic = null;
        java.lang.String reAssignDataPsrUid = null;
        java.lang.String reAssignDataDbCode = null;
        java.lang.String reAssignDataTdmTerritoryName = null;

        // Right after construction the flags are 0x8, and 0x8 & 0x9 is non-zero, so the views are
        // bound with null values even before any data is set.
        if ((dirtyFlags & 0x9L) != 0) {



                if (reAssignData != null) {
                    // read reAssignData.psrName
                    reAssignDataPsrName = reAssignData.getPsrName();
                    // read reAssignData.psrProfilePic
                    reAssignDataPsrProfilePic = reAssignData.getPsrProfilePic();
                    // read reAssignData.psrUid
                    reAssignDataPsrUid = reAssignData.getPsrUid();
                    // read reAssignData.dbCode
                    reAssignDataDbCode = reAssignData.getDbCode();
                    // read reAssignData.tdmTerritoryName
                    reAssignDataTdmTerritoryName = reAssignData.getTdmTerritoryName();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            CoreUtils.loadMediaPreview(this.iconView, reAssignDataPsrProfilePic);
            TextViewBindingAdapter.setText(this.nameView, reAssignDataPsrName);
            TextViewBindingAdapter.setText(this.uidView, reAssignDataPsrUid);
            TextViewBindingAdapter.setText(this.dbCodeView, reAssignDataDbCode);
            TextViewBindingAdapter.setText(this.tvTtyValue, reAssignDataTdmTerritoryName);
        }
        // Only a full invalidation reattaches the listener. A data update (0x1) skips this step,
        // and the same cardClickListener object stays on the card.
        if ((dirtyFlags & 0x8L) != 0) {

            this.cardView.setOnClickListener(cardClickListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * viewId is not consulted, because this binding creates only one callback, id 1. The data,
     * position and handler are read at click time, so a click reports whatever was set last, even
     * before any rebind. A null handler makes the click do nothing, and a null position is passed
     * on as is.
     */
    @Override
    public final void _internalCallbackOnClick(int viewId, android.view.View view) {
        com.pelrania.model.ReAssignResponse.ReAssignData reAssignData = mReAssignData;
        java.lang.Integer position = mPosition;
        app.core.listener.Callback actionHandler = mActionHandler;
        // actionHandler != null
        boolean hasActionHandler = false;



        hasActionHandler = (actionHandler) != (null);
        if (hasActionHandler) {




            actionHandler.onItemClick(reAssignData, position, view);
        }
    }

    /**
     * Routes three BR ids to their setters and returns false, changing nothing, for any other id.
     * A non-null value of the wrong type fails its cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.actionHandler == variableId) {
            setActionHandler((app.core.listener.Callback) variable);
        }
        else if (BR.reAssignData == variableId) {
            setReAssignData((com.pelrania.model.ReAssignResponse.ReAssignData) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The local field count is 0, so no observable field exists to report a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
