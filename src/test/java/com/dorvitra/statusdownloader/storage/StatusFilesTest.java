/*
 * Tests StatusFiles: choosing the folder from the app type ("Normal" or "Bussiness") and the files
 * from the media kind, creating missing folders, replacing a saved copy, and the share call.
 * folder is public and static because the fragment tests use it too. It writes each file with its
 * own name as content, so a file's length equals its name's length. names and set turn results
 * into sorted name sets, so the comparisons do not depend on the order in which files are listed.
 */
package com.dorvitra.statusdownloader.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class StatusFilesTest {

    /** Makes the folder under external storage with the files, each holding its own name. */
    public static File folder(String path, String... names) throws Exception {
        // Resolved under Robolectric's external storage, the same root that StatusFiles reads.
        File dir = new File(Environment.getExternalStorageDirectory(), path);
        // Creates missing parent folders too; with no names given, only the empty folder is made.
        dir.mkdirs();
        for (String name : names) {
            // Overwrites any earlier content; "a.jpg" gets the 5 bytes of its own name.
            Files.write(new File(dir, name).toPath(), name.getBytes());
        }
        return dir;
    }

    /**
     * Casts every element to File, so any other element type fails with ClassCastException.
     */
    static Set<String> names(List<Object> files) {
        Set<String> names = new TreeSet<>();
        for (Object file : files) {
            names.add(((File) file).getName());
        }
        return names;
    }

    static Set<String> set(String... names) {
        return new TreeSet<>(Arrays.asList(names));
    }

    @Test
    public void picksFolderByAppNameAndFilesBySuffix() throws Exception {
        // Only the lowercase ".jpg" counts as an image: b.JPG and c.jpeg are left out, and f.txt
        // matches no kind.
        folder("WhatsApp/Media/.Statuses", "a.jpg", "b.JPG", "c.jpeg", "d.gif", "e.mp4", "f.txt");
        folder("WhatsApp Business/Media/.Statuses", "g.jpg", "h.mp4");
        folder("Whats_Status_Downloader/WhatsApp", "i.jpg", "j.gif", "k.JPG");
        folder("Whats_Status_Downloader/WhatsAppBusiness", "l.jpg");

        assertEquals(set("a.jpg"), names(StatusFiles.getWhatsAppStatuses("Normal", "Image")));
        // An empty kind gives the video grid's files, both the .gif and the .mp4.
        assertEquals(set("d.gif", "e.mp4"), names(StatusFiles.getWhatsAppStatuses("Normal", "")));
        assertEquals(set("g.jpg"), names(StatusFiles.getWhatsAppStatuses("Bussiness", "Image")));
        assertEquals(set("i.jpg"), names(StatusFiles.getSavedStatuses("Normal", "Image")));
        // "Video" in the saved folder gives j.gif, the only non-image file there; k.JPG is left
        // out, as in the statuses.
        assertEquals(set("j.gif"), names(StatusFiles.getSavedStatuses("Normal", "Video")));
        assertEquals(set("l.jpg"), names(StatusFiles.getSavedStatuses("Bussiness", "Image")));
    }

    @Test
    public void missingFolderIsCreatedAndGivesEmptyLists() {
        File root = Environment.getExternalStorageDirectory();
        // No folders exist yet: the call must create the Business status folder and return an
        // empty list rather than fail.
        assertTrue(StatusFiles.getWhatsAppStatuses("Bussiness", "Image").isEmpty());
        assertTrue(new File(root, "WhatsApp Business/Media/.Statuses").isDirectory());
        assertTrue(StatusFiles.getSavedStatuses("Normal", "").isEmpty());
        assertTrue(new File(root, "Whats_Status_Downloader/WhatsApp").isDirectory());
    }

    @Test
    public void copyToSaveFolderReplacesExistingContent() throws Exception {
        File source = new File(folder("WhatsApp/Media/.Statuses"), "a.jpg");
        Files.write(source.toPath(), "new".getBytes());
        // The saved copy is written under WhatsAppBusiness, since the type "Bussiness" passed
        // below picks that folder.
        File saved = new File(folder("Whats_Status_Downloader/WhatsAppBusiness"), "a.jpg");
        // 16 bytes of old content against 3 new bytes; reading back exactly "new" shows the old
        // file is replaced, not written over in place.
        Files.write(saved.toPath(), "older and longer".getBytes());

        // The source lies in the WhatsApp status folder, yet the type argument alone picks the
        // destination.
        StatusFiles.copyToSaveFolder(source, "Bussiness");
        assertEquals("new", new String(Files.readAllBytes(saved.toPath())));
    }

    @Test
    public void shareFileWithOtherTypeStartsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // The file does not exist and the application context is used; with kind "Image", no
        // activity may be started.
        StatusFiles.shareFile(new File("a.jpg"), app, "Image");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
