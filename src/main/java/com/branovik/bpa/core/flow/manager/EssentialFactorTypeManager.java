/*
 * Creates element categories, giving each a snowflake id and a dot-separated path of ids rooted at
 * the element's refId.
 */
package com.branovik.bpa.core.flow.manager;

import cn.hutool.core.util.IdUtil;

import com.branovik.base.mybatisplus.mvc.manager.BaseManager;
import com.branovik.bpa.core.flow.dao.EssentialFactorTypeDao;
import com.branovik.bpa.core.flow.model.EssentialFactorType;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class EssentialFactorTypeManager extends BaseManager<EssentialFactorTypeDao, EssentialFactorType> {

    /**
     * 添加分类：顶层分类（parentId为空或"-1"）挂在要素下，path为 refId.id；其余为 上级path.id
     */
    public boolean add(EssentialFactorType type) {
        type.setId(IdUtil.getSnowflakeNextIdStr());
        // Example: refId R, parentId "-1" and new id 7 give parentId R and path R.7; a child of
        // that category with id 9 then gets path R.7.9.
        if (StringUtils.isEmpty(type.getParentId()) || "-1".equals(type.getParentId())) {
            type.setParentId(type.getRefId());
            type.setPath(type.getRefId() + "." + type.getId());
        } else {
            // The parent's path must already be stored, because the child's path is built by
            // appending to it.
            type.setPath(getById(type.getParentId()).getPath() + "." + type.getId());
        }
        return save(type);
    }
}
