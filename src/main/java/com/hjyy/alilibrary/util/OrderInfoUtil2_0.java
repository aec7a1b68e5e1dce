/*
 * Assembles the request parameters of an Alipay app payment, serialises them as a query string and
 * signs them on the client with an RSA private key. buildOrderParamMap fills a key-sorted map, and
 * that map feeds both buildOrderParam and getSign. Both walk the keys in the same sorted order, so
 * the signature covers exactly the pairs the query string carries, in unencoded form. getSign
 * returns a ready sign= pair.
 */
package com.hjyy.alilibrary.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Builds and signs the order string of an Alipay app payment (alipay.trade.app.pay) on the client.
 */
public class OrderInfoUtil2_0 {

    public static Map<String, String> buildOrderParamMap(String appId, boolean rsa2, float amount, String subject) {
        Map<String, String> map = new TreeMap<>();
        map.put("app_id", appId);
        // biz_content is JSON text assembled by hand: JSONObject.quote escapes subject, and amount
        // is fixed to two decimals with Locale.US so no comma decimal appears, e.g. 12.5f gives
        // 12.50.
        map.put("biz_content", "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\""
                + String.format(Locale.US, "%.2f", amount) + "\",\"subject\":" + JSONObject.quote(subject) + ",\"body\":" + JSONObject.quote(subject)
                + ",\"out_trade_no\":\"" + getOutTradeNo() + "\"}");
        map.put("charset", "utf-8");
        map.put("method", "alipay.trade.app.pay");
        map.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // The timestamp uses the device clock and default time zone.
        map.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        map.put("version", "1.0");
        return map;
    }

    /** key=urlencoded(value) pairs joined by '&', in key order. */
    public static String buildOrderParam(Map<String, String> map) {
        // Copying into a TreeMap sorts by key even when the caller passes an unordered map,
        // matching the order getSign signs.
        return join(new TreeMap<>(map), true);
    }

    /** "sign=" and the url-encoded base64 RSA (SHA1) or RSA2 (SHA256) signature of the raw pairs; empty if the key is unusable. */
    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) {
        String sign = "";
        try {
            // rsaKey must be base64 of a PKCS#8 key. Bad base64 makes Base64.decode throw
            // IllegalArgumentException, which the catch below absorbs.
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(rsaKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            signature.initSign(key);
            // Signs the raw pairs; only the finished base64 signature is url-encoded afterwards.
            signature.update(join(new TreeMap<>(map), false).getBytes("UTF-8"));
            sign = URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8");
        } catch (GeneralSecurityException | UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        // After any caught failure, sign is still empty and only the bare prefix is returned.
        return "sign=" + sign;
    }

    private static String join(Map<String, String> map, boolean encode) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // The separator goes before every pair but the first, so none trails.
            if (sb.length() > 0) {
                sb.append('&');
            }
            String value = entry.getValue();
            try {
                sb.append(entry.getKey()).append('=').append(encode ? URLEncoder.encode(value, "UTF-8") : value);
            } catch (UnsupportedEncodingException e) {
                // Java guarantees UTF-8, so this path is not expected; it is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }

    /** Order number: MMddHHmmss plus a random part. */
    private static String getOutTradeNo() {
        // The random part is 0 to 99999 without padding, so the result is ten time digits followed
        // by one to five random digits.
        return new SimpleDateFormat("MMddHHmmss", Locale.US).format(new Date()) + new Random().nextInt(100000);
    }
}
