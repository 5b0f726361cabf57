package com.galvevia.cleanexpert;

import java.io.Serializable;

public class KeyValue implements Serializable {
    public String key;
    public String value;
}
