// Stand-in shop server: the reply envelopes that the app's two HTTP helpers accept.
package shopserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * V2 (v2/HttpHelperV2): the first key present decides - success / return_code / flag / Code / models.
 * V1 (HttpHelper): {Code:"0", Result}. Add the reply's fields with put(...), which chains.
 */
public class Reply {

    /** {success:true, message:""}; errors read "message". */
    public static JSONObject success() throws JSONException {
        return new JSONObject().put("success", true).put("message", "");
    }

    public static JSONObject fail(String message) {
        try {
            return new JSONObject().put("success", false).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** {Code:0 (int), Message:""}; errors read "Message". */
    public static JSONObject code() throws JSONException {
        return new JSONObject().put("Code", 0).put("Message", "");
    }

    public static JSONObject codeFail(String message) throws JSONException {
        return new JSONObject().put("Code", 1).put("Message", message);
    }

    /** {flag:1, message:""}; errors read "message". */
    public static JSONObject flag() throws JSONException {
        return new JSONObject().put("flag", 1).put("message", "");
    }

    public static JSONObject flagFail(String message) throws JSONException {
        return new JSONObject().put("flag", 0).put("message", message);
    }

    /** {return_code:0}; errors read data[0].message. */
    public static JSONObject returnCode() throws JSONException {
        return new JSONObject().put("return_code", 0);
    }

    public static JSONObject returnCodeFail(String message) throws JSONException {
        return new JSONObject().put("return_code", 1)
                .put("data", new JSONArray().put(new JSONObject().put("message", message)));
    }

    /** {models:{Success:"000", ...inner}}; the app hands the inner object on. Errors read models.Message. */
    public static JSONObject models(JSONObject inner) throws JSONException {
        return new JSONObject().put("models", inner.put("Success", "000"));
    }

    public static JSONObject modelsFail(String message) throws JSONException {
        return new JSONObject().put("models", new JSONObject().put("Success", "001").put("Message", message));
    }

    /** V1: {Code:"0", Result:result}. */
    public static JSONObject v1(Object result) throws JSONException {
        return new JSONObject().put("Code", "0").put("Result", result);
    }

    /** V1 error: "4001"/"4002"/"4004" or another code; the app shows Result. */
    public static JSONObject v1Error(String code, String message) {
        try {
            return new JSONObject().put("Code", code).put("Result", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
