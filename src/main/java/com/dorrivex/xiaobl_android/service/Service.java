/*
 * Stores a token and an integer in the private preferences file "ssun" and reads them back as a
 * map of strings. The hight argument is kept under the key "age".
 */
package com.dorrivex.xiaobl_android.service;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class Service {
    /**
     * 上下文
     */
    private Context context;

    public Service(Context context){
        this.context=context;
    }

    /**
     * 保存信息
     * @param token
     * @param hight
     */
    public void save(String token,int hight){

        SharedPreferences pre=context.getSharedPreferences("ssun", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=pre.edit();
        editor.putString("token", token);
        editor.putInt("age", hight);
        // commit writes synchronously before save returns.
        editor.commit();
    }

    /**
     * 获取信息
     * @return
     */
    public Map<String, String> getPreference(){

        SharedPreferences sp=context.getSharedPreferences("ssun", Context.MODE_PRIVATE);

        Map<String, String> map=new HashMap<>();
        // Missing entries fall back to "" for token and "0" for age. These keys must match the
        // ones save writes.
        map.put("token", sp.getString("token", ""));
        map.put("age", String.valueOf(sp.getInt("age", 0)));

        return map;
    }

}
