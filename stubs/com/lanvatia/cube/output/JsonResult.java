// Stand-in for the evaluation SDK: the text of a result of the engine.
package com.lanvatia.cube.output;

public class JsonResult {
    private final String jsonText;

    public JsonResult(String jsonText) {
        this.jsonText = jsonText;
    }

    public String getJsonText() {
        return jsonText;
    }
}
