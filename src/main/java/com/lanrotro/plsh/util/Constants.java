package com.lanrotro.plsh.util;

public class Constants {
    // 支付类型
    public static boolean ZFTYPE = false;
}
