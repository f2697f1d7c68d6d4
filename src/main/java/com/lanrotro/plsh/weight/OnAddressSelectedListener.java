package com.lanrotro.plsh.weight;

import com.lanrotro.plsh.http.model.PlshCity;
import com.lanrotro.plsh.http.model.PlshDistricts;
import com.lanrotro.plsh.http.model.PlshProvinces;

/**
 * The region picked in AddressSelector; city or county is null when that level has no entries.
 */
public interface OnAddressSelectedListener {
    void onAddressSelected(PlshProvinces.DataBean.ProvincesBean province, PlshCity.DataBean.CitiesBean city,
                           PlshDistricts.DataBean.DistrictsBean county);
}
