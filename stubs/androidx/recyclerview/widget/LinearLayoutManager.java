// Stand-in for AndroidX's LinearLayoutManager: one column.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Ignores orientation and reverseLayout, which AndroidX honours.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(1);
    }

    LinearLayoutManager(int spanCount) {
        super(spanCount);
    }
}
