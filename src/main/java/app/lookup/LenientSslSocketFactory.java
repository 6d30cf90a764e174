package app.lookup;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Ignora errores de verificación de certificado cuando la certificadora no
 * es incluida. Esto permite que se puedan consultar los sitios aunque no
 * se tenga el certificado de la autoridad certificadora en el sistema.
 * <br>Evalúa si el certificado del servidor está vigente.
 *
 */
public final class LenientSslSocketFactory extends SSLSocketFactory {

    /** Contexto SSL */
    public final SSLContext sslContext = SSLContext.getInstance("TLS");

    /**
     * <p>
     * Constructor de la clase
     * </p>
     *
     * @param truststore    Truststore que será utilizado
     *
     * @throws NoSuchAlgorithmException
     *          -  Si el proveedor no soporta el algoritmo para obtener la
     *             instancia de SSLSocketFactory.
     * @throws KeyManagementException
     *          -  Si la inicialización del SSLContext falla.
     * @throws UnrecoverableKeyException
     *          -  Si el administrador de llaves no puede ser recuperado.
     * @throws KeyStoreException
     *          -  Si falla el acceso al truststore.
     */
    public LenientSslSocketFactory(KeyStore truststore)
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {

        super(truststore);

        ValidityTrustManager tm = new ValidityTrustManager();
        sslContext.init(null, new TrustManager[] { tm }, null);

    }

    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException, UnknownHostException {
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public final Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }

    /**
     * <p>
     * Trust manager que valida la vigencia de los certificados. Es usado
     * cuando la certificadora no es incluida en el truststore.
     * </p>
     *
     */
    public static final class ValidityTrustManager implements X509TrustManager {

        @Override
        public final void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType)
                throws CertificateException {
            // no hacer nada
        }

        @Override
        public final void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType)
                throws CertificateException {
            try {
                chain[0].checkValidity();
            } catch (Exception e) {
                throw new CertificateException("Certificate not valid or trusted.");
            }
        }

        @Override
        public final X509Certificate[] getAcceptedIssuers() {
            return null;
        }

    }

}
