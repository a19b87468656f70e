package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrania.R;

/**
 * Abstract binding for the confirm dialog layout. It holds only three view references and no
 * bindable variables.
 */
public abstract class ConfirmDialogBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton closeButton;

    @NonNull
    public final AppCompatButton confirmButton;

    @NonNull
    public final AppCompatTextView messageText;

    public ConfirmDialogBinding(Object obj, View view, int i, AppCompatButton appCompatButton,
            AppCompatButton appCompatButton2, AppCompatTextView appCompatTextView) {
        super(obj, view, i);
        this.closeButton = appCompatButton;
        this.confirmButton = appCompatButton2;
        this.messageText = appCompatTextView;
    }

    /**
     * Inflates with no parent and without attaching. The caller must place the returned root, for
     * example as a dialog's content view.
     */
    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return (ConfirmDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_confirm_edit_remove, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
