package unnamed;

import org.json.JSONObject;

/**
 * Builds the "javascript:" line that calls a function of the page with the given arguments;
 * strings are quoted, other values written as they are.
 */
public class JsCallBuilder {
    private String function;
    private final StringBuilder params = new StringBuilder();

    public JsCallBuilder function(String name) {
        this.function = name;
        return this;
    }

    public JsCallBuilder param(Object value, Class<?> type) {
        if (params.length() > 0) {
            params.append(',');
        }
        params.append(type == String.class ? JSONObject.quote(String.valueOf(value)) : String.valueOf(value));
        return this;
    }

    public String build() {
        return "javascript:" + function + "(" + params + ");void(0);";
    }
}
