/*
 * Base for layout helpers that reduces the manager's callbacks to a few hooks. f forwards to the
 * abstract doLayout, d runs reset, and k and g store and read a shared offset. layoutChild places
 * a child inside bounds shrunk by its margins. computeSpacing picks the gap against the next or
 * previous helper in the manager's list and skips neighbours whose h() is true.
 */
package layout;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.i_2;

import java.util.Collections;
import java.util.List;

public abstract class AbstractLayoutHelper extends LayoutHelperBase {

    /**
     * Always NaN, since the only constructor sets it and the field is final.
     */
    public final float aspectRatio;

    public int offset;

    public AbstractLayoutHelper() {
        this.offset = 0;
        this.aspectRatio = Float.NaN;
        Rect rect = new Rect();
    }

    /**
     * Insets the bounds by the child's margins before layoutDecorated, so left 0 with leftMargin
     * 16 starts the child at 16. A manager that is not a VirtualLayoutManager, or params that are
     * not MarginLayoutParams, make the casts throw ClassCastException.
     */
    public static void layoutChild(View layout, int left, int top, int right, int bottom, com.alibaba.android.vlayout.d_2 layoutManager) {
        RecyclerView.LayoutManager manager = (VirtualLayoutManager) layoutManager;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
        manager.layoutDecorated(layout, layoutParams.leftMargin + left, top + layoutParams.topMargin,
                right - layoutParams.rightMargin, bottom - layoutParams.bottomMargin);
    }

    // Spacing this helper takes against its neighbouring helper in the layout manager's helper list.
    public final int computeSpacing(com.alibaba.android.vlayout.d_2 layoutManager, boolean isFirst, boolean isReverse, boolean onlyLayoutFullSpan) {
        // neighbor becomes the entry one step after this helper, or one step before when
        // isReverse. It is null when this is absent, the step leaves the list, or the entry's h()
        // is true.
        Object neighbor;
        if(layoutManager instanceof VirtualLayoutManager) {
            neighbor = Collections.unmodifiableList(((i_2) ((VirtualLayoutManager) layoutManager).c).b);
            int index = ((List) neighbor).indexOf(this);
            if(index == -1) {
                neighbor = null;
            }
            else {
                int neighborIndex = isReverse ? -1 : 1;
                neighborIndex += index;
                if(neighborIndex >= 0 && neighborIndex < ((List) neighbor).size()) {
                    neighbor = (com.alibaba.android.vlayout.b_2) ((List) neighbor).get(neighborIndex);
                    if(neighbor != null && ((com.alibaba.android.vlayout.b_2) neighbor).h()) {
                        neighbor = null;
                    }
                }
                else {
                    neighbor = null;
                }
            }
        }
        else {
            neighbor = null;
        }

        // Only a LayoutHelperBase neighbour has a margin to consult; any other kind counts as
        // absent.
        Object neighborBase = (!(neighbor instanceof LayoutHelperBase)) ? null : neighbor;
        // A neighbour that is this same object, as when it is listed twice in a row, gets no
        // spacing.
        if(neighbor == this) {
            return 0;
        }

        int spacing;
        // Without onlyLayoutFullSpan the neighbour is ignored: the first item gets this margin and
        // later items get 0.
        if(!onlyLayoutFullSpan) {
            if(isFirst) {
                spacing = 0 + this.margin;
            }
            else {
                spacing = 0;
            }
        }
        else {
            // With a LayoutHelperBase neighbour, only the first item gets spacing. Reversed, it is
            // this margin when positive; forward, it is the negated neighbour margin when that is
            // negative, so -8 gives 8.
            if(neighborBase != null) {
                if(!isFirst) {
                    spacing = 0;
                }
                else {
                    if (isReverse) {
                        if(this.margin <= 0) {
                            spacing = 0;
                        }
                        else spacing = 0 + this.margin;
                    }
                    else {
                        if(((LayoutHelperBase) neighborBase).margin >= 0) {
                            spacing = 0;
                        }
                        else spacing = 0 - ((LayoutHelperBase) neighborBase).margin;
                    }
                }
            }
            else if(isFirst) {
                // With no usable neighbour, the first item takes this margin, even a negative one.
                spacing = this.margin + 0;
            }
            else {
                spacing = 0;
            }
        }

        return spacing;
    }

    public abstract void doLayout(RecyclerView.t_2 recycler, RecyclerView.x_2 state, VirtualLayoutManager.g_2 layoutstate, LayoutChunk layoutchunk, com.alibaba.android.vlayout.d_2 layoutManager);

    /**
     * No-op hook reached through d; subclasses may override it.
     */
    public void reset() {
    }

    @Override
    public final int g() {
        return this.offset;
    }

    @Override
    public boolean h() {
        // True for StickyLayoutHelper subclasses, which makes computeSpacing treat them as no
        // neighbour.
        return this instanceof StickyLayoutHelper;
    }

    @Override
    public final void f(RecyclerView.t_2 recycler, RecyclerView.x_2 state, VirtualLayoutManager.g_2 layoutstate, LayoutChunk layoutchunk, com.alibaba.android.vlayout.d_2 layoutManager) {
        this.doLayout(recycler, state, layoutstate, layoutchunk, layoutManager);
    }

    @Override
    public final void a(com.alibaba.android.vlayout.d_2 layoutManager) {
    }

    @Override
    public final void b(com.alibaba.android.vlayout.d_2 layoutManager) {
    }

    @Override
    public final void d(com.alibaba.android.vlayout.d_2 layoutManager) {
        this.reset();
    }

    @Override
    public final void k(int offset) {
        this.offset = offset;
    }
}
