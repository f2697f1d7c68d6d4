package com.lanrotro.plsh.beans;

/**
 * Customer-service number, held by ClientApplication.
 */
public class CustomerNumber {
}
