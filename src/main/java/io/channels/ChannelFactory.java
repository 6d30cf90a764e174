package io.channels;

import app.http.config.MessageConstraints;

import app.http.core.Channel;
import app.http.core.HttpRequest;

import app.http.message.RecordBase;

public interface ChannelFactory<T extends RecordBase> {

    /**
     * Opens a Channel for the given request using the supplied message constraints.
     */
    Channel openChannel(HttpRequest endpoint, MessageConstraints messageConstraints);
}
