/*
 * Runtime-visible annotation for classes and fields that carries a class reference in value and a
 * nullSafe flag defaulting to true.
 */
package com.galvevia.cleanexpert;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface TypeAdapterBinding {
    Class<?> value();

    boolean nullSafe() default true;
}
