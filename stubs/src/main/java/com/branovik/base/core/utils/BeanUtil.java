package com.branovik.base.core.utils;

import cn.hutool.core.util.ObjectUtil;

import com.branovik.base.core.domain.TreeNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in of the base framework's bean helpers.
 */
public class BeanUtil {

    public static boolean isEmpty(Object o) {
        return ObjectUtil.isEmpty(o);
    }

    public static boolean isNotEmpty(Object o) {
        return !isEmpty(o);
    }

    /**
     * Puts each node into its parent's children; the nodes whose parent is not in the list are the roots.
     */
    public static <T extends TreeNode<T>> List<T> listToTree(List<T> list) {
        Map<String, T> byId = new HashMap<>();
        list.forEach(node -> byId.put(node.getId(), node));
        List<T> roots = new ArrayList<>();
        for (T node : list) {
            T parent = byId.get(node.getParentId());
            if (parent == null) {
                roots.add(node);
            } else {
                if (parent.getChildren() == null) {
                    parent.setChildren(new ArrayList<>());
                }
                parent.getChildren().add(node);
            }
        }
        return roots;
    }
}
