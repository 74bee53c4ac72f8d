/*
 * Tests online editing around one template file uploaded afresh before each test. The editor page
 * must render the editor view with a config for that file. The test then acts as the document
 * server: it serves edited bytes from a local JDK HttpServer and posts status callbacks to track,
 * checking after each what download returns.
 */
package com.branovik.bpa.runtime;

import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Online editing: the editor page, the download and the document server's save callback.
 */
class OfficeControllerTest extends ControllerTest {

    private String fileId;

    @BeforeEach
    void upload() throws Exception {
        // With the table emptied, the one row left is the upload, which queryForObject needs.
        jdbc.update("DELETE FROM template_file");
        perform(MockMvcRequestBuilders.multipart("/bpa/templateFiles/v1/upload")
                .file(new MockMultipartFile("files", "plan.xlsx", null, "stored".getBytes())));
        fileId = jdbc.queryForObject("SELECT file_id FROM template_file", String.class);
    }

    private JSONObject editorConfig(String action) throws Exception {
        MvcResult result = perform(MockMvcRequestBuilders.get("/office/editor").param("fileId", fileId).param("action", action));
        assertEquals("editor", result.getModelAndView().getViewName());
        // The page must both call the editor with config and carry config in the model.
        assertTrue(result.getResponse().getContentAsString().contains("new DocsAPI.DocEditor(\"placeholder\", config)"));
        return JSONUtil.parseObj(result.getModelAndView().getModel().get("config"));
    }

    @Test
    void editor() throws Exception {
        JSONObject config = editorConfig("edit");
        // cell is expected for the .xlsx upload.
        assertEquals("cell", config.getStr("documentType"));
        assertEquals("http://localhost:8080/office/download?fileId=" + fileId, config.getByPath("document.url"));
        assertEquals("plan.xlsx", config.getByPath("document.title"));
        assertEquals("edit", config.getByPath("editorConfig.mode"));
        assertEquals("http://localhost:8080/office/track?fileId=" + fileId + "&source=EIP&userAddress=127.0.0.1",
                config.getByPath("editorConfig.callbackUrl"));
        assertEquals("view", editorConfig(null).getByPath("editorConfig.mode"));
    }

    private String track(int status, String url) throws Exception {
        return post("/office/track?fileId=" + fileId + "&source=EIP&userAddress=127.0.0.1", Map.of("key", "k", "status", status, "url", url));
    }

    private String download() throws Exception {
        return get("/office/download?fileId=" + fileId);
    }

    @Test
    void downloadAndTrack() throws Exception {
        assertEquals("stored", download());
        // Port 0 lets the system choose a free port, which is read back for the url.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/edited", exchange -> {
            exchange.sendResponseHeaders(200, 6);
            exchange.getResponseBody().write("edited".getBytes());
            exchange.close();
        });
        server.start();
        try {
            String url = "http://localhost:" + server.getAddress().getPort() + "/edited";
            // Status 1 answers error 0 and keeps the stored bytes; status 2 makes the server fetch
            // url and replace the file.
            assertEquals("{\"error\":0}", track(1, url));
            assertEquals("stored", download());
            assertEquals("{\"error\":0}", track(2, url));
            assertEquals("edited", download());
        } finally {
            server.stop(0);
        }
        // Status 6 with a url nothing serves is expected to answer error 1 and leave the file as
        // last saved.
        assertEquals("{\"error\":1}", track(6, "http://localhost:1/edited"));
        assertEquals("edited", download());
    }
}
