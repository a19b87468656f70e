package app.core.listener;

import android.view.View;

/** Item-click callback shared by the list adapters and their row bindings. */
public interface Callback {
    /**
     * The item is untyped, so receivers cast it to their adapter's type. view tells which control
     * was tapped.
     */
    void onItemClick(Object item, int position, View view);
}
