/*
 * Abstract binding for a searchable list screen. It keeps a search field, a RecyclerView and a
 * SwipeRefreshLayout, and it holds an AnnouncementAdapter and a LinearLayoutManager as bindable
 * values. FragmentAnnouncementListBinding implements both setters and pushes the values into
 * recyclerView.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import announcement.list.AnnouncementAdapter;

public abstract class SearchListBinding extends ViewDataBinding {
    @Bindable
    protected AnnouncementAdapter mAdapter;
    /**
     * Public, unlike mAdapter. Assigning it directly sets no dirty bit, so only setLayoutManager
     * brings a new manager to the RecyclerView.
     */
    @Bindable
    public LinearLayoutManager layoutManager;
    @NonNull
    public final AppCompatAutoCompleteTextView etSearchview;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * The searchView argument is stored as etSearchview.
     */
    public SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatAutoCompleteTextView searchView, NestedScrollView nestedScrollView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, AppCompatTextView tvMenuAnnouncement) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearchview = searchView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setLayoutManager(@Nullable LinearLayoutManager layoutManager);

    public abstract void setAdapter(@Nullable AnnouncementAdapter adapter);

    @Nullable
    public AnnouncementAdapter getAdapter() {
        return mAdapter;
    }
}
