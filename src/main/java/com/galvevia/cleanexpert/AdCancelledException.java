package com.galvevia.cleanexpert;

public final class AdCancelledException extends RuntimeException {
}
