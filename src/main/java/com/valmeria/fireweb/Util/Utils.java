/*
 * Reads the bundled config asset into one string for the caller to parse.
 */
package com.valmeria.fireweb.Util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Utils {

    private static final String CONFIG_ASSET = "config.json";

    /**
     * Returns the text of the bundled config asset, or null when it can't be read.
     */
    public static String loadFromAsset(Context context) {
        // Try-with-resources closes the stream even when a read fails. The bytes are decoded as
        // UTF-8 only after all 4096-byte chunks are collected, so a character split across chunks
        // still decodes whole.
        try (InputStream in = context.getAssets().open(CONFIG_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
