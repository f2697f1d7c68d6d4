package com.lanrotro.plsh.base;

/**
 * Session bean of the signed-in user, held by ClientApplication.
 */
public class UserInfo {
}
