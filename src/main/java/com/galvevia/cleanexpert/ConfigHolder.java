package com.galvevia.cleanexpert;

public class ConfigHolder {

    public static volatile ConfigHolder instance;

    public String userToken;

    public static ConfigHolder getInstance() {
        if (instance == null) {
            synchronized (ConfigHolder.class) {
                if (instance == null) {
                    instance = new ConfigHolder();
                }
            }
        }
        return instance;
    }

}
