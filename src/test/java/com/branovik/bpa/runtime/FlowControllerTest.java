/*
 * Drives the process library, tree and architecture diagram endpoints through HTTP. The library
 * and tree tests start from emptied tables. The tree test builds a small tree under refId lib and
 * type 1, then reorders, moves, searches and exports it. It reads the tree again after each
 * change, because ids and order come from the server. The diagram test follows one flow tree from
 * its first diagram to a released second version.
 */
package com.branovik.bpa.runtime;

import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;
import cn.hutool.poi.excel.ExcelUtil;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Process libraries, process architecture trees and architecture diagrams.
 */
class FlowControllerTest extends ControllerTest {

    /**
     * Returns the first row of a paged EQUAL query on name, so the name should match one library.
     */
    private JSONObject library(String name) throws Exception {
        String page = post("/bpa/flowLibrarys/v1/listJson", Map.of("queries", List.of(equal("name", name))));
        return JSONUtil.parseObj(page).getJSONArray("rows").getJSONObject(0);
    }

    @Test
    void libraries() throws Exception {
        jdbc.update("DELETE FROM flow_library");
        // Though sent with isDefault 0, the first library is expected to become the default, and
        // the second, sent with 1, not to take it over.
        assertEquals(SUCCESS, post("/bpa/flowLibrarys/v1/save", Map.of("name", "first", "isDefault", 0)));
        post("/bpa/flowLibrarys/v1/save", Map.of("name", "second", "isDefault", 1));
        assertEquals(1, library("first").getInt("isDefault"));
        assertEquals(0, library("second").getInt("isDefault"));

        // Page 2 of size 1 over two libraries: total 2, page and size echoed, one row.
        JSONObject page = JSONUtil.parseObj(post("/bpa/flowLibrarys/v1/listJson", Map.of("page", 2, "pageSize", 1)));
        assertEquals(List.of(2L, 2, 1, 1), List.of(page.getLong("total"), page.getInt("page"), page.getInt("pageSize"), page.getJSONArray("rows").size()));

        String second = library("second").getStr("id");
        // setDefault moves the flag, leaving the other library at 0.
        assertEquals(SUCCESS, get("/bpa/flowLibrarys/v1/setDefault?id=" + second));
        assertEquals(1, getObj("/bpa/flowLibrarys/v1/detail/" + second).getInt("isDefault"));
        assertEquals(0, library("first").getInt("isDefault"));
    }

    private JSONArray tree() throws Exception {
        return getArray("/bpa/flowTrees/v1/getTree?refId=lib&type=1");
    }

    private static List<String> names(JSONArray nodes) {
        return nodes.stream().map(node -> ((JSONObject) node).getStr("name")).toList();
    }

    private void addNode(String name, String parentId) throws Exception {
        // A mutable copy, since Map.of cannot take the optional parentId; without one the node is
        // top-level.
        Map<String, Object> node = new java.util.HashMap<>(Map.of("refId", "lib", "type", 1, "name", name, "number", "N-" + name));
        if (parentId != null) {
            node.put("parentId", parentId);
        }
        assertEquals(SUCCESS, post("/bpa/flowTrees/v1/add", node));
    }

    @Test
    void trees() throws Exception {
        jdbc.update("DELETE FROM flow_tree");
        addNode("A", null);
        addNode("B", null);
        String a = tree().getJSONObject(0).getStr("id");
        String b = tree().getJSONObject(1).getStr("id");
        addNode("A1", a);
        addNode("A2", a);
        JSONObject nodeA = tree().getJSONObject(0);
        assertEquals(List.of("A1", "A2"), names(nodeA.getJSONArray("children")));
        // Each level is numbered from 1 in the order nodes were added: A is 1, B is 2.
        assertEquals(List.of(1, 2), List.of(nodeA.getInt("sn"), tree().getJSONObject(1).getInt("sn")));
        String a1 = nodeA.getJSONArray("children").getJSONObject(0).getStr("id");
        // A child's path is its parent's id, a dot, then its own id.
        assertEquals(a + "." + a1, getObj("/bpa/flowTrees/v1/detail/" + a1).getStr("path"));

        // the top level and the children follow sn
        post("/bpa/flowTrees/v1/setSn", List.of(Map.of("id", a, "sn", 5), Map.of("id", b, "sn", 1), Map.of("id", a1, "sn", 3)));
        assertEquals(List.of("B", "A"), names(tree()));
        assertEquals(List.of("A2", "A1"), names(tree().getJSONObject(1).getJSONArray("children")));

        // the node and its subtree take the new parent's path
        assertEquals(SUCCESS, get("/bpa/flowTrees/v1/move?id=" + a + "&parentId=" + b));
        // A was top-level, so A1's path a.a1 becomes b.a.a1.
        assertEquals(b + "." + a + "." + a1, getObj("/bpa/flowTrees/v1/detail/" + a1).getStr("path"));
        assertEquals(List.of("B"), names(tree()));
        JSONArray found = getArray("/bpa/flowTrees/v1/getList?id=" + a);
        assertEquals(List.of("A"), names(found));
        assertEquals(2, found.getJSONObject(0).getJSONArray("children").size());

        // Rows follow the ids sent, A1 before B. 层级 is the depth: 3 for A1 below B and A, 1 for B.
        // Hutool reads these whole-number cells as Long.
        byte[] excel = perform(postJson("/bpa/flowTrees/v1/exportExcel", List.of(a1, b))).getResponse().getContentAsByteArray();
        List<List<Object>> rows = ExcelUtil.getReader(new ByteArrayInputStream(excel)).read();
        assertEquals(List.of(List.of("名称", "编号", "层级"), List.of("A1", "N-A1", 3L), List.of("B", "N-B", 1L)), rows);
    }

    @Test
    void diagrams() throws Exception {
        String url = "/bpa/flowArchitectureDiagrams/v1/";
        assertEquals(SUCCESS, post(url + "add", Map.of("flowTreeId", "tree1", "name", "D", "content", "v1")));
        JSONObject first = getObj(url + "getMainVersion?flowTreeId=tree1");
        assertEquals(List.of(1, "Y"), List.of(first.getInt("version"), first.getStr("isMain")));
        // add with an existing id rewrites that version instead of adding one.
        post(url + "add", Map.of("id", first.getStr("id"), "content", "v1 edited"));
        assertEquals("v1 edited", getObj(url + "detail/" + first.getStr("id")).getStr("content"));

        // Releasing adds version 2 as the main one and sets the first to N.
        assertEquals(SUCCESS, post(url + "releaseNewVersion", Map.of("id", first.getStr("id"), "flowTreeId", "tree1", "content", "v2")));
        JSONObject main = getObj(url + "getMainVersion?flowTreeId=tree1");
        assertEquals(List.of(2, "v2"), List.of(main.getInt("version"), main.getStr("content")));
        assertEquals("N", getObj(url + "detail/" + first.getStr("id")).getStr("isMain"));
        JSONArray versions = getArray(url + "getAllVersion?flowTreeId=tree1");
        assertEquals(2, versions.size());
        // The version list comes without content.
        assertEquals(null, versions.getJSONObject(0).getStr("content"));
    }
}
