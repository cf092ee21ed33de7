package com.sytario.fw.security;

import org.apache.commons.httpclient.protocol.SSLProtocolSocketFactory;

/**
 * Socket factory registered for https calls of the remote service tunnel.
 */
public class FwSSLProtocolSocketFactory extends SSLProtocolSocketFactory {
}
