package com.branovik.base.core.domain.query;

import lombok.Data;

import java.util.List;

/**
 * Stand-in of the base framework's query filter: paging and query fields.
 */
@Data
public class QueryFilter<T> {

    private int page = 1;

    private int pageSize = 10;

    private List<QueryField> queries;
}
