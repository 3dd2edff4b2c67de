package com.lanletra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModuleInstallTest {
    @Rule
    public TemporaryFolder packs = new TemporaryFolder();

    @Test
    public void moduleComesFromItsAssetPackOnlyWhenFetchIsAllowed() throws Exception {
        File assets = new File(packs.getRoot(), "pack_test/assets/lib_test");
        new File(assets, "lib").mkdirs();
        new File(assets, "data").mkdirs();
        Files.write(new File(assets, "lib/libtestJNI.so").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(assets, "data/font.ttf").toPath(), new byte[]{4});
        System.setProperty("lanletra.assetpacks", packs.getRoot().getPath());
        try {
            ActivityCore core = Robolectric.buildActivity(ActivityUSB.class).create().get();
            assertFalse(core.installModule("pack_test", "lib_test|1.0", false, true));
            assertFalse(core.installModule("pack_none", "lib_none|1.0", true, false));

            assertTrue(core.installModule("pack_test", "lib_test|1.0", true, true));
            assertEquals(3, new File(App.getLibDir("lib_test"), "libtestJNI.so").length());
            assertTrue(new File(App.getDataDir("lib_test"), "font.ttf").exists());
            assertEquals("1.0", core.prefs.getString("lib_test", null));
            // installed at this version: no pack needed any more
            assertTrue(core.installLibrary("pack_gone", "lib_test|1.0", false, false));
        } finally {
            System.clearProperty("lanletra.assetpacks");
        }
    }
}
