package com.lanrotro.plsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrotro.plsh.http.HttpApi;
import com.lanrotro.plsh.http.RetrofitUtil;
import com.lanrotro.plsh.http.model.AHzwbLoginModel;
import com.lanrotro.plsh.http.model.PlshUserInfoModel;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ServerContractTest extends AppCase {
    private final HttpApi api = RetrofitUtil.createHttpApiInstance();

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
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
}
