package com.galvevia.cleanexpert;

public class ExitCallback implements AdTask {


    @Override
    public void run() {
        AppConfig.migrateStoredKeys();
    }
}
