/*
 * Pairs a float value with a suffix string in public fields.
 */
package com.lanrotro.plsh.activity.clearcash.model;

public class StorageSize {
	public float value;
	public String suffix;
}
