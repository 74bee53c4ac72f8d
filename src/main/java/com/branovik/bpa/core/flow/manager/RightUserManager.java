/*
 * Replaces the authorized users of one object: it deletes every RightUser row with the given
 * authorizeId, then saves the supplied users stamped with that id, all in one transaction.
 */
package com.branovik.bpa.core.flow.manager;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.branovik.base.mybatisplus.mvc.manager.BaseManager;
import com.branovik.bpa.core.flow.dao.RightUserDao;
import com.branovik.bpa.core.flow.model.RightUser;
import com.branovik.bpa.core.flow.vo.AuthorizeUserVo;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RightUserManager extends BaseManager<RightUserDao, RightUser> {

    /**
     * 授权：以传入的用户替换该对象原有的授权用户
     */
    @Transactional
    public void authorize(AuthorizeUserVo vo) {
        remove(Wrappers.<RightUser>lambdaQuery().eq(RightUser::getAuthorizeId, vo.getAuthorizeId()));
        // The users must be stamped with the target id before saveBatch, since callers may send
        // users without it or with another id.
        vo.getUsers().forEach(user -> user.setAuthorizeId(vo.getAuthorizeId()));
        saveBatch(vo.getUsers());
    }
}
