package com.branovik.base.core.enums.entity;

/**
 * Stand-in of the base framework's relations between query fields.
 */
public enum FieldRelation {
    AND
}
