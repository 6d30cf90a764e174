package io.channels;

import app.http.config.MessageConstraints;

import cz.msebera.android.httpclient.HttpMessage;

import cz.msebera.android.httpclient.io.HttpMessageParser;

public interface ChannelFactory<T extends HttpMessage> {

    /**
     * Opens a message parser over the given input channel using the supplied message constraints.
     */
    HttpMessageParser<T> openChannel(InputChannel endpoint, MessageConstraints messageConstraints);
}
