package com.dorvenix.sxd.port;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a click handler whose repeats within value() milliseconds are dropped; the woven
 * around-advice reads it through reflection and hands value() to XClickUtil.isFastDoubleClick.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick {
    long value() default 1000;
}
