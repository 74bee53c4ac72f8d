/*
 * Grant row linking an authorized object's id to a user's id and name; RightUserManager replaces
 * these rows per authorizeId.
 */
package com.branovik.bpa.core.flow.model;

import com.branovik.base.mybatisplus.model.BaseModel;

import lombok.Data;

/**
 * 授权用户表
 */
@Data
public class RightUser extends BaseModel {

    private String authorizeId;

    private String userId;

    private String userName;
}
