// Part of the server stand-in (see StubServer).
package stubs.server;

import com.alibaba.fastjson.JSONObject;

/**
 * Entries of the app's submit queue, which travel with its requests.
 */
public class Queue {
    static void submit(Request request, JSONObject entry) {
        if ("submit_location".equals(entry.getString("action"))) {
            JSONObject location = new JSONObject();
            location.put("longitude", entry.get("longitude"));
            location.put("latitude", entry.get("latitude"));
            location.put("location", entry.get("location"));
            request.user.put("location", location);
        } else if ("submit_answer".equals(entry.getString("action"))) {
            // An exercise's answers, favourites and marks (see units.Exer_doexercise).
            stubs.server.units.Exer_doexercise.record(request, entry);
        }
    }
}
