/*
 * Keeps one random session id per install in an encrypted private file and exposes only its
 * digest. getSessionId reads and decrypts the file through readSessionFile. If nothing was read,
 * it creates and stores a new UUID through createSessionFile, then digests the plain id. An
 * IOException from closing the file is recorded to Crashlytics and makes it return null.
 */
package app.util;

import android.content.Context;

import app.core.SecureConfig;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.UUID;

import se.galvitro.app.android.services.util.GlobalApplication;

public final class SessionIdStore{
    public static String getSessionId() {
        try {
            String sessionFileContent = readSessionFile();
            // A missing file gives null, which triggers creation. A file that fails to decrypt is
            // not null and is digested as it was read.
            if( sessionFileContent == null){
                sessionFileContent = createSessionFile();
            }

            return app.core.TextDigest.digest(sessionFileContent);
        } catch (IOException e){
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }

    public static String readSessionFile() throws IOException {
        FileInputStream in = null;
        String fileContent = null;
        try {
            in = new FileInputStream(GlobalApplication.appContext.getFilesDir() + "/" + "session_analytics3x.tap");
            // Reads one byte at a time into a list. A read error is recorded and the bytes
            // gathered so far are still used.
            ArrayList<Byte> arrayBytesList = new ArrayList<>();

            try {
                int c;
                while ( ( c = in.read() ) != -1) {
                    arrayBytesList.add((byte) c);
                }
            }catch (IOException e){
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            byte[] sessionDataByt = new byte[arrayBytesList.size()];

            for (int i = 0; i < arrayBytesList.size(); i++) {
                sessionDataByt[i] = arrayBytesList.get(i);
            }

            try {
                fileContent = new String(sessionDataByt, Charset.forName("UTF-8"));
                // If decrypt throws, fileContent keeps the undecrypted UTF-8 text rather than
                // becoming null.
                fileContent = SecureConfig.decrypt(fileContent);
            }catch (Exception e){
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        } catch (Exception ignored) {
            // missing or unreadable file: no stored session id
        }
        finally {
            if (in != null) {
                in.close();
            }
        }
        return fileContent;
    }

    public static String createSessionFile() {
        try {
            String sessionId = UUID.randomUUID().toString();
            try {
                // MODE_PRIVATE replaces any existing file with the new encrypted id.
                FileOutputStream out = GlobalApplication.appContext.openFileOutput("session_analytics3x.tap", Context.MODE_PRIVATE);

                byte[] enc = SecureConfig.encrypt(sessionId).getBytes(Charset.forName("UTF-8"));
                for (byte e : enc) {
                    out.write(e);
                }
                out.close();
            }catch (Exception e){
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            // A failed write is only recorded and the new id is still returned. Because it was not
            // stored, the next call generates a different id.
            return sessionId;
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }
}
