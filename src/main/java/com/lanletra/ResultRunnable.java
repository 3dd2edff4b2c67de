/*
 * Base for callbacks whose producer fills success and result before run.
 */
package com.lanletra;

public abstract class ResultRunnable implements Runnable {
    public Object result;
    public Boolean success;
}
