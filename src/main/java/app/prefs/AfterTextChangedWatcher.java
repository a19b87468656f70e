/*
 * Adapts a Kotlin one-argument function into an Android TextWatcher that reports each finished
 * edit, while the before and during hooks do nothing.
 */
package app.prefs;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public final class AfterTextChangedWatcher implements TextWatcher {
    public final Function1 callback;

    public AfterTextChangedWatcher(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void afterTextChanged(@Nullable Editable editable) {
        // String.valueOf turns a null Editable into the text "null" rather than an empty string.
        this.callback.invoke(String.valueOf(editable));
    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(@Nullable CharSequence charSequence, int start, int before, int count) {
    }
}
