package com.galvevia.cleanexpert;

public interface AdListener {
}
