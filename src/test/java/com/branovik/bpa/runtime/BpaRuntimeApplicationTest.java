/*
 * Starts the application context and checks both its schema and its API docs. It counts the tables
 * in the PUBLIC schema, then collects every URL pattern mapped by handlers in the runtime
 * controller package. That set must equal the path keys published at /v3/api-docs, so an
 * undocumented or extra documented path fails the test.
 */
package com.branovik.bpa.runtime;

import cn.hutool.json.JSONUtil;

import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The service starts with every table and documents every path of its controllers.
 */
class BpaRuntimeApplicationTest extends ControllerTest {

    @Autowired
    RequestMappingHandlerMapping handlerMapping;

    @Test
    void startsWithTablesAndApiDocs() throws Exception {
        // The expected counts of 12 tables and 44 paths must be updated whenever tables or
        // controller paths are added or removed.
        assertEquals(12, jdbc.queryForObject("SELECT COUNT(*) FROM information_schema.tables WHERE table_schema = 'PUBLIC'", Integer.class));
        Set<String> paths = handlerMapping.getHandlerMethods().entrySet().stream()
                .filter(e -> e.getValue().getBeanType().getPackageName().startsWith("com.branovik.bpa.runtime.controller"))
                .flatMap(e -> e.getKey().getPatternValues().stream()).collect(Collectors.toSet());
        assertEquals(44, paths.size());
        assertEquals(paths, JSONUtil.parseObj(get("/v3/api-docs")).getJSONObject("paths").keySet());
    }
}
