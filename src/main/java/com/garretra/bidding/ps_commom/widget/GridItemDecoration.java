/*
 * Spaces RecyclerView cells evenly. Each cell's left and right offsets come from its column, so
 * every column gives up the same total width, and every row except the first gets a top gap. The
 * two spacing values are set on the Builder and copied into the decoration when build() runs.
 */
package com.garretra.bidding.ps_commom.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid: horizontal spacing between columns, vertical spacing
 * between rows, none at the outer edges.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpacing;
    private final int verticalSpacing;

    private GridItemDecoration(Builder builder) {
        horizontalSpacing = builder.horizontalSpacing;
        verticalSpacing = builder.verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any layout manager other than GridLayoutManager is treated as a single column, so every
        // item gets left 0 and right 0 (h - h/1).
        int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        int column = position % spanCount;
        // Each cell gives up the same width in total, so the columns stay equally wide.
        outRect.left = column * horizontalSpacing / spanCount;
        // With 3 columns and 30px spacing, column 0 gets left 0 and right 20, column 1 gets 10 and
        // 10, and column 2 gets 20 and 0. Each cell gives up 20, and each gap between columns adds
        // up to 30.
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        // The first spanCount positions form the top row and get no top gap.
        outRect.top = position >= spanCount ? verticalSpacing : 0;
    }

    public static class Builder {
        private int horizontalSpacing;
        private int verticalSpacing;

        public Builder(Context context) {
        }

        public Builder setHorizontalSpacing(int spacing) {
            horizontalSpacing = spacing;
            return this;
        }

        public Builder setVerticalSpacing(int spacing) {
            verticalSpacing = spacing;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
