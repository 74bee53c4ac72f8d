/*
 * Category view object that adds a children list, so that categories can be returned as a TreeNode
 * hierarchy.
 */
package com.branovik.bpa.core.flow.vo;

import com.branovik.base.core.domain.TreeNode;
import com.branovik.bpa.core.flow.model.EssentialFactorType;

import lombok.Data;

import java.util.List;

@Data
public class EssentialFactorTypeVO extends EssentialFactorType implements TreeNode<EssentialFactorTypeVO> {

    private List<EssentialFactorTypeVO> children;
}
