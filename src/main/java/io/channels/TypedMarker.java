package io.channels;

import app.http.message.RecordBase;

/**
 * Declares no methods; it only ties an implementer to a RecordBase subtype.
 */
public interface TypedMarker<T extends RecordBase> {
}
