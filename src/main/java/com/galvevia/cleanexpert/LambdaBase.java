package com.galvevia.cleanexpert;

import java.io.Serializable;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public abstract class LambdaBase implements Serializable {

    @NotNull
    @Override
    public String toString() {
        // Fails early with a NullPointerException if the reflection factory has not been set.
        Objects.requireNonNull(ReflectionSupport.factory);

        // Takes the first implemented interface, so a subclass must implement at least one, or
        // this throws ArrayIndexOutOfBounds.
        String base = getClass().getGenericInterfaces()[0].toString();
        String prefix = ("kotlin.jvm.functions.");
        // Strips the package prefix, so for example "kotlin.jvm.functions.Function1<A, B>" becomes
        // "Function1<A, B>".
        if (base.startsWith(prefix)) {
            base = base.substring(prefix.length());
        }
        IntrinsicsChecks.checkExpressionValueNotNull(base, "Reflection.renderLambdaToString(this)");
        return base;
    }

    /**
     * The arity parameter is accepted but never stored.
     */
    public LambdaBase(int arity) {}
}
