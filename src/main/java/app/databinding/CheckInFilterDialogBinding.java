/*
 * Holds direct references to the views of the check-in filter dialog layout: a confirm button, a
 * close icon, a distributor row and a check-in status row with their text views, and a clear-all
 * text. A concrete subclass looks up the views and passes them to the constructor. Callers get an
 * instance through inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrania.R;

public abstract class CheckInFilterDialogBinding extends ViewDataBinding {


    @NonNull
    public final AppCompatButton btnAgree;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final LinearLayout llCheckInStatus;
    @NonNull
    public final LinearLayout llDistributor;
    @NonNull
    public final AppCompatTextView tvCheckInStatus;
    @NonNull
    public final AppCompatTextView tvClearAll;
    @NonNull
    public final AppCompatTextView tvDistributor;

    public CheckInFilterDialogBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatButton btnAgree
            , AppCompatImageView ivFilterCancel
            , LinearLayout llCheckInStatus
            , LinearLayout llDistributor
            , AppCompatTextView tvCheckInStatus
            , AppCompatTextView tvClearAll
            , AppCompatTextView tvDistributor
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnAgree = btnAgree;
        // The view passed in as ivFilterCancel is exposed as ivClose, so outside code refers to
        // the close icon only by that field name.
        this.ivClose = ivFilterCancel;
        this.llCheckInStatus = llCheckInStatus;
        this.llDistributor = llDistributor;
        this.tvCheckInStatus = tvCheckInStatus;
        this.tvClearAll = tvClearAll;
        this.tvDistributor = tvDistributor;

    }
    /**
     * Factory method to inflate the elements of this layout
     *
     * @param inflater The inflater for the layout
     * @return Instance of this Layout Binding class
     */
    @NonNull
    public static CheckInFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates dialog_filter_checkin with no parent and without attaching it, so the caller
        // must add the root view itself, for example as a dialog's content. The default binding
        // component is used.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_filter_checkin, null, false, DataBindingUtil.getDefaultComponent());
    }
}
