/*
 * Holds the disclaimer dialog's agree button, header and description views and inflates that
 * layout without a parent. DialogDisclaimerBinding supplies the views after it scans the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrania.R;

public abstract class DisclaimerDialogBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btnAgree;
    @NonNull
    public final AppCompatTextView tvDescription;
    @NonNull
    public final AppCompatTextView tvHeader;

    /**
     * Stores each view unchanged. The concrete subclass passes 0 local fields, because nothing is
     * observed.
     */
    public DisclaimerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatButton btnAgree
            , AppCompatTextView tvDescription
            , AppCompatTextView tvHeader
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAgree = btnAgree;
        this.tvDescription = tvDescription;
        this.tvHeader = tvHeader;
    }

    @NonNull
    public static DisclaimerDialogBinding inflate(@NonNull final LayoutInflater inflater) {
        // Returns an unattached tree; the caller must place the root, for example in a dialog.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_disclaimer, null, false, DataBindingUtil.getDefaultComponent());
    }
}
