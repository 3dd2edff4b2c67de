/*
 * Wraps a DataSourceTask, built from the session repository with code 8, in a kotlin.q_2 object
 * held as dataFlow.
 */
package com.unity3d.ads.core.domain;

import com.unity3d.ads.core.data.datasource.DataSourceTask;
import com.unity3d.ads.core.data.repository.SessionRepository3;

public final class LazyDataSource {

    public final kotlin.q_2 dataFlow;

    public LazyDataSource(final SessionRepository3 byteString) {
        super();

        // The null check throws NullPointerException before the task is built.
        byteString.getClass();
        this.dataFlow = new kotlin.q_2(new DataSourceTask(byteString, (byte) 8));
    }
}
