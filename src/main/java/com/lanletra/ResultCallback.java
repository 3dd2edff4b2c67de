/*
 * An abstract receiver that subclasses implement to take a result code together with its result
 * Intent.
 */
package com.lanletra;

import android.content.Intent;

public abstract class ResultCallback
{
    public abstract void deliverResult(int resultCode, Intent result);
}
