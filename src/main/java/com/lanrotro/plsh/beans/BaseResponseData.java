package com.lanrotro.plsh.beans;

/**
 * Parsed answer handed to HttpCallBack.onSuccess.
 */
public class BaseResponseData {
}
