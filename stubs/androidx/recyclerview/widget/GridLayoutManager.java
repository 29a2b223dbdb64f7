// Stand-in for AndroidX's GridLayoutManager: spanCount columns.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Ignores orientation and reverseLayout, unlike AndroidX.
 */
public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(spanCount);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(spanCount);
    }
}
