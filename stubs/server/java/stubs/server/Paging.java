// Part of the server stand-in (see StubServer).
package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists that the app loads page by page: a page is the rows after the one whose id the app sends
 * as its last id (the first page when it sends none).
 */
public class Paging {
    public static List<JSONObject> after(List<JSONObject> rows, String lastId, int size) {
        int start = 0;
        if (lastId != null && !lastId.isEmpty()) {
            start = rows.size();
            for (int i = 0; i < rows.size(); i++) {
                if (lastId.equals(rows.get(i).getString("id"))) {
                    start = i + 1;
                }
            }
        }
        return new ArrayList<>(rows.subList(start, Math.min(rows.size(), start + size)));
    }

    /** Newest first: by id, a number, descending. */
    public static void newestFirst(List<JSONObject> rows) {
        rows.sort((a, b) -> Long.compare(b.getLongValue("id"), a.getLongValue("id")));
    }
}
