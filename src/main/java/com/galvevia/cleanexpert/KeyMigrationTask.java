package com.galvevia.cleanexpert;

public class KeyMigrationTask implements AdTask {


    @Override
    public void run() {
        AppConfig.migrateStoredKeys();
    }
}
