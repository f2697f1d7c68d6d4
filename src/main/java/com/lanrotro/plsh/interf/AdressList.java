package com.lanrotro.plsh.interf;

/**
 * Callbacks of the address list rows: reload after a change, and open a row for editing.
 */
public interface AdressList {
    void addressSetDefault();

    void updateAddress(String id, String name, String phone, String proid, String cityid, String disid, String detail,
                       String proname, String cityname, String disname, String isdefault);
}
