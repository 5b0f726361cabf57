package com.galvevia.cleanexpert;

import java.lang.reflect.AccessibleObject;

public abstract class AccessHelper {
    
    public static final AccessHelper IMPL =
        JavaVersion.MAJOR_VERSION < 9 ? new LegacyAccessor() : new ModernAccessor();
    
    public abstract void makeAccessible(AccessibleObject object);
}
