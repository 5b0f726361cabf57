package com.galvevia.cleanexpert;

import java.io.File;
import java.util.List;

/**
 * One image folder: the path of its first (newest) image, used as the cover, and the folder names
 * that MediaFileHelper.getImageAlbums shares across all albums, in album order.
 */
public class ImageAlbum {
    public String firstPath;
    public List<String> folderNames;

    public ImageAlbum(String firstPath, List<String> folderNames) {
        this.firstPath = firstPath;
        this.folderNames = folderNames;
    }

    /**
     * The name is firstPath's parent folder, so firstPath must not be null. folderNames is not
     * read here.
     */
    public String getName() {
        return MediaFileHelper.getParentFolderName(new File(firstPath));
    }
}
