/*
 * Runnable that calls FloatLayout.updateLayout with the held layout and true each time it runs.
 */
package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.function.item.FloatLayout;

public class FloatLayoutShowTask implements Runnable {
    public final FloatLayout layout;

    public FloatLayoutShowTask(FloatLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        FloatLayout.updateLayout(this.layout, true);
    }
}
