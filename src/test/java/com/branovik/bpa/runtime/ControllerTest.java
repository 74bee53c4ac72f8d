/*
 * Base of the controller tests: Spring starts the application with a MockMvc and a JdbcTemplate on
 * the same database, so subclasses can call endpoints and also seed or read tables directly. Each
 * request goes through perform, which fails the test unless the status is 200. The get and post
 * helpers then return the body decoded as UTF-8, and getObj and getArray parse that body with
 * Hutool.
 */
package com.branovik.bpa.runtime;

import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The whole application on an in-memory database, called through MockMvc.
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class ControllerTest {

    /**
     * The body of a successful operation is the result enum written as a JSON string, quotes
     * included, so it is compared with the raw response text.
     */
    protected static final String SUCCESS = "\"SUCCESS_OPTION\"";

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    /**
     * Only status 200 passes; any other status fails the calling test here, before its body is
     * read.
     */
    protected MvcResult perform(RequestBuilder request) throws Exception {
        return mvc.perform(request).andExpect(status().isOk()).andReturn();
    }

    protected String get(String url) throws Exception {
        return perform(MockMvcRequestBuilders.get(url)).getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    protected String post(String url, Object body) throws Exception {
        return perform(postJson(url, body)).getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    protected RequestBuilder postJson(String url, Object body) {
        // The body is serialized with Hutool's JSONUtil, so a Map or List becomes a JSON object or
        // array.
        return MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON).content(JSONUtil.toJsonStr(body));
    }

    protected JSONObject getObj(String url) throws Exception {
        return JSONUtil.parseObj(get(url));
    }

    protected JSONArray getArray(String url) throws Exception {
        return JSONUtil.parseArray(get(url));
    }

    /** An EQUAL query on one property, as the clients send it. */
    protected static Map<String, Object> equal(String property, Object value) {
        return Map.of("property", property, "value", value, "operation", "EQUAL");
    }
}
