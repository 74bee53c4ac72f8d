package com.branovik.base.core.context;

import lombok.Getter;

import org.springframework.beans.factory.annotation.Value;

/**
 * Stand-in of the base framework's sign-in context: the signed-in user is the one set by base.user.*.
 */
@Getter
public class BaseContext {

    @Value("${base.user.id}")
    private String currentUserId;

    @Value("${base.user.fullname}")
    private String currentUserFullname;
}
