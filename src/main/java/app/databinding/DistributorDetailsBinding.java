/*
 * Abstract data binding for a distributor details screen. It exposes a scroll view, a recycler
 * view and two text views, and holds three bindable values: distributor data, an adapter and a
 * linear layout manager. The setters are abstract so the concrete subclass can store each value,
 * mark its dirty bit and rebind. The getters only return the stored fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.registration.AuthorisedPersonAdapter;
import com.pelrania.model.DbRegistrationResponse;

public abstract class DistributorDetailsBinding extends ViewDataBinding {

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView codeText;

    @NonNull
    public final AppCompatTextView nameText;

    /**
     * Protected and written only by subclass setters; each is null until set, and the getters
     * below return that null unchanged.
     */
    @Bindable
    protected DbRegistrationResponse.DbRegistrationData mDistributorData;
    @Bindable
    protected AuthorisedPersonAdapter mAdapter;
    @Bindable
    protected LinearLayoutManager mLayoutManager;

    /**
     * Arguments are positional. Only the second and third text views are kept, as codeText and
     * nameText. The first text view and view are accepted but not stored.
     */
    public DistributorDetailsBinding(Object bindingComponent, View root, int localFieldCount, NestedScrollView nestedScroll,
            RecyclerView rvList, AppCompatTextView tvAddAnother,
            AppCompatTextView tvDbCode, AppCompatTextView tvDbName, View view) {
        super(bindingComponent, root, localFieldCount);
        this.scrollView = nestedScroll;
        this.recyclerView = rvList;
        this.codeText = tvDbCode;
        this.nameText = tvDbName;
    }

    /**
     * In FragmentDistributorDetailsBinding this value reaches recyclerView only on the next
     * binding pass, so the view does not change until that pass runs.
     */
    public abstract void setAdapter(@Nullable AuthorisedPersonAdapter adapter);

    @Nullable
    public AuthorisedPersonAdapter getAdapter() {
        return mAdapter;
    }

    public abstract void setDistributorData(
            @Nullable DbRegistrationResponse.DbRegistrationData distributorData);

    @Nullable
    public DbRegistrationResponse.DbRegistrationData getDistributorData() {
        return mDistributorData;
    }

    public abstract void setLayoutManager(@Nullable LinearLayoutManager layoutManager);

    @Nullable
    public LinearLayoutManager getLayoutManager() {
        return mLayoutManager;
    }
}
