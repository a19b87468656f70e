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

/**
 * Abstract binding for the distributor details layout. The concrete subclass tracks dirty flags
 * and pushes distributor, adapter and layoutManager into the views.
 */
public abstract class DistributorDetailsBinding extends ViewDataBinding {

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView codeText;

    @NonNull
    public final AppCompatTextView nameText;

    @Bindable
    protected DbRegistrationResponse.DbRegistrationData mDistributorData;
    @Bindable
    protected AuthorisedPersonAdapter mAdapter;
    @Bindable
    protected LinearLayoutManager mLayoutManager;

    /**
     * Arguments are positional. Only the second and third text views are kept, as codeText and
     * nameText. The first text view and view2 are accepted but not stored.
     */
    public DistributorDetailsBinding(Object obj, View view, int i, NestedScrollView nestedScrollView,
            RecyclerView recyclerView, AppCompatTextView appCompatTextView,
            AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, View view2) {
        super(obj, view, i);
        this.scrollView = nestedScrollView;
        this.recyclerView = recyclerView;
        this.codeText = appCompatTextView2;
        this.nameText = appCompatTextView3;
    }

    public abstract void setAdapter(@Nullable AuthorisedPersonAdapter authorisedPersonAdapter);

    @Nullable
    public AuthorisedPersonAdapter getAdapter() {
        return mAdapter;
    }

    public abstract void setDistributorData(
            @Nullable DbRegistrationResponse.DbRegistrationData dbRegistrationData);

    @Nullable
    public DbRegistrationResponse.DbRegistrationData getDistributorData() {
        return mDistributorData;
    }

    public abstract void setLayoutManager(@Nullable LinearLayoutManager linearLayoutManager);

    @Nullable
    public LinearLayoutManager getLayoutManager() {
        return mLayoutManager;
    }
}
