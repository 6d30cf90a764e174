/*
 * Pairs a maximum line length with a maximum header count in an immutable, cloneable value;
 * DEFAULT passes -1 for both.
 */
package app.http.config;

public final class MessageConstraints implements Cloneable {
    public static final MessageConstraints DEFAULT = new MessageConstraints(-1, -1);

    public final int maxLineLength;
    public final int maxHeaderCount;

    public MessageConstraints(int maxLineLength, int maxHeaderCount) {
        this.maxLineLength = maxLineLength;
        this.maxHeaderCount = maxHeaderCount;
    }

    public final String toString() {
        return "[maxLineLength=" + this.maxLineLength + ", maxHeaderCount=" + this.maxHeaderCount + "]";
    }

    /**
     * A shallow copy through Object.clone is enough here, since both fields are ints.
     */
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
