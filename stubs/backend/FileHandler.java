// Part of the stand-in for the app's HTTP backend: kept files: upload (multipart), look-up by ids,
// and download by URL ("download" + the file's url, or the url itself for the app's own pictures under upload/).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

class FileHandler extends Handler {

    FileHandler(Backend be) {
        super(be, "jeecgboot/sys/upload/", "download/", "upload/");
    }

    @Override
    JsonObject handle(Req r) throws IOException {
        if (r.path.startsWith("download/") || r.path.startsWith("upload/")) {
            return download(r);
        }
        switch (r.path) {
            case "jeecgboot/sys/upload/uploadMinio":
                return upload(r);
            case "jeecgboot/sys/upload/selectMinioByIdsNull":
                return byIds(r);
            default:
                return null;
        }
    }

    private JsonObject upload(Req r) {
        r.user();
        Req.Part part = r.parts.get("file");
        if (part == null || part.fileName == null) {
            return fail(500, "未收到文件");
        }
        String id = be.newId("F");
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("name", part.fileName);
        f.addProperty("url", "/upload/" + id + "/" + part.fileName);
        f.addProperty("type", part.type == null ? "application/octet-stream" : part.type);
        f.addProperty("size", part.bytes.length);
        f.addProperty("biz", r.p("biz"));
        f.addProperty("createTime", Times.now());
        be.fileBytes.put(id, part.bytes);
        be.table("files").add(f);
        // The app takes the new file's id from the message.
        return answer(true, 200, id, f.get("url"));
    }

    /**
     * The files of the comma-separated ids, in that order; unknown ids are left out. An empty id
     * (a free slot of a picture grid, e.g. "F1,,F2") gives an entry with an empty url, so that
     * the answer keeps the slots' positions.
     */
    private JsonObject byIds(Req r) {
        r.user();
        JsonArray a = new JsonArray();
        if (r.p("ids").isEmpty()) {
            return ok(a);
        }
        for (String id : r.p("ids").split(",", -1)) {
            JsonObject f = be.find("files", "id", id.trim());
            if (f != null) {
                a.add(f.deepCopy());
            } else if (id.trim().isEmpty()) {
                JsonObject free = new JsonObject();
                free.addProperty("id", "");
                free.addProperty("url", "");
                a.add(free);
            }
        }
        return ok(a);
    }

    private JsonObject download(Req r) throws IOException {
        String url = r.path.startsWith("upload/") ? "/" + r.path : r.path.substring("download".length());
        JsonObject f = be.find("files", "url", url);
        if (f == null || be.file(str(f, "id")) == null) {
            return null;
        }
        r.answered = true;
        Backend.send(r.ex, 200, str(f, "type"), be.file(str(f, "id")));
        return null;
    }
}
