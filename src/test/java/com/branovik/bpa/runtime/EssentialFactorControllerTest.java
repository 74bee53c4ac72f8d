/*
 * Drives the essential factor endpoints through HTTP and checks the results against the shared
 * database. Factors are checked for numbering, sorting, paged queries and the creator on details.
 * Types are built into trees per refId, and their dotted paths are followed through edit and copy.
 * Ids made by the server are read back from responses or straight from the tables, so later steps
 * can address them.
 */
package com.branovik.bpa.runtime;

import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

/**
 * Essential factors, their details, types, files, associated elements and file chapters.
 */
class EssentialFactorControllerTest extends ControllerTest {

    private static final String FACTORS = "/bpa/essentialFactors/v1/";

    private static final String TYPES = "/bpa/essentialFactorTypes/v1/";

    /**
     * Takes one key from each object in order, so a whole column compares with one list.
     */
    private static List<Object> values(JSONArray rows, String key) {
        return rows.stream().map(row -> ((JSONObject) row).get(key)).toList();
    }

    @Test
    void factorsAndDetails() throws Exception {
        jdbc.update("DELETE FROM essential_factor");
        // The sn of 7 is not kept: getAll below expects the two factors numbered 1 and 2 in the
        // order they were saved.
        assertEquals(SUCCESS, post(FACTORS + "saveOrUpdate", Map.of("name", "F1", "sn", 7)));
        post(FACTORS + "saveOrUpdate", Map.of("name", "F2"));
        JSONArray all = JSONUtil.parseArray(post(FACTORS + "getAll", Map.of()));
        assertEquals(List.of(1, 2), values(all, "sn"));
        String f1 = all.getJSONObject(0).getStr("id");
        String f2 = all.getJSONObject(1).getStr("id");
        // An update without sn must keep the stored number, as the detail check expects 1.
        post(FACTORS + "saveOrUpdate", Map.of("id", f1, "name", "F1 renamed"));
        assertEquals(1, getObj(FACTORS + "detail/" + f1).getInt("sn"));

        post(FACTORS + "sort", List.of(Map.of("id", f1, "sn", 2), Map.of("id", f2, "sn", 1)));
        assertEquals(List.of("F2", "F1 renamed"), values(JSONUtil.parseArray(post(FACTORS + "getAll", Map.of())), "name"));
        JSONObject page = JSONUtil.parseObj(post(FACTORS + "queryList", Map.of("pageSize", 1, "queries", List.of(equal("name", "F2")))));
        assertEquals(List.of(f2), values(page.getJSONArray("rows"), "id"));

        // Save answers only SUCCESS, so the new row's id is read from the table through ref_id.
        assertEquals(SUCCESS, post("/bpa/essentialFactorDetailss/v1/saveOrUpdate", Map.of("refId", f1, "name", "d")));
        String details = jdbc.queryForObject("SELECT id FROM essential_factor_details WHERE ref_id = ?", String.class, f1);
        // The request sent no creator, so the server is expected to fill createdName in.
        assertEquals("管理员", getObj("/bpa/essentialFactorDetailss/v1/detail/" + details).getStr("createdName"));
    }

    /**
     * Loads one refId's type tree; its first entry must be the virtual root, id -1 named 全部, with
     * real types below it.
     */
    private JSONObject root(String refId) throws Exception {
        JSONObject root = getArray(TYPES + "getTreeByRefId?refId=" + refId).getJSONObject(0);
        assertEquals(List.of("-1", "全部"), List.of(root.getStr("id"), root.getStr("name")));
        return root;
    }

