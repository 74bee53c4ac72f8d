/*
 * Tree node view object that adds a children list, so that FlowTree nodes can be nested through
 * TreeNode.
 */
package com.branovik.bpa.core.flow.vo;

import com.branovik.base.core.domain.TreeNode;
import com.branovik.bpa.core.flow.model.FlowTree;

import lombok.Data;

import java.util.List;

@Data
public class FlowTreeVO extends FlowTree implements TreeNode<FlowTreeVO> {

    private List<FlowTreeVO> children;
}
