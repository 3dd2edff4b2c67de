// Stands in for the device's ParcelFileDescriptor.adoptFd on the JVM: the host's descriptor number is kept as is.
package com.lanletra;

import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Field;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowParcelFileDescriptor;
import org.robolectric.util.ReflectionHelpers;

@Implements(ParcelFileDescriptor.class)
public class ShadowAdoptedFd extends ShadowParcelFileDescriptor {
    private FileDescriptor adopted;
    @RealObject
    private ParcelFileDescriptor self;

    @Implementation
    protected static ParcelFileDescriptor adoptFd(int fd) {
        try {
            FileDescriptor descriptor = new FileDescriptor();
            Field field = FileDescriptor.class.getDeclaredField("fd");
            field.setAccessible(true);
            field.setInt(descriptor, fd);
            ParcelFileDescriptor pfd = ReflectionHelpers.callConstructor(ParcelFileDescriptor.class,
                    ReflectionHelpers.ClassParameter.from(FileDescriptor.class, descriptor));
            ((ShadowAdoptedFd) Shadow.extract(pfd)).adopted = descriptor;
            return pfd;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    @Override
    protected FileDescriptor getFileDescriptor() {
        return adopted != null ? adopted : super.getFileDescriptor();
    }

    @Implementation
    @Override
    protected void close() throws IOException {
        // the stream over an adopted descriptor closes it
        if (adopted == null) {
            super.close();
        } else {
            ((android.util.CloseGuard) ReflectionHelpers.getField(self, "mGuard")).close();
        }
    }
}
