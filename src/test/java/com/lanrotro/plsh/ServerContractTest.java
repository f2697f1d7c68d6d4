/*
 * Calls the HttpApi built by RetrofitUtil directly, with no screen, to pin down how the server
 * answers. Login returns a token that reads the same user back, and a wrong password fails. A page
 * past the last one comes back with an empty list, an unknown token yields code 1009, and a delete
 * shows up in the very next read. Each request is a flat map of form fields built by map(), and
 * execute() runs it synchronously on the test thread.
 */
package com.lanrotro.plsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrotro.plsh.http.Constant;
import com.lanrotro.plsh.http.HttpApi;
import com.lanrotro.plsh.http.RetrofitUtil;
import com.lanrotro.plsh.http.model.AHzwbAdressListModel;
import com.lanrotro.plsh.http.model.AHzwbLoginModel;
import com.lanrotro.plsh.http.model.PlshHomeFavouriteModel;
import com.lanrotro.plsh.http.model.PlshUserInfoModel;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ServerContractTest extends AppCase {
    private final HttpApi api = RetrofitUtil.createHttpApiInstance();

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        // Takes alternating key and value arguments. An odd count throws on the missing value, and
        // a repeated key keeps its last value.
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void loginThenReadTheUserWithTheToken() throws Exception {
        AHzwbLoginModel login = api.getPlshLogin(map("phone", "13800000001", "tradepwd", "123456")).execute().body();
        assertTrue(login.isSuccess());
        PlshUserInfoModel user = api.getUserInfo(map("token", login.getData().getToken())).execute().body();
        assertEquals("13800000001", user.getData().getUserInfo().getPhone());
        assertFalse(api.getPlshLogin(map("phone", "13800000001", "tradepwd", "bad")).execute().body().isSuccess());
    }

    @Test
    public void pagePastTheEndIsEmpty() throws Exception {
        String rows = String.valueOf(Constant.ROW);
        // Page 1 must be full, with exactly Constant.ROW items, while page 9 at the same page size
        // must come back empty.
        assertEquals(Constant.ROW, api.selectLikeGoodsList(map("page", "1", "rows", rows)).execute().body().getData().getList().size());
        PlshHomeFavouriteModel past = api.selectLikeGoodsList(map("page", "9", "rows", rows)).execute().body();
        assertTrue(past.getData().getList().isEmpty());
    }

    @Test
    public void badTokenGives1009() throws Exception {
        AHzwbAdressListModel m = api.getHzwbAdressList(map("token", "nope")).execute().body();
        assertFalse(m.isSuccess());
        assertEquals(1009, m.getCode());
    }

    @Test
    public void anActionIsSeenInTheNextRead() throws Exception {
        int before = api.getHzwbAdressList(map("token", "stub-token")).execute().body().getData().getShoppingAddresses().size();
        // The id comes from a second read, and get(0) needs stub-token to own at least one
        // address. The delete must then lower the count by exactly one.
        String id = String.valueOf(api.getHzwbAdressList(map("token", "stub-token")).execute().body().getData().getShoppingAddresses().get(0).getId());
        assertTrue(api.deleteShoppingAdress(map("token", "stub-token", "id", id)).execute().body().isSuccess());
        assertEquals(before - 1, api.getHzwbAdressList(map("token", "stub-token")).execute().body().getData().getShoppingAddresses().size());
    }
}
