package com.fenlenix.smarthomeapp.common;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetReader {
    /**
     * Lines are joined with no newline between them. A missing asset gives an empty string, not
     * null. Bytes are decoded with the default charset.
     */
    public static String readAssetText(Context context, String assetName) {
        StringBuilder builder = new StringBuilder();
        String line;
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open(assetName)));
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}
