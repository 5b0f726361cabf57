/*
 * Reloads the audio list. It sets an entry animation on the list, queries the media store for
 * every audio entry's path, and replaces the adapter's files. It then resets every selection to
 * false and shows the delete button with a zero size. It touches views, so it is posted to a
 * handler rather than run directly.
 */
package com.galvevia.cleanexpert;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.galvevia.cleanexpert.ui.home.filemanager.audio.AudioManagerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public final class LoadAudioFilesTask implements Runnable {
    public final AudioManagerActivity activity;

    public LoadAudioFilesTask(AudioManagerActivity audioManagerActivity) {
        this.activity = audioManagerActivity;
    }

    @Override
    public final void run() {
        AudioManagerActivity activity = this.activity;
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.files_list_item_in);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        // Each row starts its animation 0.3 of the animation's duration after the previous one.
        controller.setDelay(0.3F);
        activity.deleteButton.setAnimation(animation);
        activity.recyclerView.setLayoutAnimation(controller);
        AudioAdapter adapter = activity.adapter;
        ArrayList<File> files = new ArrayList<>();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = null;
        // Collect the file paths of all audio entries in the media store, newest first
        try {
            cursor = activity.getContentResolver().query(uri, MediaFileHelper.PROJECTION, null, null, "_id desc");
            while (true) {
                // A null cursor throws here and lands in the catch, leaving files empty so the
                // adapter is cleared.
                Objects.requireNonNull(cursor);
                if (!cursor.moveToNext()) {
                    break;
                }
                String path = cursor.getString(cursor.getColumnIndex("_data"));
                files.add(new File(path));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the cursor is released whether the loop ends or throws.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
        adapter.files = files;
        // Selections are rebuilt before notifyDataSetChanged, since binding reads a flag for each
        // position.
        adapter.selections.clear();
        for (int i = 0; i < files.size(); i++) {
            adapter.selections.put(i, Boolean.FALSE);
        }
        adapter.notifyDataSetChanged();
        activity.deleteButton.setVisibility(View.VISIBLE);
        activity.deleteButton.setText(activity.getString(2131820611, "0B"));
    }
}
