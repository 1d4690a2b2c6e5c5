/*
 * Provides an ID for this app installation. On first use it writes a random UUID to the file
 * INSTALLATION in the app's files directory, and on later runs it reads that file back. The value
 * is cached in a static field under a class-wide lock, so all instances in a process share one
 * value. The file is touched at most once per process, unless loading fails.
 */
package pl.quadetor.identity;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId implements IdProvider {
    private final Context context;
    private static String cachedId;

    public InstallationId(Context context) {
        this.context = context;
    }

    private String randomId() {
        return UUID.randomUUID().toString();
    }

    private File installationFile() {
        return new File(context.getFilesDir(), "INSTALLATION");
    }

    private String loadOrCreateId() throws IOException {
        File installation = installationFile();
        String id;
        // An existing file is read back whole, with no validation, and its full content becomes
        // the ID.
        if (installation.exists()) {
            id = readId(installation);
        } else {
            id = randomId();
            writeId(installation, id);
        }
        return id;
    }

    private String loadOrCreateIdSafely() {
        String id;
        try {
            id = loadOrCreateId();
        } catch (IOException e) {
            // IO failure surfaces as an unchecked exception. cachedId stays null, so the next call
            // tries the file again.
            throw new RuntimeException(e);
        }
        return id;
    }

    @Override
    public synchronized String getInstallationId() {
        synchronized (InstallationId.class) {
            if (cachedId == null) {
                cachedId = loadOrCreateIdSafely();
            }
            return cachedId;
        }
    }

    private String readId(File installationFile) throws IOException {
        RandomAccessFile file = new RandomAccessFile(installationFile, "r");
        byte[] bytes = new byte[(int) file.length()];
        file.readFully(bytes);
        file.close();
        return new String(bytes);
    }

    private void writeId(File f, String id) throws IOException {
        FileOutputStream out = new FileOutputStream(f);
        out.write(id.getBytes());
        out.close();
    }
}
