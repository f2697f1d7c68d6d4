/*
 * Bare public fields with no accessors; id defaults to 0 and the strings to null.
 */
package com.lanrotro.plsh.beans;

public class Street {
    public int id;
    public String name;
    public String code;
}
