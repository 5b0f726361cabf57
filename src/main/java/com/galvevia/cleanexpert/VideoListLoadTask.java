package com.galvevia.cleanexpert;

import android.database.Cursor;
import android.provider.MediaStore;

import com.galvevia.cleanexpert.ui.home.filemanager.video.VideoManagerActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Reads all videos from the media store, newest first, off the main thread (the way
 * LoadAudioFilesTask reads audio), then posts itself to hand them to the grid with every check
 * cleared. A failed query leaves the list with the rows read so far.
 */
public final class VideoListLoadTask implements Runnable {
    public final VideoManagerActivity activity;
    public ArrayList<File> files;

    public VideoListLoadTask(VideoManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (files == null) {
            files = new ArrayList<>();
            Cursor cursor = null;
            try {
                cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        MediaFileHelper.PROJECTION, null, null, "_id desc");
                while (cursor.moveToNext()) {
                    files.add(new File(cursor.getString(cursor.getColumnIndex("_data"))));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            activity.recyclerView.post(this);
            return;
        }
        VideoFileAdapter adapter = activity.adapter;
        adapter.files = files;
        adapter.checkedStates.clear();
        for (int i = 0; i < files.size(); i++) {
            adapter.checkedStates.put(i, false);
        }
        adapter.notifyDataSetChanged();
        activity.deleteButton.setText(activity.getString(R.string.delete_junk_desc, "0B"));
    }
}
