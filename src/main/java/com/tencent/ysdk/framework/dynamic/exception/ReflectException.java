/*
 * Unchecked wrapper that carries a reflection failure as its cause, so callers need not declare
 * it.
 */
package com.tencent.ysdk.framework.dynamic.exception;

public class ReflectException extends RuntimeException {

    private static final long serialVersionUID = -6213149635297151442L;

    public ReflectException(Throwable t) {
        super(t);
    }

}
