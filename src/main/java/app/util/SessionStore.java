package app.util;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import se.galvitro.app.android.services.util.GlobalApplication;

public final class SessionStore {

    /** Genera un identificador único de sesión (UUID sin guiones). */
    public static String generateToken() {
        return java.util.UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Escribe el archivo de sesión local con un token generado y ofuscado.
     */
    public static void writeSessionFile() {
        // Three UUIDs without hyphens give a 96-character hex token.
        String token = generateToken()
                + generateToken()
                + generateToken();

        try {
            FileOutputStream outputStream = GlobalApplication.appContext
                    .openFileOutput("session_analytics.tap", Context.MODE_PRIVATE);
            // The fixed prefix is written ahead of the token; readSessionFile returns null for any
            // content that contains it.
            byte[] data = ("@ec8eraT" + token).getBytes("UTF-8");

            for (byte b : data) {
                // write(int) keeps only the low 8 bits, for example 65 + 207 = 272, which is
                // stored as 16.
                outputStream.write(b + 207);
            }
            outputStream.close();
        } catch (IOException e) {
            // Error silencioso en escritura de archivo de sesión
        }
    }

    /**
     * Lee y devuelve el contenido del archivo de sesión local (desofuscado).
     *
     * @return Token de sesión, o null si contiene el marcador o falla la decodificación.
     */
    public static String readSessionFile() throws FileNotFoundException {
        FileInputStream inputStream = null;
        ArrayList<Byte> bytes = new ArrayList<>();
        try {
            inputStream = new FileInputStream(GlobalApplication.appContext.getFilesDir()
                    + "/session_analytics.tap");
            int bt;
            while ((bt = inputStream.read()) != -1) {
                Integer intval = Integer.valueOf(bt);
                // This reverses the write shift: 16 - 207 = -191, which casts to byte 65.
                bytes.add((byte) (intval - 207));
            }
        } catch (IOException e) {
            e.getMessage();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.getMessage();
                }
            }
        }
        byte[] identifier = new byte[bytes.size()];
        for (int index = 0; index < bytes.size(); index++) {
            identifier[index] = bytes.get(index);
        }

        String session;
        try {
            session = new String(identifier, "UTF-8");
            if (session.contains("@ec8eraT")) {
                session = null;
            }
        } catch (UnsupportedEncodingException e) {
            session = null;
        }
        return session;
    }

    public static boolean hasSession() {
        try {
            String token = readSessionFile();
            // An empty or null token and any exception all count as having no session.
            return token != null && !token.isEmpty();
        } catch (Exception e) {
            return false;
        }
    }
}
