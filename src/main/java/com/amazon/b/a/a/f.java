/*
 * Holds one byte-tagged converter, usable as both a Transformer and a Function, plus static
 * helpers that each build a message and throw at once. The converter's byte, set in the
 * constructor, picks the branch that apply runs on every call. Most helpers end in a throw, so a
 * call to one never returns normally. Two helpers do a single platform field read or write
 * instead.
 */
package com.amazon.b.a.a;

import android.content.pm.PackageInfo;
import android.content.pm.SigningInfo;
import android.view.WindowManager;

import androidx.arch.core.util.Function;

import com.android.billingclient.d6;
import com.appbrain.d.w0;
import com.appbrain.d.x0;
import com.applovin.impl.d3;
import com.applovin.impl.p5;
import com.google.android.datatransport.Transformer;

import java.util.NoSuchElementException;

public final class f implements Transformer, Function {
  /**
   * Set once in the constructor and never changed, so one instance always runs the same branch of
   * apply.
   */
  public final byte b;

  public f(byte type) {
    b = type;
  }

  public static SigningInfo a(PackageInfo info) {
    return info.signingInfo;
  }

  /**
   * The checked InterruptedException goes through sneakyThrow, so it escapes without a throws
   * clause. The outer throw only satisfies the compiler, since sneakyThrow never returns.
   */
  public static void b() {
    try {
      throw new InterruptedException();
    } catch (Throwable ex) {
      throw sneakyThrow(ex);
    }
  }

  public static void c(int i, int length) {
    throw new IllegalArgumentException("Length too large: " + i + length);
  }

  public static void d(int i, Object obj) {
    throw new IllegalStateException("Source subfield " + i + " is present but null: " + obj);
  }

  public static void e(int i, String message, int i2, Object obj) {
    throw new IllegalStateException(message + i + obj + i2);
  }

  /**
   * Writes the cutout mode straight into the given params; the value only matters once those
   * params are applied to a window.
   */
  public static void f(WindowManager.LayoutParams params, int layoutInDisplayCutoutMode) {
    params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
  }

  public static void g(Object obj, int i) {
    throw new IllegalStateException(obj + "#read(byte[]) returned invalid result: " + i + "\nThe InputStream implementation is buggy.");
  }

  public static void h(Object obj, String message) {
    throw new RuntimeException(message + obj);
  }

  public static void i(String message) {
    throw new RuntimeException(message);
  }

  public static void j(String message, long l) {
    throw new IllegalArgumentException(message + l);
  }

  public static void k(String message, Object obj, Object obj2, Throwable ex) {
    throw new RuntimeException(message + obj + obj2, ex);
  }

  public static void l(String message, Throwable ex) {
    throw new IllegalStateException(message, ex);
  }

  public static void m(String message, Object[] objArr) {
    throw new IllegalArgumentException(String.format(message, objArr));
  }

  /**
   * The caller builds the message prefix in sb, and the index is appended last: a builder holding
   * "Index: " with i = 5 yields "Index: 5".
   */
  public static void n(StringBuilder sb, int i) {
    sb.append(i);
    throw new IndexOutOfBoundsException(sb.toString());
  }

  public static void o(StringBuilder sb, Object obj, Object obj2, Object obj3) {
    sb.append(obj);
    sb.append(obj2);
    sb.append(obj3);
    throw new IllegalStateException(sb.toString());
  }

  public static void p(Throwable ex) {
    throw new IllegalStateException(ex);
  }

  public static void q() {
    throw new UnsupportedOperationException();
  }

  public static void r(Object obj, String message) {
    throw new RuntimeException(message + obj);
  }

  /**
   * Same route as b, so the x0 built from message leaves this method undeclared.
   */
  public static void s(String message) {
    try {
      throw new x0(message);
    } catch (Throwable ex) {
      throw sneakyThrow(ex);
    }
  }

  public static void t(String message, Object[] objArr) {
    throw new ArrayIndexOutOfBoundsException(String.format(message, objArr));
  }

  /**
   * Works like n but throws IllegalArgumentException; the caller's StringBuilder is changed before
   * the throw.
   */
  public static void u(StringBuilder sb, int i) {
    sb.append(i);
    throw new IllegalArgumentException(sb.toString());
  }

  public static void v(Throwable ex) {
    throw new IllegalArgumentException(ex);
  }

  public static void w() {
    throw new NoSuchElementException();
  }

  public static void x() throws w0 {
    throw new w0();
  }

  @Override
  public final Object apply(Object obj) {
    // Byte 1 casts to d6; 22 to 25 each map to their own d3 call. Any other byte, including 0,
    // falls to L0, which casts obj to p5 and fails with ClassCastException for any other type.
    switch (b) {
      case 1:
        return ((d6) obj).b();
      case 22:
        return d3.J0((p5) obj);
      case 23:
        return d3.M0((p5) obj);
      case 24:
        return d3.O0((p5) obj);
      case 25:
        return d3.K0((p5) obj);
      default:
        return d3.L0((p5) obj);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the same throwable object leaves unchanged; the
    // RuntimeException return type lets callers write throw sneakyThrow(ex).
    throw (T) thrown;
  }
}
