// Stand-in for com.android.core.model.annotation.Implement (the app's unpublished core library): names the class that
// implements a contract interface.
package com.android.core.model.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Implement {
    Class<?> value();
}
