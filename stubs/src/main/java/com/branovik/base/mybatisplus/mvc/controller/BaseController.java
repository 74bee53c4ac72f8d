package com.branovik.base.mybatisplus.mvc.controller;

import com.branovik.base.mybatisplus.model.BaseModel;
import com.branovik.base.mybatisplus.mvc.manager.BaseManager;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Stand-in of the base framework's controller: it only hands the entity's manager to its subclasses.
 */
public class BaseController<M extends BaseManager<?, T>, T extends BaseModel> {

    @Autowired
    protected M baseService;
}
