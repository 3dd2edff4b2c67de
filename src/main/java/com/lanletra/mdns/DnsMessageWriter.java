/*
 * Builds a DNS query in a fixed 1460-byte buffer. Questions are written from offset 12;
 * buildPacket then fills the 12-byte header and wraps the written bytes in a DatagramPacket, so
 * all writeQuestion calls must come first. Names are compressed against suffixes already stored in
 * nameOffsets, and the transaction ID comes from a static counter shared by all writers.
 */
package com.lanletra.mdns;

import com.ironsource.wh;

import java.net.DatagramPacket;
import java.util.Hashtable;

public final class DnsMessageWriter {

    // Licznik ID transakcji (wspólny dla wszystkich instancji)
    public static final int[] idCounter = {1};

    public final byte[] buffer = new byte[1460];
    public int position = 12; // zostawiamy miejsce na nagłówek
    public int questionCount;
    public final Hashtable nameOffsets = new Hashtable();
    public int length; // ustawiane przy buildPacket

    // ------------------------------------------------------------------ //

    /**
     * Zapisuje zapytanie MDNS.
     * Wykorzystuje DNS name compression: powtarzające się nazwy domen
     * zastępowane są wskaźnikiem (0xC0xx) do poprzedniego wystąpienia.
     */
    public final void writeQuestion(DnsQuestion question) {
        questionCount++;
        String name = question.name;

        outer:
        while (true) {
            int labelEnd = name.indexOf('.');
            if (labelEnd < 0) labelEnd = name.length();
            if (labelEnd <= 0) {
                writeByte(0); // null terminator
                break;
            }

            // The key is the whole remaining name, so after "_ipp._tcp.local", writing
            // "_printer._tcp.local" stores "_printer" and then points at "_tcp.local". A pointer
            // ends the name with no zero byte.
            Integer offObj = (Integer) nameOffsets.get(name);
            if (offObj != null) {
                int offset = offObj.intValue();
                // Offset 12 becomes the two bytes 0xC0 0x0C, with the top two bits marking a
                // pointer.
                writeByte((offset >> 8) | 0xC0);
                writeByte(offset & 0xFF);
                break outer;
            }
            nameOffsets.put(name, this.position);

            // The label length counts encoded bytes, not chars: 1 for chars 1–127, 3 above 2047,
            // otherwise 2, which includes char 0.
            int encodedLen = 0;
            for (int i = 0; i < labelEnd; i++) {
                char c = name.charAt(i);
                if      (c >= 1 && c <= 127) encodedLen += 1;
                else if (c > 2047)            encodedLen += 3;
                else                          encodedLen += 2;
            }
            writeByte(encodedLen);

            for (int i = 0; i < labelEnd; i++) {
                char c = name.charAt(i);
                if (c >= 1 && c <= 127) {
                    writeByte(c);
                } else if (c > 2047) {
                    writeByte(0xE0 | ((c >> 12) & 0x0F));
                    writeByte(0x80 | ((c >>  6) & 0x3F));
                    writeByte(0x80 | ( c        & 0x3F));
                } else {
                    writeByte(0xC0 | ((c >>  6) & 0x1F));
                    writeByte(0x80 | ( c        & 0x3F));
                }
            }

            // Once the last label is removed the name is empty, so the next pass finds labelEnd 0
            // and writes the terminating zero.
            name = name.substring(labelEnd);
            if (name.startsWith(".")) name = name.substring(1);
        }

        writeShort(question.type);
        writeShort(question.dnsClass);
    }

    /**
     * Finalizuje pakiet: wypełnia nagłówek DNS
     * (ID transakcji, flagi, liczniki sekcji).
     */
    public final DatagramPacket buildPacket() {
        // The header is rewritten in place at bytes 0–11, then position is restored so the packet
        // length covers the header plus all questions.
        int savedPos = this.position;
        this.position = 0;

        // Transaction ID — zwiększamy licznik (synchronizowany)
        synchronized (idCounter) {
            writeShort(idCounter[0]++);
        }

        writeShort(0);                 // flagi=0 (query standardowy)
        writeShort(this.questionCount);
        writeShort(0);                 // answer count
        writeShort(0);                 // authority count
        writeShort(0);                 // additional count

        this.position = savedPos;
        this.length   = savedPos;
        return new DatagramPacket(this.buffer, 0, this.length);
    }

    // ------------------------------------------------------------------ //

    public final void writeByte(int b) {
        // Bytes past the buffer end are not stored; wh.x is called instead.
        if (this.position < this.buffer.length) {
            this.buffer[this.position++] = (byte) b;
        } else {
            wh.x("buffer full");
        }
    }

    public final void writeShort(int v) {
        writeByte(v >> 8);
        writeByte(v);
    }
}
