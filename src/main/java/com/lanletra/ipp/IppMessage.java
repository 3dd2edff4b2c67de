package com.lanletra.ipp;

import java.util.Vector;

// ----------------------------------------------------------------------
//  IppMessage — IPP request/response message
// ----------------------------------------------------------------------
public final class IppMessage {

    // version-number (major, minor)
    public short version;
    // operation-id lub status-code
    public short operation;
    // request-id (identyfikuje parę request/response)
    public int   requestId;

    // Grupy atrybutów — przechowywane jako Vector<IppAttribute>
    public Vector operationAttributes;
    public Vector jobAttributes;
    public Vector printerAttributes;
    public Vector unsupportedAttributes;

    /**
     * Shared by all messages. The first request built gets id 1, and each later one adds one.
     */
    public static int requestCounter;

    /** Konstruktor zapytania */
    public IppMessage(short operationId) {
        // 0x0101 packs major 1 in the high byte and minor 1 in the low byte.
        this.version = 0x0101; // 1.1
        this.operation = operationId;
        this.requestId = ++requestCounter;
        operationAttributes    = new Vector();
        jobAttributes          = new Vector();
        printerAttributes      = new Vector();
        unsupportedAttributes  = new Vector();
    }

    /**
     * Leaves all attribute groups null.
     */
    public IppMessage() {}
}
