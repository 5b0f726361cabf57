package com.galvevia.cleanexpert;

/**
 * Kind of WeChat file a FileDetailFragment page shows; it picks the row layout and the texts.
 */
public enum FileType {
    VIDEO,
    IMAGE,
    AUDIO,
    EMOJI
}
