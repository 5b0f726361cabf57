/*
 * Creator that returns a fresh insertion-ordered LinkedHashMap on each call; the config passed in
 * is not used.
 */
package com.galvevia.cleanexpert;

import java.util.LinkedHashMap;

public class LinkedHashMapConstructor implements CollectionCreator {
    public LinkedHashMapConstructor(Config config) {
    }

    @Override
    public Object create() {
        return new LinkedHashMap<>();
    }
}