    @Test
    void types() throws Exception {
        assertEquals(SUCCESS, post(TYPES + "save", Map.of("refId", "factor1", "parentId", "-1", "name", "T")));
        String t = root("factor1").getJSONArray("children").getJSONObject(0).getStr("id");
        post(TYPES + "save", Map.of("refId", "factor1", "parentId", t, "name", "T1"));
        // The edit also sends another refId, yet the checks below expect refId factor1 and the old
        // path: only the name changes.
        assertEquals(SUCCESS, post(TYPES + "edit", Map.of("id", t, "name", "T renamed", "refId", "other")));
        JSONObject type = root("factor1").getJSONArray("children").getJSONObject(0);
        // A path is the refId followed by the ids from the top type down, joined by dots, such as
        // factor1.<t>.<t1> for T1.
        assertEquals(List.of("T renamed", "factor1", "factor1." + t), List.of(type.getStr("name"), type.getStr("refId"), type.getStr("path")));
        JSONObject t1 = type.getJSONArray("children").getJSONObject(0);
        assertEquals(List.of(t, "factor1." + t + "." + t1.getStr("id")), List.of(t1.getStr("parentId"), t1.getStr("path")));

        // under the virtual root of another factor, then under one of its types
        assertEquals(SUCCESS, post(TYPES + "copy?refId=factor2&parentId=-1", List.of(t, t1.getStr("id"))));
        JSONObject copy = root("factor2").getJSONArray("children").getJSONObject(0);
        JSONObject copy1 = copy.getJSONArray("children").getJSONObject(0);
        assertNotEquals(t, copy.getStr("id"));
        // A copy placed under the virtual root carries the target refId, factor2, as its parentId.
        assertEquals(List.of("factor2", "factor2." + copy.getStr("id")), List.of(copy.getStr("parentId"), copy.getStr("path")));
        assertEquals("factor2." + copy.getStr("id") + "." + copy1.getStr("id"), copy1.getStr("path"));

        post(TYPES + "copy?refId=factor2&parentId=" + copy.getStr("id"), List.of(t1.getStr("id")));
        JSONObject nested = getObj(TYPES + "detail/" + jdbc.queryForObject(
                "SELECT id FROM essential_factor_type WHERE parent_id = ? AND id <> ?", String.class, copy.getStr("id"), copy1.getStr("id")));
        assertEquals(List.of("T1", "factor2." + copy.getStr("id") + "." + nested.getStr("id")), List.of(nested.getStr("name"), nested.getStr("path")));

        // within factor1: T and T2 (under T1) are top-level copies with different parents, T3 is below T2
        post(TYPES + "save", Map.of("refId", "factor1", "parentId", t1.getStr("id"), "name", "T2"));
        // queryForObject needs exactly one row, so these names must be unique in the table at this
        // point.
        String t2 = jdbc.queryForObject("SELECT id FROM essential_factor_type WHERE name = 'T2'", String.class);
        post(TYPES + "save", Map.of("refId", "factor1", "parentId", t2, "name", "T3"));
        String t3 = jdbc.queryForObject("SELECT id FROM essential_factor_type WHERE name = 'T3'", String.class);
        // T2 goes without its parent T1 and so becomes a top-level copy, while T3 follows T2's
        // copy, with the path factor1.<T2 copy>.<T3 copy>.
        post(TYPES + "copy?refId=factor1&parentId=-1", List.of(t, t2, t3));
        String t2Copy = jdbc.queryForObject("SELECT id FROM essential_factor_type WHERE name = 'T2' AND id <> ?", String.class, t2);
        Map<String, Object> t3Copy = jdbc.queryForMap("SELECT id, path FROM essential_factor_type WHERE parent_id = ?", t2Copy);
        assertEquals("factor1." + t2Copy + "." + t3Copy.get("id"), t3Copy.get("path"));

        // An id that matches no type makes the copy answer FAIL_OPTION.
        assertEquals("\"FAIL_OPTION\"", post(TYPES + "copy?refId=factor2&parentId=-1", List.of("unknown")));
    }

    @Test
    void filesElementsAndChapters() throws Exception {
        // The type is seeded with ref_id factor9, which is how its files are later found by refId.
        jdbc.update("INSERT INTO essential_factor_type (id, name, ref_id) VALUES ('type1', 'T', 'factor9')");
        // The two parts use different field names; the total of 2 below shows both are stored.
        perform(MockMvcRequestBuilders.multipart("/bpa/associationFiles/v1/upload")
                .file(new MockMultipartFile("files", "a.docx", null, "A".getBytes()))
                .file(new MockMultipartFile("second", "b.xlsx", null, "B".getBytes())).param("typeId", "type1"));
        // This file goes to type2 and must appear in neither type1's page nor factor9's list.
        perform(MockMvcRequestBuilders.multipart("/bpa/associationFiles/v1/upload")
                .file(new MockMultipartFile("files", "c.docx", null, "C".getBytes())).param("typeId", "type2"));

        // pageSize 1 over two files: total counts both while rows holds one.
        JSONObject page = JSONUtil.parseObj(post("/bpa/associationFiles/v1/getList?typeId=type1", Map.of("pageSize", 1)));
        assertEquals(List.of(2L, 1), List.of(page.getLong("total"), page.getJSONArray("rows").size()));
        JSONArray byFactor = JSONUtil.parseArray(post("/bpa/associationFiles/v1/getListByRefId?refId=factor9", Map.of()));
        assertEquals(List.of("a.docx", "b.xlsx"), values(byFactor, "name").stream().sorted().toList());
        assertEquals("[]", post("/bpa/associationFiles/v1/getListByRefId?refId=none", Map.of()));
        assertEquals("type1", getObj("/bpa/associationFiles/v1/detail/" + byFactor.getJSONObject(0).getStr("id")).getStr("typeId"));

        jdbc.update("INSERT INTO associated_elements VALUES ('element1', 'ref1', 'e1')");
        jdbc.update("INSERT INTO association_file_chapter VALUES ('chapter1', 'file1', '第一章', 'text')");
        assertEquals("e1", getObj("/bpa/associatedElementss/v1/detail/element1").getStr("elementId"));
        assertEquals("第一章", getObj("/bpa/associationFileChapters/v1/detail/chapter1").getStr("name"));
    }
}
