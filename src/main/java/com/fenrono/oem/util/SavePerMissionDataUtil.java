package com.fenrono.oem.util;

import android.content.Context;

import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.model.PersonInfoData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 权限数据存取 (SPUtils 的 "config", JSON):
 * "permissList" 菜单权限 (PersonInfoData.DataBean.SysResListBean),
 * "functionPermissionDataList" 功能权限 (FunctionPermissionData.DataBeanX.DataBean).
 * "isAdmin" / "isPermissionStatus" 直接用 SPUtils 存取.
 */
public class SavePerMissionDataUtil {

    public static <T> void saveList(Context context, String key, List<T> list) {
        SPUtils.getSharedPreference(context).edit().putString(key, new Gson().toJson(list)).commit();
    }

    /**
     * 没存过时返回 null
     */
    public static <T> List<T> getList(Context context, String key) {
        String json = SPUtils.getSharedPreference(context).getString(key, null);
        if (json == null) {
            return null;
        }
        Type type;
        if ("permissList".equals(key)) {
            type = new TypeToken<List<PersonInfoData.DataBean.SysResListBean>>() {
            }.getType();
        } else {
            type = new TypeToken<List<FunctionPermissionData.DataBeanX.DataBean>>() {
            }.getType();
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (RuntimeException e) {
            LogUtils.e(e);
            return null;
        }
    }
}
