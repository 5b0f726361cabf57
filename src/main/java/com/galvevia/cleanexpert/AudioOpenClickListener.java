package com.galvevia.cleanexpert;

import android.view.View;

/**
 * Opens the audio file of one row in a player app.
 */
public final class AudioOpenClickListener implements View.OnClickListener {
    public final AudioAdapter adapter;
    public final int position;

    public AudioOpenClickListener(AudioAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The position is fixed when the row is bound, so it must still index adapter.files when the
     * click arrives.
     */
    @Override
    public final void onClick(View view) {
        MediaFileHelper.openAudio(adapter.context, adapter.files.get(position));
    }
}
