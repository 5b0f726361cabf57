/*
 * Lazily creates one shared holder for an AppItem, locking on the class only while instance is
 * still null.
 */
package com.galvevia.cleanexpert;

public class ManagerSingleton {

    public AppItem manager;
    public static ManagerSingleton instance;

    public static ManagerSingleton getInstance() {
        if (instance == null) {
            synchronized (ManagerSingleton.class) {
                if (instance == null) {
                    instance = new ManagerSingleton();
                }
            }
        }
        return instance;
    }
}
