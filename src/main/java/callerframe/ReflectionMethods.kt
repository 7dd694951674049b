/*
 * Holds one shared, mutable cache of three optional reflective Method slots. It also holds an
 * all-null EMPTY set. methodsCache is null until some caller assigns it.
 */
package callerframe

import java.lang.reflect.Method

public object ReflectionMethods {

    public class MethodSet(
            public val primary: Method?,
            public val secondary: Method?,
            public val tertiary: Method?)

    @JvmStatic
    public var methodsCache: MethodSet? = null

    @JvmStatic
    public val EMPTY: MethodSet = MethodSet(null, null, null)
}
