package com.galvevia.cleanexpert;

import android.view.View;

import java.io.File;

/**
 * Opens a WeChat file in another app: images and emoji as images, voice as audio, video as video.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final FileGridAdapter adapter;
    public final FileItem item;

    public ItemClickListener(FileGridAdapter adapter, FileItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        File file = new File(item.path);
        // Only VIDEO and AUDIO are told apart. Every other media type, emoji included, opens as an
        // image.
        if (adapter.mediaType == FileType.VIDEO) {
            MediaFileHelper.openVideo(v.getContext(), file);
        } else if (adapter.mediaType == FileType.AUDIO) {
            MediaFileHelper.openAudio(v.getContext(), file);
        } else {
            MediaFileHelper.openImage(v.getContext(), file);
        }
    }
}
