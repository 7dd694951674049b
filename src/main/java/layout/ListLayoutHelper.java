/*
 * Four-column vlayout grid whose gap and auto-expand come from public fields. Both are applied at
 * the start of every layoutViews pass, so changes take effect on the next layout.
 */
package layout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutManagerHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LayoutChunkResult;

/**
 * 描述 : vlayout 的网格布局（GridLayoutHelper，每行 4 格），另一名称。
 * 字段 spacing（格间距，px）和 autoExpand（末行不满时是否拉伸）在每次布局前生效。
 */
public class ListLayoutHelper extends GridLayoutHelper {

    public int spacing;

    public boolean autoExpand = true;

    public ListLayoutHelper() {
        super(4);
    }

    @Override
    public void layoutViews(RecyclerView.Recycler recycler, RecyclerView.State state,
                            VirtualLayoutManager.LayoutStateWrapper layoutState, LayoutChunkResult result,
                            LayoutManagerHelper helper) {
        // Because these are set on every pass, a field change needs only a new layout, not a new
        // helper; spacing 0 gives no gap.
        setGap(spacing);
        setAutoExpand(autoExpand);
        super.layoutViews(recycler, state, layoutState, result, helper);
    }
}
