/*
 * Callback contract with a single no-argument method, favouriteSetDefault().
 */
package com.lanrotro.plsh.interf;

public interface FavouriteList {
	 void favouriteSetDefault();
}
