package zzsk.com.basic_module.utils.Jackson;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;

import zzsk.com.basic_module.utils.ShowUtils;

/**
 * JSON to beans with jackson-databind; keys the bean does not know are skipped.
 */
public class JacksonUtil {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /**
     * Parses a JSON array into a list of beans; a reply that cannot be read gives an empty list.
     */
    public static <T> ArrayList<T> jsonArray2PojoList(String json, Class<T> clazz) {
        try {
            return MAPPER.readValue(json, MAPPER.getTypeFactory().constructCollectionType(ArrayList.class, clazz));
        } catch (IOException e) {
            ShowUtils.showErrorLog(e);
            return new ArrayList<>();
        }
    }
}
