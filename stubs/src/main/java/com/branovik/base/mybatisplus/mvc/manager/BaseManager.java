/*
 * Wraps MyBatis-Plus's service; query maps each EQUAL field's property to its column through the
 * entity's column map and pages the result.
 */
package com.branovik.base.mybatisplus.mvc.manager;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.toolkit.LambdaUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.branovik.base.core.domain.page.PageList;
import com.branovik.base.core.domain.query.QueryField;
import com.branovik.base.core.domain.query.QueryFilter;
import com.branovik.base.core.enums.entity.QueryOP;
import com.branovik.base.mybatisplus.model.BaseModel;

import java.io.Serializable;

/**
 * Stand-in of the base framework's manager: MyBatis-Plus's service with get and a paged query.
 */
public class BaseManager<D extends BaseMapper<T>, T extends BaseModel> extends ServiceImpl<D, T> {

    public T get(Serializable id) {
        return getById(id);
    }

    /**
     * Each EQUAL field becomes an equality on the column of its property, paged by the filter.
     */
    public PageList<T> query(QueryFilter<T> filter) {
        QueryWrapper<T> wrapper = new QueryWrapper<>();
        if (filter.getQueries() != null) {
            for (QueryField field : filter.getQueries()) {
                if (field.getOperation() == QueryOP.EQUAL) {
                    String column = LambdaUtils.getColumnMap(getEntityClass()).get(LambdaUtils.formatKey(field.getProperty())).getColumn();
                    wrapper.eq(column, field.getValue());
                }
            }
        }
        Page<T> page = page(new Page<>(filter.getPage(), filter.getPageSize()), wrapper);
        return new PageList<>(page.getRecords(), page.getTotal(), filter.getPage(), filter.getPageSize());
    }
}
