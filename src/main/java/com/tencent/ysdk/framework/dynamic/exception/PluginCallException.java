/*
 * Unchecked exception that PluginCall throws when no plugin class was resolved.
 */
package com.tencent.ysdk.framework.dynamic.exception;

public class PluginCallException extends RuntimeException{
    public PluginCallException(String message) {
        super(message);
    }
}
