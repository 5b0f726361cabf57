/*
 * Static helpers over the device's media and apps. MediaStore queries list image files or total
 * the on-disk size of images, videos or audio, and installed user apps are summed through
 * PackageSizeHelper. Images are grouped into albums by parent folder, and view intents open a file
 * in another app. Size results are formatted strings, and the media queries share one projection
 * and close their cursor in a finally block. From Android N on, file URIs are replaced by the
 * app's FileProvider content URIs.
 */
package com.galvevia.cleanexpert;

import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.format.Formatter;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MediaFileHelper {

    /**
     * Shared by every query here, including the video and audio ones; these are common media
     * column names, so they resolve on those tables too. Only DATA is read.
     */
    public static String PROJECTION[] = new String[]{
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.TITLE,//文件名称
            MediaStore.Images.ImageColumns.MIME_TYPE,//文件类型
            MediaStore.Images.ImageColumns.SIZE,//图片大小
            MediaStore.Images.ImageColumns.DATE_MODIFIED//修改时间
    };

    public static List<ImageAlbum> getImageAlbums(Context context) {
        List<ImageAlbum> albums = new ArrayList<>();
        Set<String> albumPathSet = new HashSet<>();
        List<String> albumPathList = new ArrayList<>();
        List<File> images = getImageFiles(context);
        albumPathSet.clear();
        if (images.size() > 0) {
            for (File file : images) {
                String albumPath = getParentFolderName(file);
                // Keeps the first file seen per folder name; with highest-ID-first ordering, that
                // is the most recently added image. Folders with the same name under different
                // paths, such as /a/Camera and /b/Camera, count as one album.
                if (albumPathSet.add(albumPath)) {
                    albumPathList.add(albumPath);
                    ImageAlbum album = new ImageAlbum(file.getAbsolutePath(), albumPathList);
                    albums.add(album);
                }
            }
        }
        return albums;
    }

    public static void openImage(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.galvevia.cleanexpert.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static List<File> getImageFiles(Context context) {
        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = null;
        List<File> files = new ArrayList<>();
        try {
            // Highest ID first. A null cursor or any read error lands in the catch, which returns
            // whatever files were collected so far, possibly none.
            cursor = context.getContentResolver().query(imageUri, PROJECTION, null, null, MediaStore.Images.ImageColumns._ID + " desc");
            while (cursor.moveToNext()) {
                String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                files.add(new File(filePath));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                // Close errors are swallowed so they cannot replace the return value.
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        return files;
    }

    public static String getVideoSize(Context context) {
        Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = null;
        long size = 0;
        try {
            cursor = context.getContentResolver().query(videoUri, PROJECTION, null, null, MediaStore.Images.ImageColumns._ID + " desc");
            while (cursor.moveToNext()) {
                String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                // File.length returns 0 for a missing or unreadable path, so such rows add
                // nothing; files of 1, 2 and 0 bytes sum to 3.
                size += new File(filePath).length();
            }
            // Formatted for the context's locale; any exception gives an empty string instead of a
            // zero size.
            return Formatter.formatFileSize(context, size);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        return "";
    }

    public static String getUserAppsSize(Context context) {
        long totalSize = 0;
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo packageInfo : installedPackages) {
            // Skips apps flagged FLAG_SYSTEM, which includes updated system apps, and this app
            // itself.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || context.getPackageName().equals(packageInfo.packageName)) {
                continue;
            }
            // There is no try block here, so a failing size lookup propagates to the caller.
            long size = PackageSizeHelper.getInstance().getPackageSize(context, packageInfo.packageName);
            totalSize = totalSize + size;
        }
        return Formatter.formatFileSize(context, totalSize);
    }

    public static String getImageSize(Context context) {
        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = null;
        long size = 0;
        try {
            cursor = context.getContentResolver().query(imageUri, PROJECTION, null, null, MediaStore.Images.ImageColumns._ID + " desc");
            while (cursor.moveToNext()) {
                String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                // Same summing as getVideoSize, applied to the image table.
                size += new File(filePath).length();
            }
            return Formatter.formatFileSize(context, size);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        return "";
    }

    public static void openAudio(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.galvevia.cleanexpert.fileprovider", file);
            // Audio gets only a read grant, unlike images, which also get a write grant.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setDataAndType(uri, "audio/*");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static String getAudioSize(Context context) {
        Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = null;
        long size = 0;
        try {
            cursor = context.getContentResolver().query(audioUri, PROJECTION, null, null, MediaStore.Images.ImageColumns._ID + " desc");
            while (cursor.moveToNext()) {
                String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                // Same summing as getVideoSize, applied to the audio table.
                size += new File(filePath).length();
            }
            return Formatter.formatFileSize(context, size);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {

                }
            }
        }
        return "";
    }

    public static void openVideo(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.galvevia.cleanexpert.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // NEW_TASK lets the viewer start even when the context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "video/*");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static boolean hasUsageStatsPermission(Context context) {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow returns the mode instead of throwing; only MODE_ALLOWED counts, so
        // MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all give false.
        int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }


    public static String getParentFolderName(File file) {
        // Null for a null file or a directory.
        if (file == null || file.isDirectory())
            return null;

        String filePath = file.getParent();
        // Takes the last segment of the parent path: /storage/emulated/0/DCIM/Camera/a.jpg gives
        // Camera. With no slash, lastIndexOf is -1 and the whole parent string is returned.
        int startIndex = filePath.lastIndexOf("/");
        return filePath.substring(startIndex + 1);
    }
}
