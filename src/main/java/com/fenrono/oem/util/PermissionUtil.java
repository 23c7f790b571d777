/*
 * Answers permission questions from stored flags. An isAdmin value of 1 in SPUtils grants
 * everything, and an isPermissionStatus of false turns function checks off. Menu checks match a
 * resource code against a list loaded through SavePerMissionDataUtil. Function checks scan a
 * module/permission list passed in by the caller.
 */
package com.fenrono.oem.util;

import com.fenrono.oem.base.MyApplication;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.model.PersonInfoData;

import java.util.List;

public class PermissionUtil {
    /**
     * Reloaded on every non-admin menu check; only getAllMenuPermission reads or writes it.
     */
    private static List<PersonInfoData.DataBean.SysResListBean> list;

    /**
     * Returns true at the first stored resource whose code equals code; a null or empty stored
     * list gives false.
     */
    public static boolean getAllMenuPermission(String code) {
        boolean isPemis;
        if (SPUtils.getInt(MyApplication.getAppContext(), "isAdmin") == 1) {
            isPemis = true;
        } else {
            list = SavePerMissionDataUtil.getList(MyApplication.getAppContext(), "permissList");
            if (list != null && list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (code.equals(list.get(i).getResCode())) {
                        return true;
                    }
                }
            }
            isPemis = false;
        }
        return isPemis;
    }

    /**
     * Returns 1 when checks are off, the user is admin, or the list is null or empty. Otherwise it
     * returns the lowest code among the entries for moduleCode. Example: GET and UPDATE entries
     * for the module give 2, and no entry for it gives 5. Permission codes other than the four
     * names leave the value unchanged.
     */
    public static Integer getFunctionPermission(String moduleCode, List<FunctionPermissionData.DataBeanX.DataBean> list) {
        Integer nums;
        if (!SPUtils.getBoolean(MyApplication.getAppContext(), "isPermissionStatus")) {
            nums = 1;
        } else if (SPUtils.getInt(MyApplication.getAppContext(), "isAdmin") == 1) {
            nums = 1;
        } else {
            // lowest level among matching permissions: DEL=1, UPDATE=2, ADD=3, GET=4, none=5
            int functionCode = 5;
            if (list == null || list.size() == 0) {
                nums = 1;
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (moduleCode.equals(list.get(i).getModuleCode())) {
                        if (list.get(i).getPermissionCode().equals("DEL")) {
                            if (functionCode > 1) {
                                functionCode = 1;
                            }
                        } else if (list.get(i).getPermissionCode().equals("UPDATE")) {
                            if (functionCode > 2) {
                                functionCode = 2;
                            }
                        } else if (list.get(i).getPermissionCode().equals("ADD")) {
                            if (functionCode > 3) {
                                functionCode = 3;
                            }
                        } else if (list.get(i).getPermissionCode().equals("GET")) {
                            if (functionCode > 4) {
                                functionCode = 4;
                            }
                        }
                    }
                }
                nums = Integer.valueOf(functionCode);
            }
        }
        return nums;
    }

    /**
     * Unlike getFunctionPermission, a null or empty list denies here. Otherwise access is granted
     * only when one entry matches both the module and the permission code.
     */
    public static boolean getOtherPermission(String moduleCode, String permissionCode, List<FunctionPermissionData.DataBeanX.DataBean> list) {
        boolean isPemis;
        if (!SPUtils.getBoolean(MyApplication.getAppContext(), "isPermissionStatus")) {
            isPemis = true;
        } else if (SPUtils.getInt(MyApplication.getAppContext(), "isAdmin") == 1) {
            isPemis = true;
        } else if (list == null || list.size() == 0) {
            isPemis = false;
        } else {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (moduleCode.equals(list.get(i).getModuleCode()) && permissionCode.equals(list.get(i).getPermissionCode())) {
                    return true;
                }
            }
            isPemis = false;
        }
        return isPemis;
    }
}
