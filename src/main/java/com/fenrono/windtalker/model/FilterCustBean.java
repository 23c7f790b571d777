package com.fenrono.windtalker.model;

/**
 * 筛选客户实体
 *
 */
public class FilterCustBean {
    // id
    public int groupId;
    // 页码
    public int pageIndex;
    // 每页数
    public int pageSize;
    // 排序字段
    public String orderBy;
    // 排序方式
    public String orderByASC;
    // 筛选选项
    public String filterJson;
}
