// Stand-in for the ShimmerRecyclerViewX library (com.mikelau.views.shimmer), which Maven Central
// does not serve. It is not that library: it keeps only what this app calls, written from the
// app's callers.
package com.mikelau.views.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that shows grey placeholder rows in place of its adapter while loading.
 * showShimmerAdapter() swaps the placeholder adapter in; hideShimmerAdapter() puts back the
 * adapter last given to setAdapter. An adapter set while the placeholder shows waits until then.
 */
public class ShimmerRecyclerViewX extends RecyclerView {
    /**
     * These are fixed here. The library takes the row count and layout from XML attributes and
     * animates a shimmer across the rows.
     */
    private static final int PLACEHOLDER_ROWS = 10;
    private static final int ROW_HEIGHT_DP = 72;

    private Adapter actualAdapter;
    private boolean shimmering;

    public ShimmerRecyclerViewX(Context context) {
        super(context);
    }

    public ShimmerRecyclerViewX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerRecyclerViewX(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void showShimmerAdapter() {
        shimmering = true;
        super.setAdapter(new PlaceholderAdapter());
    }

    public void hideShimmerAdapter() {
        shimmering = false;
        super.setAdapter(actualAdapter);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        actualAdapter = adapter;
        if (!shimmering) {
            super.setAdapter(adapter);
        }
    }

    /** Fixed number of grey rows, each a plain View. */
    private static final class PlaceholderAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            float density = parent.getResources().getDisplayMetrics().density;
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (ROW_HEIGHT_DP * density));
            int margin = (int) (8 * density);
            params.setMargins(margin, margin, margin, margin);
            row.setLayoutParams(params);
            row.setBackgroundColor(Color.LTGRAY);
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return PLACEHOLDER_ROWS;
        }
    }
}
