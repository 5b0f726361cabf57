/*
 * Accepts a file name only if it begins with the given prefix, compared case-sensitively; the
 * directory is ignored.
 */
package com.galvevia.cleanexpert;

import java.io.File;
import java.io.FilenameFilter;

public class PrefixFilenameFilter implements FilenameFilter {

    public final String prefix;

    public PrefixFilenameFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(prefix);
    }
}
