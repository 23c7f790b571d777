/*
 * Public fields hold group, ordering, a filter JSON string and paging values, and the class has no
 * accessors.
 */
package com.fenrono.oem.model;

/**
 * 功能：网络请求查询参数
 */
public class FilterCustBean {

    public int groupId ;
    public String orderBy;
    public String orderByASC;
    public String filterJson;
    public int pageIndex;
    public int pageSize;
}
