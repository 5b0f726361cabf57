package com.galvevia.cleanexpert;

public interface AdPlaceholder2 {
}
