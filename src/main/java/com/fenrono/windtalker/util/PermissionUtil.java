/*
 * Answers permission checks from locally stored flags: an isAdmin value of 1 grants everything,
 * and an isPermissionStatus flag of false also makes both function checks grant everything. Menu
 * access is looked up in a resource list read from storage. Function permissions are resolved from
 * a list the caller passes in, matched by module code.
 */
package com.fenrono.windtalker.util;

import com.fenrono.windtalker.base.MyApplication;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.model.PersonInfoData;

import java.util.List;

public class PermissionUtil {

    /**
     * Holds the last list read by getAllMenuPermission; it is refreshed on each non-admin call and
     * not used by the other methods, whose list parameter hides it.
     */
    private static List<PersonInfoData.DataBean.SysResListBean> list;

    /*全局权限设置*/
    public static boolean getAllMenuPermission(String resourceCode) {
        boolean isok = false;
        // 如果是admin用户 则默认拥有所有权限
        if (SPUtils.getInt(MyApplication.getAppContext(), "isAdmin") == 1) {
            isok = true;
        } else {
            // Reloaded from storage on every call, so permission changes saved there take effect
            // on the next check.
            list = SavePerMissionDataUtil.getList(MyApplication.getAppContext(), "permissList");
            if (list == null || list.size() == 0) {
                return isok;
            } else {
                for (int i = 0; i < list.size(); i++) {
                    // resourceCode is the receiver of equals, so it must not be null; a null
                    // resCode in the list simply does not match.
                    if (resourceCode.equals(list.get(i).getResCode())) {
                        return true;
                    }
                }
            }
        }
        return isok;
    }

    /*功能权限设置*/
    public static Integer getFunctionPermission(String moduleCode, List<FunctionPermissionData.DataBeanX.DataBean> list) {
        Integer functionPermission = 1;  //删除权限-1 修改权限-2 添加权限-3 查看权限-4 无权限-5
        // The switch is checked before the admin flag: when it is off, every caller gets 1, the
        // broadest level.
        if (!SPUtils.getBoolean(MyApplication.getAppContext(), "isPermissionStatus")) {
            return 1;
        }
        // 如果是admin用户 则默认拥有所有权限
        if (SPUtils.getInt(MyApplication.getAppContext(), "isAdmin") == 1) {
            functionPermission = 1;
        } else {
            //获取当前用户权限 所有操作

            if (list == null || list.size() == 0) {
                return 5;
            } else {
                // Starts at 5 (none) and only ever decreases, keeping the broadest code among
                // matching entries: a module with GET and UPDATE entries ends at 2, and unknown
                // permission codes leave the value unchanged.
                Integer maxPermission = 5;
                for (int i = 0; i < list.size(); i++) {
                    if (moduleCode.equals(list.get(i).getModuleCode())) {
                        if (list.get(i).getPermissionCode().equals("DEL")) {
                            if (maxPermission > 1) {
                                maxPermission = 1;
                            }
                        } else if (list.get(i).getPermissionCode().equals("UPDATE")) {
                            if (maxPermission > 2) {
                                maxPermission = 2;
                            }
                        } else if (list.get(i).getPermissionCode().equals("ADD")) {
                            if (maxPermission > 3) {
                                maxPermission = 3;
                            }
                        } else if (list.get(i).getPermissionCode().equals("GET")) {
                            if (maxPermission > 4) {
                                maxPermission = 4;
                            }
                        }
                    }
                }
                functionPermission = maxPermission;
            }
        }
        return functionPermission;
    }

    //获取某个功能某个权限
    public static boolean getOtherPermission(String moduleCode, String permissionCode, List<FunctionPermissionData.DataBeanX.DataBean> list) {
        boolean isok = false;
        // With the switch off, any module and permission pair is granted, ahead of the admin
        // check.
        if (!SPUtils.getBoolean(MyApplication.getAppContext(), "isPermissionStatus")) {
            return true;
        }
        // 如果是admin用户 则默认拥有所有权限
        if (SPUtils.getInt(MyApplication.getAppContext(), "isAdmin") == 1) {
            isok = true;
        } else {
            //获取当前用户权限 所有操作
            if (list == null || list.size() == 0) {
                return isok;
            } else {
                for (int i = 0; i < list.size(); i++) {
                    // Both codes must match on the same entry; the first such entry returns true.
                    if (moduleCode.equals(list.get(i).getModuleCode()) && permissionCode.equals(list.get(i).getPermissionCode())) {
                        return true;
                    }
                }
            }
        }
        return isok;
    }
}
