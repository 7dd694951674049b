// Stand-in for the Weex SDK (not served here): marks a module method that pages may call by name;
// uiThread methods run on the main thread.
package com.taobao.weex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSMethod {
    /**
     * Unlike the Weex SDK's JSMethod, this stub has no alias element.
     */
    boolean uiThread() default true;
}
