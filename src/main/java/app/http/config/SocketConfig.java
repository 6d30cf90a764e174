/*
 * Immutable socket settings where only the send and receive buffer sizes come from the caller;
 * every other option is fixed by the constructor, and DEFAULT uses 0 for both buffer sizes.
 * Getters expose most fields, and clone returns a shallow copy.
 */
package app.http.config;

public final class SocketConfig implements Cloneable {
    public static final SocketConfig DEFAULT = new SocketConfig(0, 0);

    public final int soTimeout;
    public final boolean soReuseAddress;
    public final int soLinger;
    public final boolean soKeepAlive;
    public final boolean tcpNoDelay;
    public final int sndBufSize;
    public final int rcvBufSize;
    public final int backlogSize;

    /**
     * Fixed values: soTimeout 0, soReuseAddress and soKeepAlive false, soLinger -1, tcpNoDelay
     * true and backlogSize 0. Callers cannot override them through this constructor.
     */
    public SocketConfig(int sndBufSize, int rcvBufSize) {
        this.soTimeout = 0;
        this.soReuseAddress = false;
        this.soLinger = -1;
        this.soKeepAlive = false;
        this.tcpNoDelay = true;
        this.sndBufSize = sndBufSize;
        this.rcvBufSize = rcvBufSize;
        this.backlogSize = 0;
    }

    public final String toString() {
        return "[soTimeout=" + this.soTimeout + ", soReuseAddress=" + this.soReuseAddress + ", soLinger=" + this.soLinger + ", soKeepAlive=" + this.soKeepAlive + ", tcpNoDelay=" + this.tcpNoDelay + ", sndBufSize=" + this.sndBufSize + ", rcvBufSize=" + this.rcvBufSize + ", backlogSize=" + this.backlogSize + "]";
    }

    public final int getSoTimeout() { return this.soTimeout; }

    public final boolean isSoReuseAddress() { return this.soReuseAddress; }

    public final int getSoLinger() { return this.soLinger; }

    public final boolean isSoKeepAlive() { return this.soKeepAlive; }

    public final boolean isTcpNoDelay() { return this.tcpNoDelay; }

    public final int getSndBufSize() { return this.sndBufSize; }

    public final int getRcvBufSize() { return this.rcvBufSize; }

    public final Object clone() throws CloneNotSupportedException { return super.clone(); }
}
