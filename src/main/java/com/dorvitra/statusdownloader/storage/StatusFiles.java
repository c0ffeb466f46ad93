/*
 * Static helpers that read status media from WhatsApp's hidden status folders on external storage,
 * copy chosen files into the app's own save folders and build share intents. The two list methods
 * scan one folder, sort entries by extension into .jpg photos and .mp4/.gif videos, and return one
 * of the two lists. appName "Normal" selects the regular WhatsApp paths, and any other value
 * selects the Business ones. copyToSaveFolder gets its path from getSaveFolderPath, while
 * getSavedStatuses spells out the same paths in full, so the two must change together.
 */
package com.dorvitra.statusdownloader.storage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.dorvitra.statusdownloader.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class StatusFiles {

    // get status files from the WhatsApp status folder
    public static ArrayList<Object> getWhatsAppStatuses(String appName, String fileType) {
        File dir;
        ArrayList<Object> photos = new ArrayList<>();
        ArrayList<Object> videos = new ArrayList<>();
        // Any value other than "Normal", such as "Bussiness", falls to the Business folder.
        if (appName.equals("Normal")) {
            dir = new File(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses");
        } else {
            dir = new File(Environment.getExternalStorageDirectory().toString() + "/WhatsApp Business/Media/.Statuses");
        }
        if (!dir.exists()) {
            // Creates a missing folder so listFiles returns an empty array; the null check below
            // still covers a folder that could not be created or read.
            dir.mkdirs();
        }
        File[] files = dir.listFiles();
        if (files != null) {
            // Files with other extensions, and subfolders, go into neither list.
            for (File file : files) {
                if (file.getName().endsWith(".jpg")) {
                    if (!photos.contains(file)) {
                        photos.add(file);
                    }

                } else if ((file.getName().endsWith(".gif") || file.getName().endsWith(".mp4"))
                        && !photos.contains(file)) {
                    // A .gif goes to the video list, never to the photo list.
                    videos.add(file);
                }
            }
        }

        // Only the exact string "Image" returns photos; every other value returns videos.
        if (fileType.equals("Image")) {
            return photos;
        } else {
            return videos;
        }
    }


    // get downloaded file list
    public static ArrayList<Object> getSavedStatuses(String appName, String fileType) {
        File dir;
        ArrayList<Object> photos = new ArrayList<>();
        ArrayList<Object> videos = new ArrayList<>();
        if (appName.equals("Normal")) {
            // Must match getSaveFolderPath, which copyToSaveFolder uses to write files into this
            // folder.
            dir = new File(Environment.getExternalStorageDirectory().toString() + "/Whats_Status_Downloader/WhatsApp");
        } else {
            dir = new File(Environment.getExternalStorageDirectory().toString() + "/Whats_Status_Downloader/WhatsAppBusiness");
        }

        if (!dir.exists()) {
            dir.mkdirs();
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".jpg")) {
                    if (!photos.contains(file)) {
                        photos.add(file);
                    }
                } else if ((file.getName().endsWith(".gif") || file.getName().endsWith(".mp4"))
                        && !photos.contains(file)) {
                    videos.add(file);
                }
            }
        }
        if (fileType.equals("Image")) {
            return photos;
        } else {
            return videos;
        }
    }

    public static String getSaveFolderPath(String appName) {
        if (appName.equals("Normal")) {
            // Returns a path relative to the external storage root, with a leading slash, so
            // callers append it to that root.
            return "/Whats_Status_Downloader/WhatsApp";
        } else {
            return "/Whats_Status_Downloader/WhatsAppBusiness";
        }
    }

    public static void deleteStatus(File file, String appName, String fileType) {
        // After deleting, getSavedStatuses rescans the saved folder and recreates it if missing;
        // no list is returned, so callers must rescan to refresh.
        file.delete();
        getSavedStatuses(appName, fileType);
    }

    public static void copyToSaveFolder(File source, String appName) throws IOException {

        FileChannel src = null;
        FileChannel dst = null;
        // The copy keeps the source's file name, so saving the same status again overwrites the
        // earlier copy.
        File dest = new File((Environment.getExternalStorageDirectory().toString() + getSaveFolderPath(appName)), source.getName());
        if (!dest.getParentFile().exists()) {
            dest.getParentFile().mkdirs();
        }
        if (!dest.exists()) {
            dest.createNewFile();
        }
        try {
            // Both channels are opened inside try so the finally block closes whichever were
            // opened; if opening the source fails, dst stays null.
            src = new FileInputStream(source).getChannel();
            dst = new FileOutputStream(dest).getChannel();
            long size = src.size();
            // FileOutputStream has already truncated the destination, and transferFrom writes up
            // to size bytes starting at offset 0.
            dst.transferFrom(src, 0, size);
        } finally {
            if (src != null) {
                src.close();
            }
            if (dst != null) {
                dst.close();
            }
        }
    }

    public static void shareFile(File file, Context context, String type) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        Uri uri = Uri.fromFile(file);

        // Only "image" and "video" open a chooser; any other type string returns without doing
        // anything.
        if (type.equals("image")) {
            sendIntent.setType("image/*");
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share_using)));

        } else if (type.equals("video")) {
            sendIntent.setType("video/*");
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share_using)));
        }
    }

    public static void shareToWhatsApp(Context context, File file, int appName) {
        try {
            Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
            whatsappIntent.setType("image/jpeg");
            whatsappIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            // 1 limits the intent to the WhatsApp package and 2 to the Business package; any other
            // value leaves it open to every app that accepts image/jpeg.
            if (appName == 1) {
                whatsappIntent.setPackage("com.whatsapp");

            } else if (appName == 2) {
                whatsappIntent.setPackage("com.whatsapp.w4b");
            }
            // Failures such as no matching activity are caught and logged, not rethrown.
            context.startActivity(Intent.createChooser(whatsappIntent, "Share Image"));
        } catch (Exception e) {

            Log.e("ExceptionException", "" + e);
        }
    }
}
