/*
 * Supplies a chip view's outline by copying it from the chip's drawable, so shadow and clipping
 * follow the drawable's shape; with no drawable the outline stays fully transparent.
 */
package app.chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip2) {
        this.chip = chip2;
    }

    @Override
    @TargetApi(21)
    public final void getOutline(View view, Outline outline) {
        ChipDrawable chipDrawable = this.chip.chipDrawable;
        if (chipDrawable != null) {
            chipDrawable.getOutline(outline);
            return;
        }
        // Alpha 0 keeps the outline from casting any shadow when no drawable exists.
        outline.setAlpha(0.0f);
    }
}
