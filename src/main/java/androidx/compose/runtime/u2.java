/*
 * Keeps two static b_2 holders, both built with byte 2, and lazily fills holder b with an empty
 * e_2 vector through a().
 */
package androidx.compose.runtime;

public abstract class u2 {
    public static final com.mbridge.msdk.internal.c2.b_2 a = new com.mbridge.msdk.internal.c2.b_2((byte) 2);
    public static final com.mbridge.msdk.internal.c2.b_2 b = new com.mbridge.msdk.internal.c2.b_2((byte) 2);

    /**
     * Returns the cached vector held by {@link #b}, creating and storing an empty one on first use.
     */
    public static final androidx.compose.runtime.collection.e_2 a() {
        com.mbridge.msdk.internal.c2.b_2 holder = b;
        androidx.compose.runtime.collection.e_2 list = (androidx.compose.runtime.collection.e_2) holder.get();
        if (list == null) {
            // The new vector wraps a zero-length r_2 array, so it starts with no elements, and g0
            // makes later calls reuse it.
            list = new androidx.compose.runtime.collection.e_2(new r_2[0]);
            holder.g0(list);
        }
        return list;
    }
}
