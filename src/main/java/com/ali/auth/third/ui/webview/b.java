/*
 * Declares a runtime-visible method annotation with an optional string value, empty by default,
 * that can be read back through reflection.
 */
package com.ali.auth.third.ui.webview;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(value = {ElementType.METHOD})
@Retention(value = RetentionPolicy.RUNTIME)
@Inherited
public @interface b {
    String value() default "";
}
