/*
 * Checks that building a Parser fails at the licence check in both cases: with no licence asset,
 * and with a licence asset whose bytes are refused.
 */
package com.drariro.air.ble;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** The device session ends at the licence check: the native stand-in refuses every licence. */
@RunWith(RobolectricTestRunner.class)
public class ParserTest {

    /**
     * Returns the message of the exception the constructor throws; fail() throws, so the final
     * return is never reached.
     */
    private static String refusal(Context context) {
        try {
            new Parser(null, null, context);
        } catch (Exception e) {
            return e.getMessage();
        }
        fail("the licence check let the session start");
        return null;
    }

    @Test
    public void refusesWithoutALicenceAssetAndWithOne() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("licence not found:com.ralbedor.leyunyouyu_licence.mil", refusal(app));

        File apk = new File(app.getCacheDir(), "licence.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // Laid out as in an APK, so an AssetManager over this zip serves the entry under the
            // licence asset's name.
            zip.putNextEntry(new ZipEntry("assets/com.ralbedor.leyunyouyu_licence.mil"));
            zip.write(new byte[]{1, 2, 3, 4});
        }
        final AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        // Only getAssets() is replaced, so the Parser reads this zip's asset while everything else
        // comes from the application.
        assertEquals("licence refused", refusal(new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        }));
    }
}
