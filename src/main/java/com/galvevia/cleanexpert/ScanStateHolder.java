/*
 * Wraps a ScanSession as a Listener so scan tasks can reach the shared session.
 */
package com.galvevia.cleanexpert;

public class ScanStateHolder implements Listener {
    public final ScanSession state;
    public ScanStateHolder(ScanSession session) {
        this.state = session; }
}
