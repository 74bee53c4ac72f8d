/*
 * Covers granting rights on a flow, reading a promotion row, and the template file endpoints:
 * upload, choosing the default and downloading several files as one zip. Template rows are read
 * back ordered by name, one.docx before two.xlsx, so ids and flags come in a known order.
 */
package com.branovik.bpa.runtime;

import cn.hutool.json.JSONArray;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * User rights, process promotions and process templates.
 */
class RightUserAndTemplateControllerTest extends ControllerTest {

    @Test
    void rights() throws Exception {
        // A second authorize for the same flow replaces the first, so only u3 remains afterwards.
        post("/bpa/rightUsers/v1/authorize", Map.of("authorizeId", "flow1", "users", List.of(Map.of("userId", "u1"), Map.of("userId", "u2"))));
        assertEquals(SUCCESS, post("/bpa/rightUsers/v1/authorize", Map.of("authorizeId", "flow1", "users", List.of(Map.of("userId", "u3", "userName", "丙")))));
        JSONArray users = getArray("/bpa/rightUsers/v1/getAuthorize/flow1");
        assertEquals(1, users.size());
        assertEquals("u3", users.getJSONObject(0).getStr("userId"));
        assertEquals("flow1", getObj("/bpa/rightUsers/v1/detail/" + users.getJSONObject(0).getStr("id")).getStr("authorizeId"));

        // Inserted positionally, in the table's column order; only the detail endpoint is
        // exercised.
        jdbc.update("INSERT INTO process_promotion VALUES ('promotion1', 'tree1', '宣贯', 'text')");
        assertEquals("宣贯", getObj("/bpa/processPromotions/v1/detail/promotion1").getStr("name"));
    }

    @Test
    void templates() throws Exception {
        jdbc.update("DELETE FROM template_file");
        // Both parts are stored, though only one is named files.
        perform(MockMvcRequestBuilders.multipart("/bpa/templateFiles/v1/upload")
                .file(new MockMultipartFile("files", "one.docx", null, "first".getBytes()))
                .file(new MockMultipartFile("other", "two.xlsx", null, "second".getBytes())));
        List<String> ids = jdbc.queryForList("SELECT id FROM template_file ORDER BY name", String.class);
        assertEquals(2, ids.size());

        assertEquals(SUCCESS, get("/bpa/templateFiles/v1/setDefault?id=" + ids.get(1)));
        // After setDefault on two.xlsx, one.docx is expected at 0 and two.xlsx at 1.
        assertEquals(List.of(0, 1), jdbc.queryForList("SELECT is_default FROM template_file ORDER BY name", Integer.class));

        // The ids are posted as a JSON array, and every zip entry is read into a map of name to
        // text, so entry order does not matter.
        byte[] zip = perform(postJson("/bpa/templateFiles/v1/printDownload", ids)).getResponse().getContentAsByteArray();
        Map<String, String> entries = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                entries.put(entry.getName(), new String(in.readAllBytes()));
            }
        }
        assertEquals(Map.of("one.docx", "first", "two.xlsx", "second"), entries);
    }
}
