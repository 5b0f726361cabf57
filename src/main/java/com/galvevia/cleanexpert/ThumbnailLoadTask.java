package com.galvevia.cleanexpert;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;

/**
 * Loads one file's thumbnail off the main thread: an installation package's icon, or an image
 * scaled down to about 96 px. It caches the bitmap and sets it on the view on the main thread; a
 * file that is neither keeps the view as it is.
 */
public class ThumbnailLoadTask implements Runnable {
    public static final int SIZE = 96;

    public final ThumbnailCache cache;
    public final ImageView imageView;
    public final File file;

    public ThumbnailLoadTask(ThumbnailCache cache, ImageView imageView, File file) {
        this.cache = cache;
        this.imageView = imageView;
        this.file = file;
    }

    @Override
    public void run() {
        String path = file.getAbsolutePath();
        // The extension check ignores case, so ".APK" also counts. Any other file is tried as an
        // image.
        Bitmap bitmap = path.toLowerCase().endsWith(".apk") ? loadApkIcon(path) : loadImage(path);
        // Nothing is cached on failure, so a later request tries again.
        if (bitmap == null) {
            return;
        }
        // Runs on the worker thread; LruCache synchronizes its own put and get.
        cache.memoryCache.put(path, bitmap);
        imageView.post(new Runnable() {
            @Override
            public void run() {
                imageView.setImageBitmap(bitmap);
            }
        });
    }

    public Bitmap loadImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A file that does not decode as an image reports no size and yields no thumbnail.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Doubles the sample while both halved sides stay at least 96. A 4000x3000 image stops at
        // 16 and decodes at about 250x187.
        while (options.outWidth / (sample * 2) >= SIZE && options.outHeight / (sample * 2) >= SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public Bitmap loadApkIcon(String path) {
        PackageManager pm = imageView.getContext().getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        // The icon is read from the archive itself, which is not installed.
        info.applicationInfo.sourceDir = path;
        info.applicationInfo.publicSourceDir = path;
        Drawable icon = info.applicationInfo.loadIcon(pm);
        // The drawable's own bitmap is returned and cached, not a copy.
        if (icon instanceof BitmapDrawable) {
            return ((BitmapDrawable) icon).getBitmap();
        }
        // Drawables without an intrinsic size report -1, so at least 1x1 is used and createBitmap
        // gets no zero or negative size.
        int width = Math.max(1, icon.getIntrinsicWidth());
        int height = Math.max(1, icon.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, width, height);
        icon.draw(canvas);
        return bitmap;
    }
}
