/*
 * Base for card views that inflate the layout named by the subclass into themselves and then call
 * the subclass's init, so init can look up the inflated children.
 */
package com.galvevia.cleanexpert;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class BaseCardView extends FrameLayout {
    public android.view.View presenter;

    public int clickDelay;
    public int clickChance;
    /**
     * Bit mask of the areas that stay clickable; 15 keeps them all.
     */
    public int clickableMask = 15;

    public BaseCardView(@NonNull Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getLayoutId and init run inside the super constructor chain, before any subclass field
        // initialisers run, so neither may rely on those fields.
        inflater.inflate(getLayoutId(), this);
        init();
    }

    public abstract int getLayoutId();

    public abstract void init();

    public abstract boolean checkReady();
}
