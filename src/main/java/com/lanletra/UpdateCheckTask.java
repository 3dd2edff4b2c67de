/*
 * A Runnable carrying an update result; a null updateAvailable means no answer was set.
 */
package com.lanletra;

public abstract class UpdateCheckTask implements Runnable {
    public Boolean updateAvailable;
    public Object updateInfo;
}
