package com.galvevia.cleanexpert;

/**
 * Callback type of the Pangle interaction unit.
 */
public interface AdLoadFlow {

    interface FlowListener extends AdListener {
    }
}
