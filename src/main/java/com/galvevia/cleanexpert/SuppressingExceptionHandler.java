package com.galvevia.cleanexpert;

import org.jetbrains.annotations.NotNull;

public class SuppressingExceptionHandler extends PlatformHelper {

    @Override
    public void suppress(@NotNull Throwable exception, @NotNull Throwable suppressed) {
        // Attaches the secondary failure to the primary one so that both appear in its stack
        // trace.
        exception.addSuppressed(suppressed);
    }
}
