// Stand-in for the omoshiroi GL filter library (not served here): unpacks a zip from the assets
// into a folder; a missing archive is logged and skipped.
package com.martin.ads.omoshiroilib.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {
    public static void upZipFile(Context context, String assetPath, String folder) {
        try (ZipInputStream zip = new ZipInputStream(context.getAssets().open(assetPath))) {
            ZipEntry entry;
            byte[] buffer = new byte[4096];
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(folder, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int read;
                    while ((read = zip.read(buffer)) > 0) out.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            Log.w("FileUtils", "upZipFile: " + assetPath + ": " + e);
        }
    }
}
