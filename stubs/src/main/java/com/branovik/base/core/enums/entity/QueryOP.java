package com.branovik.base.core.enums.entity;

/**
 * Stand-in of the base framework's query operations.
 */
public enum QueryOP {
    EQUAL
}
