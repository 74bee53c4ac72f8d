package com.branovik.base.core.enums.global;

/**
 * Stand-in of the base framework's operation results.
 */
public enum ResponseInfoEnums {
    SUCCESS_OPTION,
    FAIL_OPTION
}
