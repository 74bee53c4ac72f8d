/*
 * Request body for RightUserManager.authorize: the target object's id and the users that replace
 * its current grants.
 */
package com.branovik.bpa.core.flow.vo;

import com.branovik.bpa.core.flow.model.RightUser;

import lombok.Data;

import java.util.List;

/**
 * 授权：对象id及其授权用户
 */
@Data
public class AuthorizeUserVo {

    private String authorizeId;

    private List<RightUser> users;
}
