/*
 * Rows with total, page and size; transRowsType maps the rows and keeps the counts.
 */
package com.branovik.base.core.domain.page;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Stand-in of the base framework's page of query results.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PageList<T> {

    private List<T> rows;

    private long total;

    private int page;

    private int pageSize;

    public <R> PageList<R> transRowsType(Class<R> type) {
        return transRowsType(row -> cn.hutool.core.bean.BeanUtil.copyProperties(row, type));
    }

    public <R> PageList<R> transRowsType(Function<T, R> converter) {
        return new PageList<>(rows.stream().map(converter).collect(Collectors.toList()), total, page, pageSize);
    }
}
