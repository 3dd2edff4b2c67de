/*
 * Static helpers that each build an exception and throw it, so no helper ever returns normally.
 * The IOException family, including EOFException and FileNotFoundException, goes through
 * sneakyThrow and so escapes without a throws clause. The unchecked exceptions and errors are
 * thrown directly. Messages are built from a prefix followed by the given values. The class also
 * acts as a Provider whose get returns a fixed string.
 */
package okio;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class g_2 implements javax.inject.Provider {

    public static void a() {
        // Writing throw before sneakyThrow lets the compiler treat the call as the end of the
        // method, even though sneakyThrow itself does the throwing.
        throw sneakyThrow(new EOFException());
    }

    public static void b(long limit, Object content) {
        // The message starts with a literal backslash followed by n, not a newline. With limit 32
        // and content abc it ends "limit=32 content=abc…".
        throw sneakyThrow(new EOFException("\\n not found: limit=" + limit + " content=" + content + "\u2026"));
    }

    public static void c(Object detail) {
        throw new AssertionError(detail);
    }

    public static void d(Object a, Object b) {
        // The leading empty string forces string concatenation, so two null values give
        // "nullnull".
        throw sneakyThrow(new IOException("" + a + b));
    }

    public static void e(Object from, Object to, String prefix) {
        throw sneakyThrow(new IOException(new StringBuilder(prefix).append(from).append(" to ").append(to).toString()));
    }

    public static void f(Object value, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
    }

    public static void g(String a) {
        throw sneakyThrow(new FileNotFoundException(a));
    }

    public static void h(String a, Object b, Object c, Object d) {
        throw sneakyThrow(new IOException(new StringBuilder(a).append(b).append(c).append(d).toString()));
    }

    public static void i(String message, Throwable cause) {
        throw sneakyThrow(new IOException(message, cause));
    }

    public static void j(StringBuilder sb, int value) {
        // The closing parenthesis comes after the value, so a builder holding "(" and the value 5
        // give the message "(5)".
        sb.append(value);
        sb.append(')');
        throw new IllegalArgumentException(sb.toString());
    }

    public static void k(StringBuilder sb, long value) {
        sb.append(value);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void l() {
        throw new IllegalArgumentException();
    }

    public static void m(Object message) {
        throw new IllegalArgumentException(message.toString());
    }

    public static void n(Object a, Object b, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(a).append(" and ").append(b).toString());
    }

    public static void o(Object description, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(description).toString());
    }

    public static void p(String a) {
        throw new UnsupportedOperationException(a);
    }

    public static void q(StringBuilder sb, int value) {
        sb.append(value);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void r() {
        throw new AssertionError();
    }

    public static void s(Object a, Object b, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(a).append(b).toString());
    }

    public static void t(String a) throws sg.bigo.ads.q1.m_2 {
        throw new sg.bigo.ads.q1.m_2(a);
    }

    public static void u() {
        throw new ClassCastException();
    }

    /**
     * get reads no state and returns the same constant on every call.
     */
    @Override
    public final Object get() {
        return "https://sdk-api.apptracer.ru";
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so this cast does no check and the original checked exception
        // is thrown unchanged.
        throw (T) thrown;
    }
}
