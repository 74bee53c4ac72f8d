package com.branovik.base.core.domain;

import java.util.List;

/**
 * Stand-in of the base framework's tree node.
 */
public interface TreeNode<T> {

    String getId();

    String getParentId();

    List<T> getChildren();

    void setChildren(List<T> children);
}
