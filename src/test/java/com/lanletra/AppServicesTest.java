package com.lanletra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {

    @Test
    public void runsSeeOnlyLoopback() throws Exception {
        Vector<App.NetworkInterfaceData> all = App.getActiveNetworkInterfaces();
        assertFalse(all.isEmpty());
        for (App.NetworkInterfaceData d : all) {
            assertTrue(d.iface.isLoopback());
            for (InetAddress a : d.ipv4_addresses)
                assertTrue(a.isLoopbackAddress());
        }
        Vector<InetAddress> broadcast = App.getBroadcastAdrresses();
        assertTrue(broadcast.contains(InetAddress.getByName("127.0.0.1")));
        for (InetAddress a : broadcast)
            assertTrue(a.isLoopbackAddress());
    }

    @Test
    public void modelNameJoinsMakerAndModelOnce() {
        assertEquals("HP LaserJet 1020", App.findModelName("HP", "LaserJet 1020"));
        assertEquals("HP LaserJet 1020", App.getFullModelName("hp", "HP LaserJet 1020"));
        assertEquals("LaserJet", App.findModelName(null, "LaserJet"));
        assertNull(App.findModelName("HP", null));
        assertEquals("Brother HL-L2350DW", App.clearPrinterModelName("Brother HL-L2350DW (12AB34)"));
    }

    @Test
    public void errorReportingNeverThrows() {
        App.CrashReporter saved = App.crashReporter;
        App.crashReporter = (ctx, t) -> { throw new IllegalStateException("reporter down"); };
        try {
            App.reportError(null, new Exception("x"));
            App.reportThrowable(new Exception("y"), "ctx");
        } finally {
            App.crashReporter = saved;
        }
    }
}
