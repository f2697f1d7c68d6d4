/*
 * Callback contract with a single no-argument method, homeUpdate().
 */
package com.lanrotro.plsh.interf;

public interface Home {
    void homeUpdate();
}
