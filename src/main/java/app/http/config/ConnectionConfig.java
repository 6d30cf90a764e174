/*
 * Holds immutable connection settings. The no-argument constructor fixes both buffer size and
 * fragment size hint at 8192 and leaves charset, both coding-error actions and message constraints
 * null; DEFAULT is one shared instance built that way.
 */
package app.http.config;

import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

public final class ConnectionConfig implements Cloneable {
    public static final ConnectionConfig DEFAULT;

    public final int bufferSize;
    public final int fragmentSizeHint;
    public final Charset charset;
    public final CodingErrorAction malformedInputAction;
    public final CodingErrorAction unmappableInputAction;
    public final MessageConstraints messageConstraints;

    public ConnectionConfig() {
        this.bufferSize = 8192;
        this.fragmentSizeHint = 8192;
        this.charset = null;
        this.malformedInputAction = null;
        this.unmappableInputAction = null;
        this.messageConstraints = null;
    }

    public final String toString() {
        return "[bufferSize=" + this.bufferSize + ", fragmentSizeHint=" + this.fragmentSizeHint + ", charset=" + this.charset + ", malformedInputAction=" + this.malformedInputAction + ", unmappableInputAction=" + this.unmappableInputAction + ", messageConstraints=" + this.messageConstraints + "]";
    }

    /**
     * Object.clone makes a shallow copy, so any charset or constraints object is shared with the
     * original.
     */
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    static {
        DEFAULT = new ConnectionConfig();
    }
}
