package io.channels;

/**
 * Reports a single int length; the unit is set by each implementer.
 */
public interface LengthProvider {
    int length();
}
