/*
 * Abstract binding for a confirm dialog layout that exposes a close button, a confirm button and a
 * message text; inflate builds it from dialog_confirm_edit_remove.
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

public abstract class ConfirmDialogBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton closeButton;

    @NonNull
    public final AppCompatButton confirmButton;

    @NonNull
    public final AppCompatTextView messageText;

    public ConfirmDialogBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton btnCancel,
            AppCompatButton btnConfirm, AppCompatTextView tvDescription) {
        super(bindingComponent, root, localFieldCount);
        // Mapping is positional: btnCancel becomes closeButton, btnConfirm confirmButton and
        // tvDescription messageText.
        this.closeButton = btnCancel;
        this.confirmButton = btnConfirm;
        this.messageText = tvDescription;
    }

    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and attachToRoot is false, so the caller must place the root view
        // itself, for example as a dialog's content view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_confirm_edit_remove, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
