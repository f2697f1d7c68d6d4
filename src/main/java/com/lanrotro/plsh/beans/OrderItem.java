package com.lanrotro.plsh.beans;

import java.io.Serializable;

/**
 * One line of an OrderDetail; Serializable like OrderDetail.
 */
public class OrderItem implements Serializable {
}
