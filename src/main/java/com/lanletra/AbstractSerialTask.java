/*
 * Abstract runnable base that carries one public serializable payload for subclasses.
 */
package com.lanletra;

import java.io.Serializable;

public abstract class AbstractSerialTask implements Runnable {
    public Serializable payload;
}
