package com.lanrotro.plsh.beans;

/**
 * Payment data shared between screens, held by ClientApplication.
 */
public class PayBean {
}
