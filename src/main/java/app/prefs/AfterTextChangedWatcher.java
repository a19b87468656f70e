package app.prefs;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/**
 * TextWatcher that forwards only the final text; the before and on-change hooks are left empty on
 * purpose.
 */
public final class AfterTextChangedWatcher implements TextWatcher {
    public final Function1 callback;

    public AfterTextChangedWatcher(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public void afterTextChanged(@Nullable Editable editable) {
        // String.valueOf on a null Editable yields "null", so the callback always gets a non-null
        // String.
        this.callback.invoke(String.valueOf(editable));
    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
    }
}
