/*
 * Holds one IPP attribute as a value tag plus ASCII name and value bytes, built from two strings
 * or from an int stored as four big-endian bytes. writeTo emits the name and the value, each
 * prefixed by a two-byte length; it does not write the tag.
 */
package com.lanletra.ipp;

import java.io.DataOutputStream;
import java.io.IOException;

// ═══════════════════════════════════════════════════════════════════════
//  IppAttribute.java — Atrybut IPP
// ═══════════════════════════════════════════════════════════════════════
public final class IppAttribute {

    public byte   tag;      // Znacznik wartości
    public byte[] name;     // Nazwa atrybutu jako tablica ASCII
    public byte[] value;    // Wartość jako tablica bajtów

    /** Atrybut tekstowy */
    public IppAttribute(byte valueTag, String name, String value) {
        this.tag   = valueTag;
        try {
            this.name  = name.getBytes("ASCII");
            this.value = value.getBytes("ASCII");
        } catch (Throwable e) { throw rethrow(e); }
    }

    /** Atrybut całkowity */
    public IppAttribute(String name, byte valueTag, int value) {
        try {
            this.tag  = valueTag;
            this.name = name.getBytes("ASCII");
            this.value = new byte[4];
            // Format big-endian (IPP)
            this.value[0] = (byte) (value >> 24 & 0xFF);
            this.value[1] = (byte) (value >> 16 & 0xFF);
            this.value[2] = (byte) (value >>  8 & 0xFF);
            this.value[3] = (byte) (value       & 0xFF);
        } catch (Throwable e) { throw rethrow(e); }
    }

    public IppAttribute() {}

    /** Zapisz atrybut do strumienia binarnego */
    public final void writeTo(DataOutputStream out) throws IOException {
        // writeShort keeps only the low 16 bits of each length.
        out.writeShort(name.length);
        if (name.length > 0) out.write(name);
        out.writeShort(value.length);
        if (value.length > 0) out.write(value);
    }

    // Przekazuje wyjątek dalej bez deklarowania go
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original checked exception, such as
        // UnsupportedEncodingException from getBytes, propagates unchanged; the RuntimeException
        // return type only allows callers to write throw rethrow(e).
        throw (T) thrown;
    }
}
