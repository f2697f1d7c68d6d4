/*
 * Measures and empties the app's cache folders. getCacheSize adds up the internal and external
 * cache directories recursively and scales the byte total into a two-decimal string with a unit.
 * clearAppCache empties both directories and deletes the two WebView cache databases. LocaUtil
 * keeps only the application context taken in its constructor.
 */
package com.lanrotro.plsh.activity.clearcash;

import android.content.Context;

import com.lanrotro.plsh.activity.clearcash.model.StorageSize;

import java.io.File;
import java.util.Locale;

/**
 * 本地缓存: the app's cache folders (internal and external cache dirs, where the image loaders and
 * the WebView keep their files).
 */
public class LocaAppUtil {

    public static class LocaUtil {
        private Context mContext;

        public LocaUtil(Context context) {
            mContext = context.getApplicationContext();
        }

        /**
         * 缓存大小, e.g. "1.25MB" or "0.00B".
         */
        public String getCacheSize() {
            long size = getFolderSize(mContext.getCacheDir()) + getFolderSize(mContext.getExternalCacheDir());
            StorageSize storageSize = convertStorageSize(size);
            return String.format(Locale.US, "%.2f%s", storageSize.value, storageSize.suffix);
        }

        /**
         * 清除缓存: deletes the contents of the cache folders and the WebView cache databases.
         */
        public void clearAppCache() {
            deleteContents(mContext.getCacheDir());
            deleteContents(mContext.getExternalCacheDir());
            mContext.deleteDatabase("webview.db");
            mContext.deleteDatabase("webviewCache.db");
        }

        /**
         * Returns 0 for a null or missing path, since getExternalCacheDir can return null. A file
         * counts as its length, and a folder as the recursive sum of its children. A folder whose
         * listFiles returns null counts as 0.
         */
        private static long getFolderSize(File file) {
            if (file == null || !file.exists()) {
                return 0;
            }
            if (file.isFile()) {
                return file.length();
            }
            long size = 0;
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    size += getFolderSize(f);
                }
            }
            return size;
        }

        /**
         * Deletes depth first, so each subfolder is emptied before its own delete() runs. The
         * directory passed in is kept. A null directory, or one that cannot be listed, is skipped.
         */
        private static void deleteContents(File dir) {
            File[] files = dir == null ? null : dir.listFiles();
            if (files == null) {
                return;
            }
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteContents(f);
                }
                f.delete();
            }
        }

        /**
         * Divides by 1024 until the value is under 1024 or GB is reached. For example, 1,310,720
         * bytes become 1280 KB and then 1.25 MB, and 0 stays 0 B. Sizes beyond GB stay in GB, such
         * as 5000.00GB.
         */
        private static StorageSize convertStorageSize(long size) {
            String[] suffixes = {"B", "KB", "MB", "GB"};
            StorageSize storageSize = new StorageSize();
            float value = size;
            int i = 0;
            while (value >= 1024 && i < suffixes.length - 1) {
                value /= 1024;
                i++;
            }
            storageSize.value = value;
            storageSize.suffix = suffixes[i];
            return storageSize;
        }
    }
}
