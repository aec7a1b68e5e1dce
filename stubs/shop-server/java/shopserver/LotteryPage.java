// Stand-in of the lottery web page (a server that can't be had here): GET /?id=<user id> answers a plain draw page
// built from the data, that user's draw chances and the prize table's names. Drawing is the wheel screen's job.
package shopserver;

import org.json.JSONArray;
import org.json.JSONException;

import java.nio.charset.StandardCharsets;

class LotteryPage {

    static byte[] html(Store d, String userId) throws JSONException {
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>幸运抽奖</title>")
                .append("</head><body><h1>幸运抽奖</h1><p>剩余抽奖机会：").append(d.object("lotteryCounts").optInt(userId))
                .append("次</p><ul>");
        JSONArray prizes = d.table("prizes");
        for (int i = 0; i < prizes.length(); i++) {
            page.append("<li>").append(prizes.getJSONObject(i).optString("PrizeName")).append("</li>");
        }
        return page.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }
}
