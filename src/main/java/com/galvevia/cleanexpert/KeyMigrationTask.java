package com.galvevia.cleanexpert;

/**
 * All of its work is AppConfig.migrateStoredKeys(), run as a startup task.
 */
public class KeyMigrationTask implements StartupTask {


    @Override
    public void run() {
        AppConfig.migrateStoredKeys();
    }
}
