/*
 * Reports the current user's identities as a map with the single key user, whose set holds only
 * the id read from BaseContext.
 */
package com.branovik.bpa.core.services;

import com.branovik.base.core.context.BaseContext;

import jakarta.annotation.Resource;

import java.util.Map;
import java.util.Set;

import org.springframework.stereotype.Service;

/**
 * 当前用户信息
 */
@Service
public class CurrentUserService {

    @Resource
    BaseContext baseContext;

    /**
     * 当前用户的身份：user 对应当前用户id
     */
    public Map<String, Set<String>> getUserInfoMap() {
        // Set.of throws NullPointerException when the current user id is null.
        return Map.of("user", Set.of(baseContext.getCurrentUserId()));
    }
}
