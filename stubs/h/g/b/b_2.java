// Stand-in for the Kotlin standard library (kotlin.jvm.internal.Intrinsics).
package h.g.b;

public final class b_2 {

    private b_2() {
    }

    /** throwParameterIsNullException: names the calling method and the parameter. */
    public static void d(String paramName) {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // [0] getStackTrace, [1] this method, [2] the caller.
        String caller = trace.length > 2 ? trace[2].getClassName() + "." + trace[2].getMethodName() : "?";
        // Unlike Kotlin's version, this one keeps its own frame in the exception's stack trace.
        throw new NullPointerException("Parameter specified as non-null is null: method " + caller
                + ", parameter " + paramName);
    }
}
