/*
 * Counterpart of AddItemRunnable: it takes a ScanOrchestrator and a FileNode at construction and
 * passes that node to the orchestrator's progress listener when run.
 */
package com.galvevia.cleanexpert;

/**
 * Posted runnable that removes one node through progressListener.removeItem.
 */
public class RemoveItemRunnable implements Runnable {
    public final FileNode item;
    public final ScanOrchestrator owner;
    public RemoveItemRunnable(ScanOrchestrator paramOrchestrator, FileNode paramItem) {
        this.owner = paramOrchestrator;
        this.item = paramItem;
    }
    @Override
    public void run() { this.owner.progressListener.removeItem(this.item); }
}
