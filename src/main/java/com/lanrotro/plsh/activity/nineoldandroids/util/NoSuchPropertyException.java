/*
 * Unchecked exception that carries only a message, passed straight to RuntimeException.
 */
package com.lanrotro.plsh.activity.nineoldandroids.util;

public class NoSuchPropertyException extends RuntimeException {

    public NoSuchPropertyException(String s) {
        super(s);
    }

}
