/*
 * Creator that returns a new empty OrderedTreeMap on each call; the config argument is not used.
 */
package com.galvevia.cleanexpert;

public class DefaultConstructor implements CollectionCreator {
    public DefaultConstructor(Config config) {
    }

    @Override
    public Object create() {
        return new OrderedTreeMap<>();
    }
}
