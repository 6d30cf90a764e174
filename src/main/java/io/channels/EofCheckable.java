package io.channels;

/**
 * Deprecated end-of-input check; new code should not depend on it.
 */
@Deprecated
public interface EofCheckable {
    public boolean isEof();
}
