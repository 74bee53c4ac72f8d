/*
 * Holds one query condition's property, value and operation.
 */
package com.branovik.base.core.domain.query;

import com.branovik.base.core.enums.entity.FieldRelation;
import com.branovik.base.core.enums.entity.QueryOP;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Stand-in of the base framework's query field.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class QueryField {

    private String property;

    private Object value;

    private QueryOP operation;

    private FieldRelation relation;

    private String group;
}
