/*
 * Holds two long figures, total and free, in public fields that anyone can change.
 */
package com.lanrotro.plsh.activity.clearcash.model;

public class SDCardInfo {
	public long total;
	public long free;
}
